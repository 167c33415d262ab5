/*
 * Template for fragments: a subclass gives a layout id and fills in the hooks, which the base
 * class calls at fixed lifecycle points.
 */
package com.quararen.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment. onCreate calls onFragmentCreateStart; the view comes from
 * createContainerView(requestLayoutId()); once the host activity is created, initData, initView
 * and setViewData run in that order.
 */
public abstract class FinalFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreateStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is null when the fragment has no view parent; inflating with a null parent
        // then still works, with default layout params.
        return createContainerView(inflater, container, requestLayoutId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        // getView() returns the view that onCreateView created, which exists by this point.
        initView(getView());
        setViewData(savedInstanceState);
    }

    protected void onFragmentCreateStart() {
    }

    protected View createContainerView(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }

    protected abstract int requestLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(View view) {
    }

    protected abstract void setViewData(Bundle savedInstanceState);

    public <T extends ViewModel> T getViewModel(Class<T> pClass) {
        // Scoped to this fragment and not to its activity, so the host and sibling fragments get
        // separate instances.
        return new ViewModelProvider(this).get(pClass);
    }
}
