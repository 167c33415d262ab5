/*
 * Creates ViewModels by reflection, passing the Application and the Bundle given at construction
 * to a public (Application, Bundle) constructor when the class has one. When it has none, creation
 * goes to the parent AndroidViewModelFactory; other reflection failures are rethrown as
 * RuntimeException.
 */
package com.telrazo.bookshelf.base;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application application;
    /**
     * Passed unchanged to every model this factory creates, so each one receives the same Bundle;
     * it may be null.
     */
    private Bundle data = null;

    public ViewModelFactory(Application application, Bundle data) {
        super(application);
        this.application = application;
        this.data = data;
    }


    /**
     * getConstructor only finds public constructors, so a non-public (Application, Bundle)
     * constructor also leads to the parent factory's path.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            Constructor constructor = modelClass.getConstructor(Application.class, Bundle.class);
            if (constructor == null) {
                return modelClass.getConstructor(Application.class).newInstance(application);
            } else {
                return (T) constructor.newInstance(application, data);
            }
        } catch (NoSuchMethodException e) {
            return super.create(modelClass);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
