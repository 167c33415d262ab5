/*
 * Binds the base fragment to plain BaseViewModel with an empty observeLiveData, so subclasses
 * observe nothing.
 */
package com.telrazo.bookshelf.web;

import com.telrazo.bookshelf.base.QYBaseFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;

public abstract class SimpleBaseFragment extends QYBaseFragment<BaseViewModel> {

    @Override
    protected void observeLiveData() {

    }
}
