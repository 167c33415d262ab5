/*
 * Adds data binding to the view model activity: after the parent builds the container view, the
 * root is bound and the result is kept in mBinding for subclasses.
 */
package com.quararen.frame.mvvm;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * @desc MVVM DataBinding封装
 */
public abstract class FinalVMBindActivity<M extends BaseViewModel, B extends ViewDataBinding>
        extends FinalVMActivity< M> {
    protected B mBinding;

    @Override
    protected View createContainerView(final LayoutInflater inflater, final int containerId) {
        View root = super.createContainerView(inflater, containerId);
        createBinding(root);
        return root;
    }

    /**
     * 生成binding对象
     */
    protected B createBinding(View root) {
        if (root != null) {
            Object object = root.getTag();
            // Binding is attempted only when the root has a String tag, which data binding layouts
            // set on their root. Other roots leave mBinding unchanged, so it may stay null.
            if (object != null && object instanceof String) {
                mBinding = DataBindingUtil.bind(root);
            }
        }
        return mBinding;
    }

}
