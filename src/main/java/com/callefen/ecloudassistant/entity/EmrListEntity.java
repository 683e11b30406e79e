package com.callefen.ecloudassistant.entity;

/**
 * 病历列表
 */
public class EmrListEntity {

    /**
     * One medical record of a patient: its number, name and date (yyyy/MM/dd HH:mm:ss).
     */
    public static class EmrList {

        private String bl_no;
        private String bl_name;
        /**
         * This is the same form as DateUtils.SERVER_FORMAT, so DateUtils parses it as is.
         */
        private String record_date;

        public String getBl_no() {
            return bl_no;
        }

        public String getBl_name() {
            return bl_name;
        }

        public String getRecord_date() {
            return record_date;
        }
    }
}
