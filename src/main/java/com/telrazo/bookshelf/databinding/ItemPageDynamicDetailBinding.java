/*
 * Binds the item_page_dynamic_detail layout: a ConstraintLayout root with nine children, namely an
 * avatar, two FrameLayouts, two ImageViews and four TextViews. Both inflate overloads end in bind,
 * which finds each child by id in declaration order. bind either returns a fully populated binding
 * or throws a NullPointerException naming the first absent id. The binding only relays references
 * and holds no listeners or other state.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPageDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout flMaskBottom;

  @NonNull
  public final FrameLayout flMaskTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  /**
   * Declared TextView, so the element with this id must be a TextView in the layout. An image view
   * there would fail the cast in bind.
   */
  @NonNull
  public final TextView ivReport;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  private ItemPageDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull FrameLayout flMaskBottom,
      @NonNull FrameLayout flMaskTop, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull TextView ivReport, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.flMaskBottom = flMaskBottom;
    this.flMaskTop = flMaskTop;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivReport = ivReport;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent with attachToParent false, so the row gets no
    // parent layout params and addView never runs on null.
    View root = inflater.inflate(R.layout.item_page_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageDynamicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id must match the one in item_page_dynamic_detail, or the lookup fails and bind
      // throws.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.flMaskBottom;
      FrameLayout flMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (flMaskBottom == null) {
        break missingId;
      }

      id = R.id.flMaskTop;
      FrameLayout flMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (flMaskTop == null) {
        break missingId;
      }

      // Each lookup calls findViewById on every direct child of the root, so these views may sit
      // at any depth below the ConstraintLayout, not only directly under it.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivReport;
      TextView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Worked case: if ivBack is the first absent id, civAvatar and both FrameLayouts have been
      // found, and id was set to ivBack just before its lookup. The break then jumps to the throw,
      // and the lookups from ivCover onward are never made.
      return new ItemPageDynamicDetailBinding((ConstraintLayout) rootView, civAvatar, flMaskBottom,
          flMaskTop, ivBack, ivCover, ivReport, tvContent, tvLike, tvNickName);
    }
    // Runs only after a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
