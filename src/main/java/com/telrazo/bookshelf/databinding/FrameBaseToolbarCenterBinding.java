/*
 * Wraps the frame_base_toolbar_center layout, whose root is itself a Toolbar, and adds a typed
 * reference to the title TextView inside it. Both inflate overloads hand the inflated view to
 * bind. bind throws a NullPointerException naming the resource when the title is absent.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class FrameBaseToolbarCenterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar frameBaseToolbar;

  @NonNull
  public final TextView toolbarTitleTv;

  private FrameBaseToolbarCenterBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar frameBaseToolbar, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.frameBaseToolbar = frameBaseToolbar;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBaseToolbarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBaseToolbarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_base_toolbar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBaseToolbarCenterBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below the root, so the root Toolbar is taken by cast
    // instead. rootView and frameBaseToolbar therefore end up as the same object.
    Toolbar frameBaseToolbar = (Toolbar) rootView;

    TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, R.id.toolbar_title_tv);
    if (toolbarTitleTv == null) {
      // getResourceName yields the full package:type/entry name, so the message identifies exactly
      // which id the layout lacks.
      String missingId =
          rootView.getResources().getResourceName(R.id.toolbar_title_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FrameBaseToolbarCenterBinding((Toolbar) rootView, frameBaseToolbar, toolbarTitleTv);
  }
}
