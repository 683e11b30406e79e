package com.callefen.ecloudassistant.entity;

/**
 * The group of one list row, for StickHeaderItemDecoration: the group's title, and whether the row
 * is the group's first (header) or last (footer) row.
 */
public class GroupInfo {

    private String title;
    /**
     * The two flags are independent: the single row of a one-row group is both header and footer.
     */
    private boolean header;
    private boolean footer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }
}
