/*
 * Stand-in for the iflytek speech SDK's SpeechRecognizer (a speech host service, not served here):
 * it initialises at once, and a dictation hears no speech: once the front end point (vad_bos)
 * passes, or the dictation is stopped, the listener gets the error that no speech was heard.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final int ERROR_NO_SPEECH = 10118;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private final Runnable noSpeech = new Runnable() {
        @Override
        public void run() {
            RecognizerListener heard = listener;
            listener = null;
            if (heard != null) {
                heard.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            }
        }
    };

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener.onInit(ErrorCode.SUCCESS);
            }
        });
        return recognizer;
    }

    /** PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        mainHandler.removeCallbacks(noSpeech);
        this.listener = listener;
        String vadBos = parameters.get(SpeechConstant.VAD_BOS);
        mainHandler.postDelayed(noSpeech, vadBos != null ? Long.parseLong(vadBos) : 5000);
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        mainHandler.removeCallbacks(noSpeech);
        noSpeech.run();
    }
}
