/*
 * Response model whose data is a list; hasData is false for a null or an empty list.
 */
package com.telrazo.bookshelf.commom;

import java.util.List;

public class CommonListResult<T> extends CommonModel {

    public List<T> data;

    /**
     * 是否已经取到数据
     */
    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
