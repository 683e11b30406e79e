package com.callefen.ecloudassistant.entity;

/**
 * 快捷医嘱
 */
public class FastOrderEntity {

    /**
     * One quick order item found by the search: its code, name and class.
     */
    public static class FastOrdertChildEntity {

        /**
         * There are no setters, so only parsing the search answer fills these fields.
         */
        private String code;
        private String name;
        private String class_name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
