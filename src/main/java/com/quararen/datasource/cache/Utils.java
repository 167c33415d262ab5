/*
 * Reflection helpers that read the type arguments a class gives its direct superclass, flatten
 * them into a list, and let findNeedType take the first one.
 */
package com.quararen.datasource.cache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static <R> Type findNeedType(Class<R> aClass) {
        List<Type> types = getSuperclassTypeArguments(aClass);
        // Null comes back when the superclass is not parameterized; for a class extending
        // Base<String> the result is String.
        if (types != null && !types.isEmpty()) {
            return types.get(0);
        }
        return null;
    }

    // 通过反射获取当前类T的实现的泛型类
    public static <T> List<Type> getSuperclassTypeArguments(Class<T> cls) {
        // Stays null, not empty, when the direct superclass has no type arguments, such as Object,
        // a raw base, or a non-generic intermediate class.
        List<Type> types = null;
        Type type = cls.getGenericSuperclass();// 获取当前new的对象的 泛型的父类 类型
        if (type instanceof ParameterizedType) {// 判断获取的类型是否是参数类型
            types = new ArrayList<>();
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            // Nested arguments are added after their parent, one level deep: Base<Map<String,
            // Integer>, Long> gives Map<String, Integer>, String, Integer, Long.
            for (Type param : params) {
                types.add(param);
                if (param instanceof ParameterizedType) {
                    Type[] arguments = ((ParameterizedType) param).getActualTypeArguments();
                    for (Type argument : arguments) {
                        types.add(argument);
                    }
                }
            }
        }
        return types;
    }

}
