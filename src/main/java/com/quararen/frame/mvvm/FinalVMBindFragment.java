/*
 * Adds data binding to the view model fragment: the container view built by the parent is bound
 * and stored in mBinding, so subclasses can reach the generated binding once the view exists.
 */
package com.quararen.frame.mvvm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * @desc MVVM DataBinding封装
 */
public abstract class FinalVMBindFragment<M extends BaseViewModel, B extends  ViewDataBinding>
        extends FinalVMFragment<M> {
    protected B mBinding;

    @Override
    protected View createContainerView(final LayoutInflater inflater,
                                       final ViewGroup parent, final int layoutId) {
        View root = super.createContainerView(inflater, parent, layoutId);
        // Binding happens before the root is returned, so mBinding is set before callers of
        // createContainerView use the view.
        createBinding(root);
        return root;
    }

    /**
     * 生成binding对象
     */
    protected B createBinding(View root) {
        if (root != null) {
            Object object = root.getTag();
            // Only a root with a String tag, as data binding layouts set, is bound. Any other root
            // leaves mBinding as it was, possibly null.
            if (object != null && object instanceof String) {
                mBinding = DataBindingUtil.bind(root);
            }
        }
        return mBinding;
    }
}
