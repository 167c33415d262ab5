package com.telrazo.bookshelf.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the view_empty layout, which binds no child views. Its root is a LinearLayout.
 */
public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless rootView is the layout's LinearLayout root;
    // nothing is inflated here.
    return new ViewEmptyBinding((LinearLayout) rootView);
  }
}
