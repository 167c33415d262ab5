package com.quararen.share;

/**
 * 登录授权监听
 */

public interface UAuthListener {

    /**
     * UShare passes this before the backend is called when isInstall returns false.
     */
    int code_not_install_platform = -1;

    /***
     * 成功回调方法
     * @param bean
     */
    void onSuccess(ULoginBean bean);

    /***
     * 失败回调方法
     * @param code -1 平台未安装
     * @param errorMessage
     */
    void onError(int code, String errorMessage);
}
