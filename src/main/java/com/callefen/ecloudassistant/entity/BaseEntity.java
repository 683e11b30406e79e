package com.callefen.ecloudassistant.entity;

/**
 * The answer of a write to the server: err_code "0" when it was done, else err_msg tells why.
 */
public class BaseEntity {

    /**
     * There are no setters, so these fields are filled only when the answer is parsed.
     */
    private String err_code;
    private String err_msg;

    public String getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }
}
