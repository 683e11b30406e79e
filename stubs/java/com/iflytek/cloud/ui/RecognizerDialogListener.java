/*
 * Stand-in for the iflytek speech SDK's RecognizerDialogListener (not served here): the results of
 * the SDK's dictation dialog.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
