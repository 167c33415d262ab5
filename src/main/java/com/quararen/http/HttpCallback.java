/*
 * Callback that works out the response type from the subclass's generic argument and wraps it in
 * BaseBean when the response structure is Result.
 */
package com.quararen.http;

import com.quararen.http.bean.BaseBean;
import com.quararen.renovace2.ResultCallback;
import com.telrazo.bookshelf.base.StructType;
import com.quararen.renovace2.Util.Utils;

import java.lang.reflect.Type;

/**
 * @desc 结果以BaseBean包装的请求回调
 */
public abstract class HttpCallback<R> extends ResultCallback<R> {

    public HttpCallback() {

    }

    @Override
    public Type getType(StructType structType) {
        Type needType = Utils.findNeedType(getClass());
        switch (structType) {
            case Result:
                // If the resolved type is User, a Result response is parsed as BaseBean<User>. Any
                // other struct type uses User directly.
                return Utils.newParameterizedType(BaseBean.class, needType);
            default:
                return needType;
        }
    }
}
