package com.telrazo.basemvplib.impl;

/**
 * Attached to its view when the screen is created and detached when it is destroyed.
 */
public interface IPresenter {
    /**
     * Called once from onCreate, after the screen's views exist.
     */
    void attachView(IView iView);

    void detachView();
}
