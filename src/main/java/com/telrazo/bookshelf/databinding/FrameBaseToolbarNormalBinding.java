/*
 * Wraps the frame_base_toolbar_normal layout, whose only bound view is its root Toolbar, exposed
 * both through getRoot and as frameBaseToolbar.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telrazo.bookshelf.R;

public final class FrameBaseToolbarNormalBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar frameBaseToolbar;

  private FrameBaseToolbarNormalBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar frameBaseToolbar) {
    this.rootView = rootView;
    this.frameBaseToolbar = frameBaseToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBaseToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBaseToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view its layout params while still returning the
    // view itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frame_base_toolbar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBaseToolbarNormalBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, and the message is just the parameter name. A root that
    // is not a Toolbar fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar frameBaseToolbar = (Toolbar) rootView;

    return new FrameBaseToolbarNormalBinding((Toolbar) rootView, frameBaseToolbar);
  }
}
