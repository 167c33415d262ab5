/*
 * Wraps each screen's content in a shared container and ties the view model's loading and toast
 * LiveData to a reusable load dialog and to toasts. createContainerView inflates the container,
 * inflates the toolbar stub only when isToolBarEnable returns true, and then inflates the subclass
 * layout into the content frame. onTitleChanged keeps the toolbar title in step with later
 * setTitle calls.
 */
package com.telrazo.bookshelf.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quararen.frame.mvvm.FinalVMActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.databinding.FrameBaseContainerBinding;
import com.telrazo.bookshelf.databinding.FrameBaseToolbarCenterBinding;
import com.telrazo.bookshelf.utils.ToastUtil;

/**
 * Screen base: the layout of requestLayoutId sits in frame_base_container under a toolbar with a
 * back button and a centred title (the activity title) while isToolBarEnable is true. The view
 * model's loading and toast LiveData drive the load dialog and toasts.
 */
public abstract class QYBaseActivity<M extends BaseViewModel> extends FinalVMActivity<M> {
    protected Toolbar mToolbar;
    protected LoadDialog loadDialog;
    private TextView mToolbarTitle;

    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        // With no view model, no observers are attached, so the load dialog and toasts are never
        // driven from it.
        if (viewModel != null) {
            viewModel.getShowLoadingLiveData().observe(this, show -> {
                // Boolean.TRUE.equals treats null as false, so a null value hides the dialog.
                if (Boolean.TRUE.equals(show)) {
                    showLoadDialog("");
                } else {
                    hideLoadDialog();
                }
            });
            viewModel.getShowToastLiveData().observe(this, msg -> ToastUtil.show(this, msg));
        }
    }

    @Override
    protected View createContainerView(LayoutInflater inflater, int containerId) {
        FrameBaseContainerBinding container = FrameBaseContainerBinding.inflate(inflater);
        if (isToolBarEnable()) {
            container.frameBaseContainerToolbar.setLayoutResource(R.layout.frame_base_toolbar_center);
            // The stub is inflated only in this branch; with the toolbar off, mToolbar and
            // mToolbarTitle stay null and getToolbar returns null.
            FrameBaseToolbarCenterBinding toolbar = FrameBaseToolbarCenterBinding.bind(container.frameBaseContainerToolbar.inflate());
            mToolbar = toolbar.frameBaseToolbar;
            mToolbarTitle = toolbar.toolbarTitleTv;
            mToolbarTitle.setText(getTitle());
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // attachToRoot true puts the subclass layout inside the content frame, below the toolbar
        // set up above.
        inflater.inflate(containerId, container.frameBaseContainer, true);
        return container.getRoot();
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title can change before the toolbar exists or while it is disabled; the null check
        // skips it then.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    public void showLoadDialog(String title) {
        // One dialog per activity, made on first use and reused; showOnce receives the title on
        // every call.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.showOnce(title);
    }

    public void hideLoadDialog() {
        // Dismisses only a dialog that exists and is showing, so hiding with nothing open does
        // nothing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}
