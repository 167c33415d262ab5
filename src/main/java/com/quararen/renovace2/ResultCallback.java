package com.quararen.renovace2;

import com.quararen.renovace2.Util.Utils;
import com.telrazo.bookshelf.base.StructType;

import java.lang.reflect.Type;

/**
 * Result of an asynchronous request. R is read from the subclass's generic argument.
 */
public abstract class ResultCallback<R> {

    public ResultCallback() {
    }

    /**
     * The type the response body is parsed into: the envelope around R for Result, R otherwise.
     */
    public Type getType(StructType structType) {
        // getClass() is the concrete subclass, whose generic argument supplies R. For example, R =
        // User with Result gives RenovaceBean<User>.
        Type needType = Utils.findNeedType(getClass());
        if (structType == StructType.Result) {
            return Utils.newParameterizedType(RenovaceBean.class, needType);
        }
        return needType;
    }
}
