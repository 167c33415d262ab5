/*
 * Base view model that provides lazily created loading and toast LiveData for the UI to observe,
 * plus access to shared repositories.
 */
package com.quararen.frame.mvvm.architecture;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * @desc 基础ViewModel
 */
public abstract class BaseViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> showLoadingLiveData;
    private MutableLiveData<String> showToastLiveData;

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * Matches the signature ViewModelFactory looks for. The bundle is accepted but not stored
     * here, so subclasses that need it must keep it themselves.
     */
    public BaseViewModel(Application application, Bundle bundle) {
        super(application);
    }

    public MutableLiveData<Boolean> getShowLoadingLiveData() {
        // Created on first access, and later calls return the same instance, so the observer and
        // the poster share one LiveData.
        if (showLoadingLiveData == null) {
            showLoadingLiveData = new MutableLiveData<>();
        }
        return showLoadingLiveData;
    }

    public MutableLiveData<String> getShowToastLiveData() {
        if (showToastLiveData == null) {
            showToastLiveData = new MutableLiveData<>();
        }
        return showToastLiveData;
    }


    /**
     * Repositories are fetched from ReposityManager rather than constructed here.
     */
    protected <T> T getRepo(Class<T> reposityClass) {
        return ReposityManager.get().getRepo(reposityClass);
    }
}
