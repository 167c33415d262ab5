package com.telrazo.bookshelf.circle;

import java.util.List;

/**
 * One page of a list; last_id is the cursor to send for the next page.
 */
public class LastIdModel<T> {
    /**
     * Send last_id back to get the next page. Both fields stay null until filled from the
     * response.
     */
    private String last_id;
    private List<T> list;

    public String getLast_id() {
        return last_id;
    }

    public List<T> getList() {
        return list;
    }
}
