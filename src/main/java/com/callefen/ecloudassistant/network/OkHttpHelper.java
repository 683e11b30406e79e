/*
 * Sends HTTP GET, form POST and multipart POST requests through one shared OkHttp client and
 * reports results through HttpCallback. Each request method builds a Request whose host passes
 * through serverUrl, then hands it to enqueue. enqueue calls onStart at once on the caller's
 * thread and lets OkHttp run the call on its own thread. Success, failure and HTTP-error results
 * are posted to the main thread through mainHandler, while onError(Request) and onFinish run
 * directly on OkHttp's thread.
 */
package com.callefen.ecloudassistant.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.callefen.ecloudassistant.utils.LogUtils;
import com.callefen.ecloudassistant.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class OkHttpHelper {

    /**
     * Static, but only assigned in the private constructor, which runs once for the eagerly
     * created instance, so every request shares these 15-second connect, write and read timeouts.
     */
    private static OkHttpClient client;

    public static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");
    private static OkHttpHelper instance = new OkHttpHelper();
    private Handler mainHandler;
    private Gson gson;

    String tag = "OkHttpHelper";

    private OkHttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    public static OkHttpHelper getInstance() {
        return instance;
    }

    /**
     * The setting of the server's address: the system property server.host ("host:port") takes
     * the place of the host written in url; unset, url stays as it is.
     */
    public static String serverUrl(String url) {
        String host = System.getProperty("server.host");
        // The pattern captures the scheme and replaces everything after it up to the first slash.
        // For example, with server.host set to newhost:9000, the host oldhost:8080 is swapped and
        // the path is kept; a url without an http or https scheme is returned unchanged.
        return host == null || host.isEmpty() ? url : url.replaceFirst("^(https?://)[^/]+", "$1" + host);
    }

    /**
     * Builds a GET request whose parameters are appended to url as a query string; keys and
     * values are percent-encoded.
     */
    public void get(String url, Map<String, Object> params, HttpCallback callback) {
        Request request = buildRequest(url, params, HttpMethod.GET);
        // params must be non-null: buildGetUrl tolerates null, but this log line calls toString on
        // it.
        Log.i(tag, "------params：" + params.toString());
        enqueue(request, callback);
    }

    public void post(String url, Map<String, Object> params, HttpCallback callback) {

        // params must be non-null because it is logged below, even though buildFormBody skips a
        // null map.
        Request request = buildRequest(url, params, HttpMethod.POST);
        Log.i(tag, "------params：" + params.toString());

        enqueue(request, callback);
    }

    /**
     * post方式请求上传数据
     *
     * @param url
     * @param multipartBody
     * @param callback
     */
    public void postMultipart(String url, MultipartBody multipartBody, HttpCallback callback) {

        // The whole body is written into memory once for logging; an IOException there is only
        // printed, and the upload still goes ahead.
        logMultipartParams(multipartBody);

        Request.Builder builder = new Request.Builder();

        builder.url(serverUrl(url))
                .post(multipartBody);

        enqueue(builder.build(), callback);

    }

    /**
     * Part names are recovered by serializing the body and stripping the name= prefix and quotes
     * from each Content-Disposition line. They are then paired with parts by index. A file part
     * keeps its filename text, e.g. file; filename=a.jpg. Parts whose contentLength is under 100
     * are logged as name=value and larger ones by name only; an unknown length of -1 also counts
     * as small, so that body is read in full.
     */
    public void logMultipartParams(MultipartBody multipartBody){

        Buffer sink = new Buffer();
        try {
            multipartBody.writeTo(sink);
            String string = sink.readUtf8();

            String s[] = string.split("\n");
            List<String> keys = new ArrayList<>();

            for (String s1 : s) {
                if (s1.contains("Content-Disposition")){
                    keys.add(s1.replace("Content-Disposition: form-data; name=", "").replace("\"",""));
                }
            }

            List<MultipartBody.Part> parts = multipartBody.parts();

            String logString ="";

            for (int i = 0; i < parts.size(); i++) {
                RequestBody body = parts.get(i).body();
                if (body.contentLength() < 100) {
                    Buffer requestSink = new Buffer();
                    body.writeTo(requestSink);
                    String value = requestSink.readUtf8();
                    if (keys.size() > i) {
                        logString += keys.get(i) +"=" + value + "、";
                    }
                } else {
                    if (keys.size() > i) {
                        logString += keys.get(i) + "、";
                    }
                }
            }
            Logger.info("","-------" + logString);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    enum HttpMethod {
        GET, POST;
    }

    /**
     * GET gets serverUrl applied inside buildGetUrl, while POST applies it here and sends a form
     * body.
     */
    private Request buildRequest(String url, Map<String, Object> params, HttpMethod method) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            String getUrl = buildGetUrl(url, params);
            builder.url(getUrl);
            Log.i(tag, "------url地址：" + getUrl);
            builder.get();
        } else if (method == HttpMethod.POST) {
            builder.url(serverUrl(url));
            builder.post(buildFormBody(params));
        }

        return builder.build();
    }

    /**
     * Example: params {a=1, b=x y} append ?a=1&b=x%20y, in the map's iteration order. If url
     * already contains ? after its first character, & is used instead. Null or empty params leave
     * a bare trailing ? or &, and a null value becomes the text null.
     */
    public String buildGetUrl(String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>(1);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, Object> map : params.entrySet()) {
            stringBuffer.append(Uri.encode(map.getKey()) + "=" + Uri.encode(String.valueOf(map.getValue())));
            stringBuffer.append("&");
        }
        String paramUrl = stringBuffer.toString();
        if (paramUrl.endsWith("&")) {
            paramUrl = paramUrl.substring(0, paramUrl.length() - 1);
        }
        url = serverUrl(url);
        if (url.indexOf("?") > 0) {
            url += "&" + paramUrl;
        } else {
            url += "?" + paramUrl;
        }

        return url;
    }

    /**
     * Keys and values are trimmed, so " a " and "a" post the same field; a null value throws in
     * toString, while a null map gives an empty form.
     */
    private RequestBody buildFormBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> map : params.entrySet()) {
                builder.add(map.getKey().trim(), map.getValue().toString().trim());
            }
        }
        return builder.build();
    }

    /**
     * On a transport failure, onError(Request) runs first on OkHttp's thread, then onFailure is
     * posted unless the exception text contains Socket closed, which is only logged; onFinish is
     * never called on that path.
     */
    public void enqueue(final Request request, final HttpCallback callback) {
        callback.onStart(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String exception = e.toString();
                callback.onError(request);
                if (exception.contains("Socket closed")) {
                    Logger.info("", "--------Socket closed");
                } else {
                    notifyFailure(callback, request);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Object object = null;
                // string() reads the whole body and closes it, so it cannot be read again; reading
                // before the status check also logs error bodies.
                String result = response.body().string();
                LogUtils.logLongString(result);
                if (response.isSuccessful()) {

                    if (callback.type == String.class) {
                        //1、如果用户需要结果为String类型
                        notifySuccess(callback, response, result);

                    } else {
                        //2、将结果转换为Json对象
                        try {
                            // If Gson throws, object keeps its null start value, so onSuccess is
                            // still posted but receives null. JsonSyntaxException is a subclass of
                            // JsonParseException, so the first catch takes syntax errors and the
                            // second the rest.
                            object = gson.fromJson(result, callback.type);

                            notifySuccess(callback, response, object);
                        } catch (JsonSyntaxException e) {
                            Log.v(tag, "------Json语法异常");
                            notifySuccess(callback, response, object);
                        } catch (JsonParseException e) {
                            Log.v(tag, "------Json解析异常");
                            notifySuccess(callback, response, object);
                        }
                    }
                } else {
                    // Any status outside 200–299 posts onError(response, code, null), with no
                    // exception.
                    notifyError(callback, response, null);
                }

                // Called directly on OkHttp's thread, not posted, so it can run before the posted
                // onSuccess or onError.
                callback.onFinish(response);
            }
        });
    }

    private void notifySuccess(final HttpCallback callback, final Response response, final Object result) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, result);
            }
        });
    }

    private void notifyFailure(final HttpCallback callback, final Request request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, null);
            }
        });
    }

    /**
     * 错误回调
     *
     * @param callback
     * @param response
     * @param e
     */
    private void notifyError(final HttpCallback callback, final Response response, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, response.code(), e);
            }
        });
    }

}
