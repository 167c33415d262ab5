/*
 * Abstract fragment base that, when fragment creation starts, resolves its view model class from
 * the subclass's generic argument. It obtains the instance from a fragment-scoped provider and
 * then calls observeLiveData for subclass subscriptions.
 */
package com.quararen.frame.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

/**
 * @desc mvvm  FinalFragment封装
 */
public abstract class FinalVMFragment<M extends BaseViewModel> extends FinalFragment {

    protected M viewModel = null;

    @Override
    protected void onFragmentCreateStart() {
        super.onFragmentCreateStart();
        viewModel = getViewModel((Class<M>) Utils.findNeedType(getClass()));
        observeLiveData();
    }


    @Override
    public <T extends ViewModel> T getViewModel(Class<T> pClass) {
        if (pClass == null) {
            return null;
        }

        if (!BaseViewModel.class.isAssignableFrom(pClass)) {
            return null;
        }

        // Needs a non-null getActivity, so it is only valid while attached. The fragment arguments
        // reach the factory, and the provider is scoped to this fragment rather than its activity.
        return ViewModelProviders.of(this, new ViewModelFactory(getActivity().getApplication(), getArguments())).get(pClass);
    }

    /**
     * livedata 监听
     */
    protected abstract void observeLiveData();


}
