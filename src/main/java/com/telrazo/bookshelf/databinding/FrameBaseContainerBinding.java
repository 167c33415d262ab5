/*
 * Wraps the frame_base_container layout's root RelativeLayout with typed references to its content
 * FrameLayout and its toolbar ViewStub. Both inflate overloads funnel into bind, which resolves
 * the children by id and builds the binding only after every required child is found. Callers then
 * reach one inflated tree through getRoot and the public final fields.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class FrameBaseContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameBaseContainer;

  @NonNull
  public final ViewStub frameBaseContainerToolbar;

  @NonNull
  public final RelativeLayout frameBaseRoot;

  private FrameBaseContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameBaseContainer, @NonNull ViewStub frameBaseContainerToolbar,
      @NonNull RelativeLayout frameBaseRoot) {
    this.rootView = rootView;
    this.frameBaseContainer = frameBaseContainer;
    this.frameBaseContainerToolbar = frameBaseContainerToolbar;
    this.frameBaseRoot = frameBaseRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout params, but the inflater returns the
    // inflated view itself, which bind needs. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_base_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBaseContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frame_base_container;
      FrameLayout frameBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameBaseContainer == null) {
        break missingId;
      }

      id = R.id.frame_base_container_toolbar;
      ViewStub frameBaseContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameBaseContainerToolbar == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is taken by cast. A root of
      // any other type throws ClassCastException.
      RelativeLayout frameBaseRoot = (RelativeLayout) rootView;

      return new FrameBaseContainerBinding((RelativeLayout) rootView, frameBaseContainer,
          frameBaseContainerToolbar, frameBaseRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
