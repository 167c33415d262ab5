/*
 * Adapts ARouter's navigation callback to PRouterCallBack: a lost route reports LOSTURL, an
 * interrupted one reports INTERRUPT, and arrival reports success.
 */
package com.quararen.prouter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

class NavigationCallbackImpl implements NavigationCallback {

    /**
     * May be null; each event handler then does nothing.
     */
    PRouterCallBack callBack;

    public NavigationCallbackImpl(PRouterCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Finding the route is not reported; only its outcome is.
     */
    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        if (callBack != null) {
            callBack.onFailed(PRouterCallBack.TYPE.LOSTURL,null);
        }
    }

    @Override
    public void onArrival(Postcard postcard) {
        if(callBack !=null){
            callBack.onSuccess();
        }
    }

    @Override
    public void onInterrupt(Postcard postcard) {

        if(callBack !=null){
            callBack.onFailed(PRouterCallBack.TYPE.INTERRUPT,null);
        }
    }
}
