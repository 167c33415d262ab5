package com.quararen.share;

/**
 * 分享回调接口
 */

public interface UShareListener {
    /***
     * 开始时回调
     */
    void onStart(Platform platform);

    /***
     * 成功后回调
     */
    void onResult(Platform platform);

    /**
     * 错误回调
     */
    void onError(Platform platform, Throwable throwable);

    /**
     * 取消回调方法
     *
     */
    void onCancel(Platform platform);

}
