package com.callefen.ecloudassistant.entity;

/**
 * The answer of the literature search: err_code "0" with one page of theses and the page and
 * result counts, or err_msg.
 */
public class ThesisEntity {

    private String err_code;
    private String err_msg;
    /**
     * These fields are named as the answer's keys, capitals included, and have no setters. When
     * the answer leaves out the counts, as a failed search does, they stay 0.
     */
    private int TotalPage;
    private int TotalSize;
    private ThesisListEntity PaperList;

    public String getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public int getTotalSize() {
        return TotalSize;
    }

    public ThesisListEntity getPaperList() {
        return PaperList;
    }
}
