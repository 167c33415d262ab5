package com.telrazo.bookshelf.utils;

/**
 * A view showing an empty or error state: 1 network error, 2 and 4 no data, 3 hidden.
 */
public interface IEmptyView {
    /**
     * SmartRefreshHelper passes 2 for an empty list, 3 once rows exist, and 1 for a failed fetch
     * with no rows.
     */
    void setErrorType(int errorType);
}
