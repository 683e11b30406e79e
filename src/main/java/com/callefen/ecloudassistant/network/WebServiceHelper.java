/*
 * Calls SOAP services with ksoap2 and turns their responses into callback results, alongside
 * helpers for building request payloads and unpacking results. callWebService sends one method
 * call on a ThreadPoolUtils thread and reports to a ResponseCallback on the main thread through
 * mainHandler. It hands over the CallFuncResult text as a String, or parses it with Gson into
 * callback.type. buildSignedRequest produces JSON request text holding an XML parameter block and
 * an RSA-encrypted sign. parseList accepts a JSON object or array as a list, and handleResult maps
 * a PatientEntity root onto a DataCallback outcome.
 */
package com.callefen.ecloudassistant.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.LogUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.RsaUtils;
import com.callefen.ecloudassistant.utils.ThreadPoolUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工具类  --》 webService
 */
public class WebServiceHelper {

    private static WebServiceHelper instance = new WebServiceHelper();
    private Handler mainHandler;
    private Gson gson;
    private String tag = "WebServiceHelper";

    private WebServiceHelper() {
        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static WebServiceHelper getInstance() {
        return instance;
    }

    /**
     * params must be non-null for the first log line. onStart runs on the caller's thread and the
     * SOAP call on a ThreadPoolUtils thread. onSuccess and onError are posted to the main thread,
     * and onFinish is posted to the main thread after them in finally.
     */
    public void callWebService(final String url, final String methodName,final HashMap<String, Object> params, final ResponseCallback callback) {
        // The keys interface_service_id and Reqeust are read as spelled; a missing key logs null.
        Logger.info("", "-------方法id:" + params.get("interface_service_id") + "---请求参数串:" + params.get("Reqeust"));

        callback.onStart();
        //1、自定义实体
        final HttpTransportSE transport = new HttpTransportSE(OkHttpHelper.serverUrl(url));
        // The namespace and the SOAPAction in transport.call below must share this prefix.
        final SoapObject object = new SoapObject("http://tempuri.org/", methodName);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                object.addProperty(entry.getKey(),entry.getValue());//与webServer请求时Key保持一致
            }
        }
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(object);
        // dotNet makes ksoap2 write the envelope in the form .NET services expect, and debug keeps
        // the raw request and response text on transport.
        envelope.dotNet = true;
        transport.debug = true;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transport.call("http://tempuri.org/" + methodName, envelope);

