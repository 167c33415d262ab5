/*
 * Binds the item_feed_back layout, whose root ConstraintLayout is itself exposed as ivButton
 * alongside one TextView found by id.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class ItemFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind assigns both from one cast.
   */
  @NonNull
  public final ConstraintLayout ivButton;

  @NonNull
  public final TextView tvName;

  private ItemFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivButton, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivButton = ivButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackBinding bind(@NonNull View rootView) {
    // Taken by cast because findChildViewById does not match the root view itself. A root of any
    // other type throws ClassCastException before the tv_name check runs.
    ConstraintLayout ivButton = (ConstraintLayout) rootView;

    // This is the only required child. When it is absent, the resource name of tv_name goes into
    // the NullPointerException message.
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFeedBackBinding((ConstraintLayout) rootView, ivButton, tvName);
  }
}
