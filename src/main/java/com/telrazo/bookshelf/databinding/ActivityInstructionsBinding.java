/*
 * Binds the activity_instructions layout and exposes its one LargeImageView child of a
 * ConstraintLayout root. inflate builds the tree from the layout and passes it to bind. bind looks
 * up iv_img and throws NullPointerException with that id's resource name when it is absent.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.shizhefei.view.largeimage.LargeImageView;

public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the imported LargeImageView, so the layout's iv_img view must be that class or a
   * subclass.
   */
  @NonNull
  public final LargeImageView ivImg;

  private ActivityInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; the addView below applies
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    missingId: {
      // If the layout has no view with this id, bind throws NullPointerException; if the view
      // has another type, ClassCastException.
      id = R.id.iv_img;
      LargeImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once iv_img has been found.
      return new ActivityInstructionsBinding((ConstraintLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
