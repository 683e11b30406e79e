/*
 * Stand-in for the iflytek speech SDK's SpeechRecognizer (a speech host service, not served here):
 * it initialises at once. The device has no microphone: a dictation hears only the words that a
 * test or a run says beforehand through hear(words). Stopped after it heard words, it writes the
 * recording it is given (asr_audio_path: silence as long as the dictation, 16 kHz 16-bit mono WAV),
 * tells the listener the speech ended and hands it the words as the last result. A dictation that heard nothing gets,
 * once the front end point (vad_bos) passes or it is stopped, the error that no speech was heard.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final int ERROR_NO_SPEECH = 10118;
    private static final int ERROR_FILE_ACCESS = 20010;
    private static final int SAMPLE_RATE = 16000;
    private static String heard;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Of these parameters this stub reads only vad_bos and asr_audio_path; the SDK also acts on
     * language, accent, vad_eos and the rest.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private long startTime;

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

    /** What the next dictation hears (the words a user would say into the microphone). */
    public static void hear(String words) {
        heard = words;
    }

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
        startTime = System.currentTimeMillis();
        if (heard == null) {
            String vadBos = parameters.get(SpeechConstant.VAD_BOS);
            mainHandler.postDelayed(noSpeech, vadBos != null ? Long.parseLong(vadBos) : 5000);
        }
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        mainHandler.removeCallbacks(noSpeech);
        final RecognizerListener done = listener;
        final String words = heard;
        if (done == null || words == null) {
            noSpeech.run();
            return;
        }
        listener = null;
        heard = null;
        final SpeechError error = record(parameters.get(SpeechConstant.ASR_AUDIO_PATH), System.currentTimeMillis() - startTime);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    done.onError(error);
                } else {
                    // Unlike the SDK, this stub never calls onBeginOfSpeech or onVolumeChanged,
                    // and it sends all the words as one last result.
                    done.onEndOfSpeech();
                    done.onResult(new RecognizerResult(result(words)), true);
                }
            }
        });
    }

    /** The recording of millis of silence as a WAV file at path; null where there is none. */
    private static SpeechError record(String path, long millis) {
        if (path == null) {
            return null;
        }
        int dataSize = (int) (SAMPLE_RATE * Math.max(millis, 0) / 1000) * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
            return null;
        } catch (IOException e) {
            return new SpeechError(ERROR_FILE_ACCESS, "录音文件无法写入：" + path);
        }
    }

    /** The words as the SDK's JSON result: {"sn":1,"ls":true,"ws":[{"cw":[{"w":words}]}]}. */
    private static String result(String words) {
        try {
            JSONObject word = new JSONObject().put("w", words);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
