package com.quararen.renovace2;

import com.telrazo.bookshelf.commom.CommonParseModel;

/**
 * The {code, message, data} envelope the request builders unwrap.
 */
public class RenovaceBean<T> extends CommonParseModel<T> {
}
