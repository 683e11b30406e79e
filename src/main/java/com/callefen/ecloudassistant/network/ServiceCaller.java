package com.callefen.ecloudassistant.network;

import java.util.HashMap;

/**
 * Calls the hospital's web service like WebServiceHelper, for callers whose callback carries a
 * tag (TaggedResultCallback) that tells the answers of several calls apart.
 */
public class ServiceCaller {

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static ServiceCaller instance = new ServiceCaller();

    public static ServiceCaller getInstance() {
        return instance;
    }

    public void callWebService(String url, String methodName, HashMap<String, Object> params, TaggedResultCallback callback) {
        // This only forwards the call. The tag travels inside the callback, not as a parameter.
        WebServiceHelper.getInstance().callWebService(url, methodName, params, callback);
    }
}
