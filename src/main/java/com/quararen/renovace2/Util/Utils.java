package com.quararen.renovace2.Util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * findNeedType comes from the data-source Utils.
 */
public class Utils extends com.quararen.datasource.cache.Utils {

    /**
     * Builds rawType&lt;typeArguments&gt;, e.g. (BaseBean.class, User.class) gives BaseBean&lt;User&gt;.
     */
    public static Type newParameterizedType(Type rawType, Type... typeArguments) {
        // Gson's TypeToken keeps the type arguments at runtime, which a plain Class loses to
        // erasure.
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
