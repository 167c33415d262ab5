/*
 * Template for activities: onCreate runs a fixed order of hooks, so a subclass only supplies a
 * layout id and fills in the view.
 */
package com.quararen.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity. onCreate: onActivityCreateStart, then the view from
 * createContainerView(requestLayoutId()) becomes the content, then initView and setViewData.
 */
public abstract class FinalActivity extends AppCompatActivity implements IActivityHandler {

    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreateStart();
        // Inflated before setContentView so that mRootView is already set when initView runs.
        mRootView = createContainerView(getLayoutInflater(), requestLayoutId());
        setContentView(mRootView);
        initView(mRootView);
        setViewData(savedInstanceState);
    }

    protected void onActivityCreateStart() {
    }

    protected View createContainerView(LayoutInflater inflater, int containerId) {
        // Giving the content frame as parent, with attachToRoot false, lets the layout root keep
        // its layout params without being added twice; setContentView adds it.
        return inflater.inflate(containerId, (ViewGroup) findViewById(android.R.id.content), false);
    }

    protected abstract int requestLayoutId();

    protected void initView(View contentView) {
    }

    protected abstract void setViewData(Bundle savedInstanceState);

    public <T extends ViewModel> T getViewModel(Class<T> pClass) {
        // Scoped to this activity, so repeated calls with one class return the same instance.
        return new ViewModelProvider(this).get(pClass);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
