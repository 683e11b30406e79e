package com.callefen.ecloudassistant.entity;

/**
 * 近期安排：one day with schedules, its week day and how many it has.
 */
public class ScheduleRecentEntity {

    /**
     * Week name, date and count are all free text; nothing here checks their form.
     */
    private String weekName;
    private String date;
    /**
     * The count is kept as text; parse it before doing any arithmetic.
     */
    private String count;

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