                    // A null response posts neither onSuccess nor onError, only onFinish from
                    // finally. A SOAP fault makes getResponse throw SoapFault, an IOException,
                    // which is handled below.
                    if (envelope.getResponse() != null){
                        SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                        // The response body must carry a property named CallFuncResult; its text
                        // is what gets returned or parsed.
                        String result = bodyIn.getProperty("CallFuncResult").toString();
                        LogUtils.logLongString(result);
                        if (callback.type == String.class){
                            //如果是字符串类型，直接返回
                            notifySuccess(callback, result);

                        } else {
                            //将结果解析为Json对象
                            try {
                                // Unlike OkHttpHelper, a Gson failure here posts onError with the
                                // exception instead of onSuccess with null.
                                Object object = gson.fromJson(result, callback.type);
                                notifySuccess(callback, object);
                            } catch (JsonSyntaxException e){
                                Log.i(tag, "------Json语法异常");
                                notifyError(callback,e);
                            } catch (JsonParseException e){
                                Log.i(tag, "------Json解析异常");
                                notifyError(callback, e);
                            }

                        }

                    }
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException is caught before its superclass IOException; both log
                    // and post onError the same way.
                    e.printStackTrace();
                    Logger.info("", "-------请求异常：" + e.toString());
                    notifyError(callback, e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.info("", "-------请求异常：" + e.toString());
                    notifyError(callback, e);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    Logger.info("", "-------请求异常：" + e.toString());
                    notifyError(callback,e);
                } finally {
                    // The main looper runs posts in order, so onFinish follows any onSuccess or
                    // onError posted above. An unchecked exception skips onError but still reaches
                    // this post.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish();
                        }
                    });
                }
            }
        });

    }

    private void notifySuccess(final ResponseCallback callback, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void notifyError(final ResponseCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    /**
     * 构造请求数据
     *
     * @param list
     * @return
     */
    public String buildSignedRequest(HashMap<String, Object> list) {
        // Values are escaped for XML; keys are inserted as they are. If encryption fails, it is retried
        // up to 3 times with the last argument set to true; if every attempt fails, sign is sent
        // as an empty string.
        String currentTime = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        // Example: {id=7, name=a<b} gives
        // <root><param><item><key>id</key><values>7</values></item><item><key>name</key><values>a&lt;b</values></item></param></root>,
        // with items in map iteration order.
        String data = "<root><param>";
        for (Map.Entry<String, Object> stringObjectEntry : list.entrySet()) {
            data += "<item><key>" + stringObjectEntry.getKey() + "</key><values>" + TextUtils.htmlEncode(String.valueOf(stringObjectEntry.getValue())) + "</values></item>";
        }
        data += "</param></root>";
        // The same currentTime string goes into the encrypted sign and the plain timestamp field,
        // so both describe one moment.
        String sign = "003|APP_SECRET_PLACEHOLDER|" + currentTime;
        Logger.info("", "-------------sign timestamp：" + currentTime);

        String encryptedData = "";
        try {
            // The first attempt passes false as the last argument. An exception is only printed
            // and leaves encryptedData empty, which starts the retries below.
            encryptedData = RsaUtils.encryptByPublicKey(sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLXTkv8YONr0SecctOgWdJpvChlA5b/RRIqdTAN5Zht2w9Ho5mzryQE4OHgV6CE/zcsf06aWA/jZhbVyJQrKScMIDeJL/pDNEe0KhiejRIx36rtcuVJs++aUq8LJxnfFuvUywWYRb0DtvtIqYdsNGFnf79RTGYn8zb6GwQ7UhS9wIDAQAB", false);
            Log.i("", "-----------公钥加密后的数据:" + encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encryptedData)) {

            for (int i = 0; i < 3; i++) {
                try {
                    encryptedData = RsaUtils.encryptByPublicKey(sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLXTkv8YONr0SecctOgWdJpvChlA5b/RRIqdTAN5Zht2w9Ho5mzryQE4OHgV6CE/zcsf06aWA/jZhbVyJQrKScMIDeJL/pDNEe0KhiejRIx36rtcuVJs++aUq8LJxnfFuvUywWYRb0DtvtIqYdsNGFnf79RTGYn8zb6GwQ7UhS9wIDAQAB", true);
                    Log.i("", "-----------公钥加密后的数据:" + encryptedData);
                    if (!TextUtils.isEmpty(encryptedData)) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The result has the shape
        // {"request":{"sign":…,"MethodType":"data","timestamp":…,"data":…}}, with data holding the
        // XML text as a JSON string.
        JSONObject request = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            request.put("sign", encryptedData);
            request.put("MethodType", "data");
            request.put("timestamp", currentTime);
            request.put("data", data);

            body.put("request", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

    /**
     * 下列的方法调用使用一个解析列表的通用工具
     *
     * @param str   原始输入：json
     * @param clazz   就解析成哪个类型的实体 Class clazz
     * @param token  对应的Type thisToken
     * @return
     */
    public List parseList(String str, Class<?> clazz, Type token) {
        // The first JSON value decides the path. An object becomes one clazz instance in a
        // one-element list, and an array is deserialized through token. Anything else, such as a
        // bare string or number, yields an empty list. Malformed or empty input makes nextValue
        // throw JSONException and also yields an empty list; Gson's own unchecked exceptions are
        // not caught.
        List list = new ArrayList<>();

        try {
            JSONTokener jsonTokener = new JSONTokener(str);
            Object nextValue = jsonTokener.nextValue();
            if (nextValue instanceof JSONObject) {
                list.add(gson.fromJson(str, clazz));
            } else if (nextValue instanceof JSONArray) {
                list.addAll(gson.fromJson(str, token));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 最后一层services实体的处理
     * @param context
     */
    public void handleResult(Context context, PatientEntity patientEntity, DataCallback callback) {

        String dataRow = null;

        // A non-null err_msg wins over any data. Callbacks here run synchronously on the caller's
        // thread, not posted.
        if (patientEntity.getRoot().getErr_msg() != null) {
                    callback.onError(patientEntity.getRoot().getErr_msg());
            Logger.info("", "-------dataDeal---错误码不为空");
        } else {
            Logger.info("", "-------dataDeal---结果码：" + patientEntity.getRoot().getResult_code() + "---" + patientEntity.getRoot().getResult_message());

            try {
                String data = null;

                // A String is used as is; any other value is turned back into JSON text with Gson,
                // so both go through the same parsing below.
                if (patientEntity.getRoot().getData() instanceof String){
                    data = (String) patientEntity.getRoot().getData();
                } else {
                    // Null data serializes to "null", which is not empty and fails in new JSONObject
                    // below, so it ends in onEmpty.
                    data = gson.toJson(patientEntity.getRoot().getData());
                }

                if (TextUtils.isEmpty(data)) {
                    //list_data为空
                    Logger.info("", "-------Data---为空");
                    callback.onEmpty();

                } else {
                    //list_data不为空
                    JSONObject resultObject = new JSONObject(data);
                    // Data that is not a JSON object, or lacks DataRow, throws JSONException and
                    // ends in onEmpty. An array or object under DataRow is passed on as its JSON
                    // text, e.g. {"DataRow":[{"a":1}]} gives [{"a":1}].
                    dataRow = resultObject.getString("DataRow");
                    callback.onSuccess(dataRow);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.info("", "-------dataRow解析出现错误");
                callback.onEmpty();
            }
        }
    }

    /**
     * Each handleResult call ends in at most one of these methods, run on the calling thread.
     */
    public interface DataCallback {
        void onError(String error_message);

        void onEmpty();

        void onSuccess(String dataRow);
    }


}
