/*
 * Creates view models by reflection, preferring a constructor that also takes the extras bundle
 * held by the factory.
 */
package com.quararen.frame.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

/**
 * @desc ViewModelProviders根据class new ViewModel
 */
public class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application application;
    private Bundle data = null;

    public ViewModelFactory(Application application,Bundle bundle) {
        super(application);
        this.application = application;
        data = bundle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Looks for a public constructor with exactly (Application, Bundle) and passes the
            // stored bundle, which may be null.
            return modelClass.getConstructor(Application.class, Bundle.class).newInstance(application, data);
        } catch (NoSuchMethodException e) {
            // Without that constructor, the library factory is used, which handles
            // Application-only constructors for AndroidViewModel or a no-argument constructor
            // otherwise.
            return super.create(modelClass);
        } catch (IllegalAccessException e) {
            // Access, abstract-class and constructor-thrown failures are each wrapped in a
            // RuntimeException naming the class.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
