/*
 * Inflates or wraps the activity_source_edit layout and keeps final references to its root
 * LinearLayout and seven views. bind finds six of them by ID in a fixed order and takes llContent
 * as the root itself, so llContent and getRoot return the same LinearLayout. The inflate methods
 * build the tree and hand it to bind, the only caller of the private constructor. A missing view
 * stops bind with a NullPointerException naming its ID.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.views.ATECheckBox;

public final class ActivitySourceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final ATECheckBox cbIsAudio;

  @NonNull
  public final ATECheckBox cbIsEnable;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditFind;

  private ActivitySourceEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull ATECheckBox cbIsAudio,
      @NonNull ATECheckBox cbIsEnable, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditFind) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cbIsAudio = cbIsAudio;
    this.cbIsEnable = cbIsEnable;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEditFind = tvEditFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned instead of parent; addView below
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_source_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null result breaks out of this block to the throw, so only a full set of six views
    // reaches the return.
    missingId: {
      id = R.id.action_bar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cb_is_audio;
      // Any view under these IDs that is not an ATECheckBox fails with ClassCastException on
      // assignment rather than yielding null.
      ATECheckBox cbIsAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbIsAudio == null) {
        break missingId;
      }

      id = R.id.cb_is_enable;
      ATECheckBox cbIsEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbIsEnable == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps R.id.cb_is_enable until the
      // recycler_view step reassigns it.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_find;
      TextView tvEditFind = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFind == null) {
        break missingId;
      }

      // rootView fills both the root and the llContent parameter.
      return new ActivitySourceEditBinding((LinearLayout) rootView, actionBar, cbIsAudio,
          cbIsEnable, llContent, recyclerView, toolbar, tvEditFind);
    }
    // getResourceName gives the package:type/entry form of id, which names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
