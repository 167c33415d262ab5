/*
 * Binds the activity_circle layout, whose root FrameLayout is the only view it exposes. bind
 * checks for null, casts the root and stores it twice, as rootView and as flParent, so both
 * getters return one object.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrazo.bookshelf.R;

public final class ActivityCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  private ActivityCircleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent) {
    this.rootView = rootView;
    this.flParent = flParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here, before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flParent is the root itself, with no lookup; a root of any other type throws
    // ClassCastException.
    FrameLayout flParent = (FrameLayout) rootView;

    return new ActivityCircleBinding((FrameLayout) rootView, flParent);
  }
}
