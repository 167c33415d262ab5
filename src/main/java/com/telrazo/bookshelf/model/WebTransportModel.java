package com.telrazo.bookshelf.model;

import java.io.Serializable;

/**
 * What WebActivity opens: the page url and title, the room id auid, a diamond balance handed to
 * the page, and how the bars are shown.
 */
public class WebTransportModel implements Serializable {
    /**
     * The model is Serializable, so any field added must be Serializable too, or serialising it
     * fails.
     */
    public String url;
    public String title;
    public String auid;
    public String diamond;
    public boolean isNeedState;
    public boolean isTransBar;
    private boolean isTrans;
    private boolean isReadProtocol;

    public boolean isTransBar() {
        return isTransBar;
    }

    public boolean isTrans() {
        return isTrans;
    }

    public boolean isReadProtocol() {
        return isReadProtocol;
    }

    public void setReadProtocol(boolean readProtocol) {
        isReadProtocol = readProtocol;
    }
}
