/*
 * Supplies common request values: app id, channel, uid, token, cid and user agent, plus a map of
 * extra parameters.
 */
package com.quararen.http;

import java.util.Map;

/**
 * @desc 通用配置
 */
public interface ConfigProvider {

    String getAppid();

    String getChannel();

    String getUid();

    String getToken();

    String getCid();

    String getUserAgent();

    /**
     * 扩展参数
     */
    Map<String, Object> getExtData();
}
