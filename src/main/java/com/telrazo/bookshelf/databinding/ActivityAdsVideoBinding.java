/*
 * Binds the activity_ads_video layout: it inflates the layout, looks up its one FrameLayout child
 * by id and holds the root and that child in final fields. Both inflate overloads end in bind.
 * bind either returns a binding with every field set or throws NullPointerException naming the
 * missing id, because the private constructor is called only after the null check passes.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class ActivityAdsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAds;

  private ActivityAdsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAds) {
    this.rootView = rootView;
    this.flAds = flAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching the view. Attaching is done separately below, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.fl_ads;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      return new ActivityAdsVideoBinding((ConstraintLayout) rootView, flAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
