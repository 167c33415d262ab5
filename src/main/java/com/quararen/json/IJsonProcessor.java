package com.quararen.json;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Pluggable JSON backend. An implementation is installed through JsonUtil.setJsonProcessor.
 */
public interface IJsonProcessor {

    /**
     * 把指定对象转换为String字符串
     *
     * @param src 需要转换的对象
     * @param <M> 类型
     * @return 返回json
     */
    <M> String toJson(M src);


    /**
     * 把集合转换为字符串
     *
     * @param src 集合
     * @param <M> 集合对象类型
     * @return  返回json
     */
    <M> String toJson(Collection<M> src);

    /**
     * 将json转换成对应的对象
     *
     * @param json   原始json字符串
     * @param tClass 类型
     * @param <M>    转换对象类型
     * @return 转换后的对象
     */

    <M> M fromJson(String json, Class<M> tClass);
    /**
     * 将json转换成对应的对象
     *
     * @param json      原始json字符串
     * @param typeToken 类型
     * @param <M>       转换对象类型
     * @return 转换后的对象
     */
    <M> M fromJson(String json, Type typeToken);
}
