/*
 * Wraps a list of MomentModel items; the list is null until it is assigned.
 */
package com.telrazo.bookshelf.circle;

import java.util.List;

public class SingMomentModel {
    private List<MomentModel> list;

    public List<MomentModel> getList() {
        return list;
    }

    public void setList(List<MomentModel> list) {
        this.list = list;
    }
}
