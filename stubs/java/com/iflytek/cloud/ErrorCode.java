/*
 * Stand-in for the iflytek speech SDK's ErrorCode (a speech host service, not served here).
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
