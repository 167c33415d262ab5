package com.telrazo.bookshelf.base;

import android.content.Context;

import com.quararen.frame.mvvm.FinalVMFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * Fragment base over FinalVMFragment; mContext is the host while attached.
 */
public abstract class QYBaseFragment<M extends BaseViewModel> extends FinalVMFragment<M> {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on every attach; null until the first one.
        mContext = context;
    }
}
