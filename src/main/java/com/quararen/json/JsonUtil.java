package com.quararen.json;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Static facade over one shared wrapper, created when the class loads. setJsonProcessor changes
 * the backend for every caller.
 */
public class JsonUtil {
    private static JsonUtilWrapper jsonUtilWrapper = new JsonUtilWrapper();

    private JsonUtil() {

    }

    public static void setJsonProcessor(IJsonProcessor processor) {
        jsonUtilWrapper.setJsonProcessor(processor);
    }

    /**
     * 将json转换成对应的对象
     *
     * @param json   原始json字符串
     * @param tClass 类型
     * @param <M>    转换对象类型
     * @return 转换后的对象
     */
    public static <M> M fromJson(String json, Class<M> tClass) {
        // Null or "" returns null without reaching the processor. Whitespace-only text is passed
        // on.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return jsonUtilWrapper.fromJson(json, tClass);
    }

    /**
     * 将json转换成对应的对象
     *
     * @param json      原始json字符串
     * @param typeToken 类型
     * @param <M>       转换对象类型
     * @return 转换后的对象
     */
    public static <M> M fromJson(String json, Type typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return jsonUtilWrapper.fromJson(json, typeToken);
    }

    /**
     * No empty check here: src goes straight to the wrapper.
     */
    public static <M> String toJson(M src) {
        return jsonUtilWrapper.toJson(src);
    }

    public static <M> String toJson(List<M> src) {
        return jsonUtilWrapper.toJson(src);
    }
}
