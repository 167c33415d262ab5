package com.quararen.http.bean;

import com.quararen.renovace2.RenovaceBean;

/**
 * The {code, message, data} envelope HttpCallback parses for StructType.Result.
 */
public class BaseBean<T> extends RenovaceBean<T> {
}
