package com.telrazo.basemvplib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrazo.basemvplib.impl.IPresenter;
import com.telrazo.basemvplib.impl.IView;

/**
 * MVP activity: onCreate takes the presenter from initInjector, builds the screen in
 * onCreateActivity, attaches the presenter and then calls initData. The presenter is detached in
 * onDestroy.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initInjector runs before onCreateActivity, so the screen can already use mPresenter
        // while it is built. A null presenter means no attach and no detach.
        mPresenter = initInjector();
        onCreateActivity();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P initInjector();

    protected abstract void onCreateActivity();

    protected abstract void initData();
}
