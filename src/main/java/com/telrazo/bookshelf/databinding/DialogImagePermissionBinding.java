/*
 * Maps the dialog_image_permission layout, rooted at a RelativeLayout, to ten typed child
 * references: three ImageViews, two RelativeLayouts and five TextViews. inflate builds the tree
 * and passes its root to bind. bind finds each child by id and either passes all ten, with the
 * root, to the private constructor or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

/**
 * Fields are final and set only by the constructor, which only bind calls, so callers can use them
 * without null checks.
 */
public final class DialogImagePermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageState;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvImageState;

  @NonNull
  public final TextView tvMsg;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. Several parameters
   * share a type (five TextViews, three ImageViews), so a swapped argument would still compile but
   * wire the wrong views.
   */
  private DialogImagePermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCameraState, @NonNull ImageView ivClose, @NonNull ImageView ivImageState,
      @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlImage, @NonNull TextView tvCamera,
      @NonNull TextView tvCameraState, @NonNull TextView tvImage, @NonNull TextView tvImageState,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivCameraState = ivCameraState;
    this.ivClose = ivClose;
    this.ivImageState = ivImageState;
    this.rlCamera = rlCamera;
    this.rlImage = rlImage;
    this.tvCamera = tvCamera;
    this.tvCameraState = tvCameraState;
    this.tvImage = tvImage;
    this.tvImageState = tvImageState;
    this.tvMsg = tvMsg;
  }

  /**
   * Returns the root that bind was given, which is separate from the rlCamera and rlImage
   * children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static DialogImagePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if every child but tvCameraState exists, the first six lookups succeed and id is
   * R.id.tvCameraState at the break. tvImage, tvImageState and tvMsg are never searched.
   */
  @NonNull
  public static DialogImagePermissionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id naming that view.
    int id;
    // Ten lookups run in field order and stop at the first missing view.
    missingId: {
      id = R.id.ivCameraState;
      ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageState;
      ImageView ivImageState = ViewBindings.findChildViewById(rootView, id);
      if (ivImageState == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCameraState;
      TextView tvCameraState = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvImageState;
      TextView tvImageState = ViewBindings.findChildViewById(rootView, id);
      if (tvImageState == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogImagePermissionBinding((RelativeLayout) rootView, ivCameraState, ivClose,
          ivImageState, rlCamera, rlImage, tvCamera, tvCameraState, tvImage, tvImageState, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
