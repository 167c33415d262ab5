/*
 * Wraps a list of MomentVideo items; the list is null until it is assigned.
 */
package com.telrazo.bookshelf.circle;

import java.util.List;

public class SingShortVideo {
    private List<MomentVideo> list;

    public List<MomentVideo> getList() {
        return list;
    }

    public void setList(List<MomentVideo> list) {
        this.list = list;
    }
}
