/*
 * Base for the callbacks of callWebService, which records at construction the type T that a result
 * is deserialized into.
 */
package com.callefen.ecloudassistant.network;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {

    public Type type;                           //结果要解析成的类型

    public ResponseCallback() {
        type = resolveTypeArgument(getClass());
    }

    /**
     * 获取泛型的参数类型
     *
     * @param clz
     * @return
     */
    static Type resolveTypeArgument(Class<?> clz) {
        // Only the direct superclass is read. An anonymous new
        // ProgressCallback<PatientEntity>(ctx){...} yields PatientEntity, while a raw subclass, or
        // one whose parent is not parameterized, throws.
        Type genericSuperclass = clz.getGenericSuperclass();

        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("没有这些参数");
        }
        ParameterizedType type = (ParameterizedType) genericSuperclass;

        Type[] actualTypeArguments = type.getActualTypeArguments();

        Type canonicalize = $Gson$Types.canonicalize(actualTypeArguments[0]);

        return canonicalize;
    }

    public abstract void onStart();

    public abstract void onError(Exception e);

    public abstract void onSuccess(T data);

    public abstract void onFinish();


}
