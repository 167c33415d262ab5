/*
 * Abstract activity base that, when creation starts, resolves the view model class from the
 * subclass's generic argument via Utils.findNeedType and stores the instance in viewModel. It then
 * calls observeLiveData so subclasses can subscribe. View models come from an activity-scoped
 * provider that uses ViewModelFactory, which receives the intent extras.
 */
package com.quararen.frame.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

/**
 * @desc mvvm FinalActivity封装
 */
public abstract class FinalVMActivity<M extends BaseViewModel> extends FinalActivity {
    protected M viewModel = null;

    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        viewModel = getViewModel((Class<M>) Utils.findNeedType(getClass()));
        // Runs after viewModel is assigned, so subclasses can use it inside observeLiveData.
        observeLiveData();
    }

    @Override
    public <T extends ViewModel> T getViewModel(final Class<T> pClass) {
        return getViewModel(pClass, getIntent().getExtras());
    }

    /**
     * 获取具体类型ViewModel
     */
    public <T extends ViewModel> T getViewModel(final Class<T> pClass, Bundle bundle) {
        if (pClass == null) {
            return null;
        }
        // Classes outside BaseViewModel yield null instead of an instance, so callers must handle
        // a null result.
        if (!BaseViewModel.class.isAssignableFrom(pClass)) {
            return null;
        }
        // The provider returns the same instance for the same class within this activity, so the
        // bundle only reaches the factory when the model is first created.
        return ViewModelProviders.of(this, new ViewModelFactory(getApplication(), bundle)).get(pClass);
    }

    /**
     * 监听livedata
     */
    protected abstract void observeLiveData();

}
