package com.callefen.ecloudassistant.network;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper. Like ResponseCallback, subclasses give a concrete type argument, which
 * is what the body is parsed into (String keeps the text).
 */
public abstract class HttpCallback<T> {

    public Type type;

    public HttpCallback() {
        // The argument is read from getClass(), so the subclass must name a concrete T, e.g. new
        // HttpCallback<String>() {…}.
        type = ResponseCallback.resolveTypeArgument(getClass());
    }

    public abstract void onStart(Request request);

    /**
     * Called on OkHttp's thread for every failure, before onFailure is posted.
     */
    public abstract void onError(Request request);

    /**
     * The request could not be sent or answered; e is null where the helper has none.
     */
    public void onFailure(Request request, IOException e) {
        // By default this goes to the two-argument onError, which is empty.
        onError(request, e);
    }

    /**
     * This is empty, so a failure goes unnoticed unless a subclass overrides it or onFailure.
     */
    public void onError(Request request, IOException e) {
    }

    public abstract void onSuccess(Response response, T t);

    /**
     * The server answered with a status outside 2xx.
     */
    public abstract void onError(Response response, int code, Exception e);

    public abstract void onFinish(Response response);
}
