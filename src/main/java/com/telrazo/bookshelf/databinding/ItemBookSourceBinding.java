/*
 * Binds the item_book_source row layout: a LinearLayout root holding a checkbox and three image
 * views. inflate turns the layout into views, and bind looks up each child by id in a fixed order,
 * stopping at the first one missing. The resulting object carries only final references into that
 * one tree.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class ItemBookSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbBookSource;

  @NonNull
  public final ImageView ivDelSource;

  @NonNull
  public final AppCompatImageView ivEditSource;

  @NonNull
  public final ImageView ivTopSource;

  private ItemBookSourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbBookSource, @NonNull ImageView ivDelSource,
      @NonNull AppCompatImageView ivEditSource, @NonNull ImageView ivTopSource) {
    this.rootView = rootView;
    this.cbBookSource = cbBookSource;
    this.ivDelSource = ivDelSource;
    this.ivEditSource = ivEditSource;
    this.ivTopSource = ivTopSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root rather than parent. The explicit
    // addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.item_book_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several ids are absent only the earliest is reported.
    // For example, if iv_del_source and iv_top_source are both missing, cb_book_source is found,
    // id is left at iv_del_source, and the break skips the remaining lookups.
    missingId: {
      id = R.id.cb_book_source;
      AppCompatCheckBox cbBookSource = ViewBindings.findChildViewById(rootView, id);
      if (cbBookSource == null) {
        break missingId;
      }

      id = R.id.iv_del_source;
      ImageView ivDelSource = ViewBindings.findChildViewById(rootView, id);
      if (ivDelSource == null) {
        break missingId;
      }

      id = R.id.iv_edit_source;
      AppCompatImageView ivEditSource = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSource == null) {
        break missingId;
      }

      id = R.id.iv_top_source;
      ImageView ivTopSource = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSource == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemBookSourceBinding((LinearLayout) rootView, cbBookSource, ivDelSource,
          ivEditSource, ivTopSource);
    }
    // id holds the last id tried, which is the missing one, because each lookup overwrites id
    // before it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
