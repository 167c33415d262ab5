/*
 * Response model carrying one parsed data value of type T beside the shared CommonModel fields;
 * toString prints only data.
 */
package com.telrazo.bookshelf.commom;

/**
 * 解析数据用
 */
public class CommonParseModel<T> extends CommonModel {
    public T data;

    @Override
    public String toString() {
        return "CommonParseModel{" +
                "data=" + data +
                '}';
    }
}
