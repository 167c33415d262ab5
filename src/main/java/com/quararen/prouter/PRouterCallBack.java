/*
 * Reports a navigation outcome: success, or a failure kind with optional reason.
 */
package com.quararen.prouter;

public interface PRouterCallBack {

    enum TYPE {
        PRESLOVE_ERROR,
        LOSTURL,
        INTERRUPT,
        UNKNOW
    }

    void onFailed(TYPE type,String reason);

    void onSuccess();
}
