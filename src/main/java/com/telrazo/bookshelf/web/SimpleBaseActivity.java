/*
 * Binds the base activity to plain BaseViewModel with an empty observeLiveData, so subclasses
 * observe nothing.
 */
package com.telrazo.bookshelf.web;

import com.telrazo.bookshelf.base.QYBaseActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;

public abstract class SimpleBaseActivity extends QYBaseActivity<BaseViewModel> {

    @Override
    protected void observeLiveData() {

    }
}
