/*
 * Stand-in for the iflytek speech SDK's RecognizerResult (not served here): a piece of dictated
 * text as JSON. The stand-in hears no speech, so it makes none.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
