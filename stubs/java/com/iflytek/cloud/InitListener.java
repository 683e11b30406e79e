/*
 * Stand-in for the iflytek speech SDK's InitListener (not served here): told when the engine is
 * ready.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
