/*
 * Binds fragment_web, rooted in a RelativeLayout, to typed fields for two LinearLayouts, a
 * SimpleWebpView and a RelativeLayout. bind looks up the four ids in field order and builds the
 * binding only if all of them resolve. The inflate overloads produce the root that bind reads.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.SimpleWebpView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * This is a child found by id, not the binding's root; getRoot returns the RelativeLayout passed
   * to bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SimpleWebpView loadWebp;

  @NonNull
  public final RelativeLayout rlClose;

  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llRoot, @NonNull SimpleWebpView loadWebp,
      @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llRoot = llRoot;
    this.loadWebp = loadWebp;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.loadWebp;
      SimpleWebpView loadWebp = ViewBindings.findChildViewById(rootView, id);
      if (loadWebp == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentWebBinding((RelativeLayout) rootView, llLoading, llRoot, loadWebp,
          rlClose);
    }
    // For example, if llLoading and llRoot resolve but loadWebp does not, id still holds
    // R.id.loadWebp and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
