package com.callefen.ecloudassistant.entity;

/**
 * The answer of the hospital server's CallFunc:
 * {"root":{"err_msg":…,"result_code":…,"result_message":…,"data":{"DataRow":[…]}}}.
 * err_msg is there only when the call failed; data is an object, or a text.
 */
public class PatientEntity {

    private Root root;

    public Root getRoot() {
        return root;
    }

    public static class Root {

        private String err_msg;
        /**
         * The result code is text and is compared as a string, not as a number.
         */
        private String result_code;
        private String result_message;
        /**
         * This is Object because data arrives either as an object or as text. Test its class
         * before casting it.
         */
        private Object data;

        public String getErr_msg() {
            return err_msg;
        }

        public String getResult_code() {
            return result_code;
        }

        public String getResult_message() {
            return result_message;
        }

        public Object getData() {
            return data;
        }
    }
}
