/*
 * Runs push-to-talk dictation with the speech recognizer. initRecognizer must run before
 * startRecording, which stamps the start time, clears earlier text, names the audio file after
 * that time, applies the parameters and starts listening; stopRecording stamps the stop time. The
 * recognizer listener joins partial results by their sn field, works out the length in whole
 * seconds, adds each result to GsonUtils.docAudioList and passes it to the ResultCallback.
 * startTime and stopTime are shared by the finger events and the engine callbacks, and are reset
 * to 0 once the last result of a session is reported.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.entity.DocAudioBean;
import com.callefen.ecloudassistant.widget.LoadingDialog;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechInputHelper {
    private Context context;
    //录音开始时间
    private long startTime = 0;
    //录音结束时间
    private long stopTime = 0;
    // 语音识别对象
    private SpeechRecognizer recognizer;
    // 日志标签
    private String logTag = "XunFeiUtils";
    // 按sn缓存的识别结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    // 引擎类型
    private String engineType = SpeechConstant.TYPE_CLOUD;
    // 识别回调错误码，语音识别错误码
    int listenErrorCode = 0;
    //是否翻译
    private boolean translateEnabled = false;
    //语音听写结果是否分段显示
    private boolean isSegmentResult;
    /**
     * Set for each session in startRecording, then given to the engine as its save path, to each
     * DocAudioBean and to the callback.
     */
    private String audioFilePath;
    private ResultCallback resultCallback;


    public SpeechInputHelper(Context context) {
        this.context = context;
    }

    /**
     * With isSegmentResult true, each partial result is reported on its own, not only the final
     * one.
     */
    public SpeechInputHelper(Context context, boolean isSegmentResult) {
        this.context = context;
        this.isSegmentResult = isSegmentResult;
    }

    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(logTag, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
               showToast("初始化失败，错误码：" + code);
            }
        }
    };
    //保存上一次结果
    private String lastResult = "";
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // Cleared at the start of speech so that segment mode measures new text from the start
            // of this session.
            lastResult = "";
        }


        @Override
        public void onError(SpeechError error) {
            if (translateEnabled && error.getErrorCode() == 14002) {
                showToast(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showToast(error.getPlainDescription(true));
            }


        }


        @Override
        public void onEndOfSpeech() {
            // stopTime still 0 means stopRecording has not run, so the engine ended the session
            // itself, by silence or by length, and the end time is taken now.
            boolean engineEnded = stopTime == 0;
            if (engineEnded) {
                stopTime = System.currentTimeMillis();
                Log.i("", "-----onEndOfSpeech静音超时------stopRecordTime:" + stopTime);
            }
            // Integer seconds, for example (65000 ms) / 1000 = 65, which is 60 or more, so the
            // length-limit message is shown. Any shorter session that the engine ended is reported
            // as a silence timeout.
            if ((stopTime - startTime) / 1000 >= 60) {
                showToast("最长录制时长为60s,已结束录音");
            } else if (engineEnded) {
                showToast("您太长时间没说话，已结束录音");
            }
            // The loading dialog is also closed here because a session the engine ended never
            // reaches stopRecording.
            LoadingDialog.dismiss();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // In translation mode resultStr stays empty, because the translation is only shown as
            // a toast.
            Log.d(logTag, results.getResultString());String resultStr = "";
            if (translateEnabled) {
                showTranslationResult(results);
            } else {
                 resultStr = accumulateResult(results);

            }
            // Text that is only whitespace is reported as an empty string.
            if(resultStr.trim().equals("")){
                resultStr="";
            }
            Log.i("","-----------resultStr:"+resultStr);
            if (isSegmentResult) {
                // Whole seconds; for example, 4,700 ms gives 4.
                long duration = (stopTime - startTime) / 1000;
                String str;
                // Only the text that is new since the last call is reported. With lastResult "你好"
                // and resultStr "你好世界", the first two characters are cut and "世界" is reported. If
                // the earlier text no longer appears, the whole text is reported.
                if (resultStr.contains(lastResult)) {
                    str = resultStr.substring(lastResult.length(), resultStr.length());
                } else {
                    str = resultStr;
                }
                Log.i("","-----------str:"+str);
                lastResult = resultStr;
                // Each segment adds its own entry, and all of them point to the same audio file.
                keepAudio(duration, str);
                resultCallback.onSpeechResult(duration, str, audioFilePath);
                // Once the last result arrives, resetting the times lets the next onEndOfSpeech
                // and duration measure a new session.
                if (isLast) {
                    startTime = 0;
                    stopTime = 0;
                }
            }else if (isLast) {
                long duration = (stopTime - startTime) / 1000;
                keepAudio(duration, resultStr);
                resultCallback.onSpeechResult(duration, resultStr, audioFilePath);
                startTime = 0;
                stopTime = 0;
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(logTag, "返回音频数据：" + data.length);
        }


        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Results from the recognizer dialog only update resultMap or show a translation; nothing is
     * added to docAudioList and the callback is not called.
     */
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (translateEnabled) {
                showTranslationResult(result);
            } else {
                accumulateResult(result);
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (translateEnabled && error.getErrorCode() == 14002) {
                showToast(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showToast(error.getPlainDescription(true));
            }
        }
    };

    public void initRecognizer() {
        // Must run before startRecording, stopRecording or applyParameters, since each of them
        // uses recognizer. It also prepares the loading dialog shown while recording.
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
        LoadingDialog.init(context);
    }

    //手指按下开始录音
    public void startRecording() {
        LoadingDialog.show();

        // Taken before listening starts; it names the audio file and is the base for the duration.
        startTime = System.currentTimeMillis();
        Logger.info("", "-------手指按下，录音开始时间-----startRecordTime:" + startTime);

        FlowerCollector.onEvent(context, "iat_recognize");

        // 清空识别结果
        resultMap.clear();

        // 本次录音的音频文件路径
        audioFilePath = GsonUtils.AudioPaths.dir + "chafang_" + startTime + ".mp3";

        // 设置参数
        applyParameters(audioFilePath);

        // A return code other than success means listening did not start; the code is kept in
        // listenErrorCode and shown as a toast.
        listenErrorCode = recognizer.startListening(recognizerListener);
        if (listenErrorCode != ErrorCode.SUCCESS) {
            showToast("听写失败,错误码：" + listenErrorCode);
        }

    }

    // 手指抬起录音停止

    public void stopRecording() {
        LoadingDialog.dismiss();

        // Setting stopTime before stopListening lets onEndOfSpeech tell a user stop from an engine
        // stop.
        stopTime = System.currentTimeMillis();

        Logger.info("", "-------手指抬起，录音结束时间--stopRecordTime:" + stopTime);

        recognizer.stopListening();

    }

    /**
     * 听写参数设置
     */
    public void applyParameters(String audioPath) {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);

        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        translateEnabled = false;
        if (translateEnabled) {
            Log.i(logTag, "translate enable");
            recognizer.setParameter(SpeechConstant.ASR_SCH, "1");
            recognizer.setParameter(SpeechConstant.ADD_CAP, "translate");
            recognizer.setParameter(SpeechConstant.TRS_SRC, "its");
        }

        String language = "mandarin";
        if (language.equals("en_us")) {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
            // 设置语言区域
            recognizer.setParameter(SpeechConstant.ACCENT, null);

            if (translateEnabled) {
                recognizer.setParameter(SpeechConstant.ORI_LANG, "en");
                recognizer.setParameter(SpeechConstant.TRANS_LANG, "cn");

            }
        } else {
            // 设置语言
            recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            recognizer.setParameter(SpeechConstant.ACCENT, language);
            if (translateEnabled) {
                recognizer.setParameter(SpeechConstant.ORI_LANG, "cn");
                recognizer.setParameter(SpeechConstant.TRANS_LANG, "en");
            }
        }

        // 设置语音前端点
        recognizer.setParameter(SpeechConstant.VAD_BOS, "3000");
        // 设置语音后端点
        recognizer.setParameter(SpeechConstant.VAD_EOS, "5000");
        // 设置标点符号
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");

        // 设置音频保存格式和路径
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The engine saves this session's audio to the path chosen in startRecording.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, audioPath);

    }

    private void showTranslationResult(RecognizerResult results) {
        String trans = JsonParser.parseTranslation(results.getResultString(), "dst");
        String oris = JsonParser.parseTranslation(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            showToast("解析结果失败，请确认是否已开通翻译功能。");
        } else {
            showToast("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Stores the parsed words under the result's sn, then joins every stored text in insertion
     * order. A repeated sn replaces its text but keeps its first position, so the replaced piece
     * stays in place. If the JSON cannot be parsed, sn stays null and the text goes under the null
     * key, which LinkedHashMap accepts.
     */
    private String accumulateResult(RecognizerResult results) {
        String text = JsonParser.parseWords(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        return resultBuffer.toString();

    }


    /**
     * Keeps the record among the documents' audio files (GsonUtils.docAudioList).
     */
    private void keepAudio(long duration, String text) {
        // The duration is stored as text; for example, 4 becomes "4".
        DocAudioBean docAudioBean = new DocAudioBean();
        docAudioBean.setAudioPath(audioFilePath);
        docAudioBean.setAudioDuration(String.valueOf(duration));
        docAudioBean.setAudioText(text);
        GsonUtils.docAudioList.add(docAudioBean);
    }

        /**
         * Must be set before results arrive, because onResult calls it without a null check.
         */
        public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    private void showToast(String msg) {
        ToastUtils.showIosIconToast(context,msg);
    }

    /**
     * recordTime is in whole seconds.
     */
    public interface ResultCallback {
        void onSpeechResult(long recordTime, String result, String audioFilePath);
    }

}
