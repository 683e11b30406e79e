/*
 * Stores the tag given at construction and forwards each single-argument result to the tagged
 * variant. One screen can then use a single handler for several calls and tell them apart by the
 * tag.
 */
package com.callefen.ecloudassistant.network;

import android.content.Context;

/**
 * A ProgressCallback that hands its callTag back with the answer or the error.
 */
public abstract class TaggedResultCallback<T> extends ProgressCallback<T> {

    /**
     * This is fixed for the callback's lifetime, so each call that needs its own tag needs its own
     * instance.
     */
    private int callTag;

    public TaggedResultCallback(Context context, boolean showProgress, int callTag) {
        super(context, showProgress);
        this.callTag = callTag;
    }

    @Override
    public void onSuccess(T data) {
        onSuccess(data, callTag);
    }

    @Override
    public void onError(Exception e) {
        onError(e, callTag);
    }

    public abstract void onSuccess(T data, int callTag);

    public abstract void onError(Exception e, int callTag);
}
