/*
 * Binds the activity_login_account layout: two EditTexts, two LinearLayouts, an ImageView and
 * three TextViews under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind. bind checks the eight ids in order and throws NullPointerException naming the first one
 * that has no view, so any returned binding has all eight views set.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class ActivityLoginAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so the layout's btnSubmit view may be any TextView. No click
   * listener is set here; that is left to the caller.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  /**
   * layoutAccount and layoutPwd are found by id and kept as LinearLayouts. The EditTexts are
   * looked up from the root on their own, so how the views nest in the layout does not change what
   * bind finds.
   */
  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTitle;

  private ActivityLoginAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etAccount, @NonNull EditText etPwd, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutPwd,
      @NonNull TextView tvForget, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.layoutAccount = layoutAccount;
    this.layoutPwd = layoutPwd;
    this.tvForget = tvForget;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; the addView below applies
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if etAccount was found but layout_account is missing, the error names
      // layout_account, because the earlier checks already passed and id was overwritten just
      // above.
      id = R.id.layout_account;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLoginAccountBinding((ConstraintLayout) rootView, btnSubmit, etAccount,
          etPwd, ivBack, layoutAccount, layoutPwd, tvForget, tvTitle);
    }
    // Reached only through a break, so id is the id of the first view that was not found;
    // getResourceName gives its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
