/*
 * Base repository whose constructor resolves the subclass's generic argument and asks Renovace to
 * create apiService for that interface type.
 */
package com.quararen.frame.mvvm.architecture;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.Util.Utils;

import java.lang.reflect.Type;

/**
 * @desc 根据泛型参数创建对应的接口服务
 */
public abstract class BaseReposity<T> {
    protected T apiService;

    public BaseReposity() {
        Type genType = Utils.findNeedType(getClass());
        apiService = Renovace.create((Class<T>) genType);
    }
}
