/*
 * Binds the item_dynamic_simple layout, a ConstraintLayout root holding thirteen child views of
 * seven view types. Both inflate overloads route through bind, so the same id checks run whether a
 * caller inflates a new tree or binds an existing view. bind looks the children up in declaration
 * order. It either returns a binding with every field set or throws, so no field is null on a
 * returned instance.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.RoundImageView;
import com.telrazo.bookshelf.widget.SimpleWebpView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDynamicSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final SimpleWebpView ivOnAvatar;

  /**
   * Bound as a TextView, so the layout element with this id must be a TextView, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView ivReport;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsVip;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReViewing;

  /**
   * Only bind calls this private constructor, so every argument has already passed a null check.
   */
  private ItemDynamicSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull RoundImageView ivCover,
      @NonNull ImageView ivMask, @NonNull SimpleWebpView ivOnAvatar, @NonNull TextView ivReport,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvIsVip, @NonNull TextView tvLevel,
      @NonNull TextView tvLike, @NonNull TextView tvNickName, @NonNull TextView tvReViewing) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.ivOnAvatar = ivOnAvatar;
    this.ivReport = ivReport;
    this.llContent = llContent;
    this.rlAvatar = rlAvatar;
    this.tvContent = tvContent;
    this.tvIsVip = tvIsVip;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvReViewing = tvReViewing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the return value as the inflated ConstraintLayout. parent,
    // if given, still provides layout params.
    View root = inflater.inflate(R.layout.item_dynamic_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id must match the one used in item_dynamic_simple, or the lookup returns null and
      // bind throws.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivOnAvatar;
      // The RoundImageView and SimpleWebpView lookups succeed only if the layout declares those
      // classes or subclasses at these ids. A plain ImageView there would fail the cast.
      SimpleWebpView ivOnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOnAvatar == null) {
        break missingId;
      }

      id = R.id.ivReport;
      TextView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIsVip;
      TextView tvIsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvIsVip == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tvReViewing;
      TextView tvReViewing = ViewBindings.findChildViewById(rootView, id);
      if (tvReViewing == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. If a layout lacks both tvLike and
      // tvReViewing, only tvLike is reported: it is checked third from last, and the break skips
      // the lookups for tvNickName and tvReViewing.
      return new ItemDynamicSimpleBinding((ConstraintLayout) rootView, civAvatar, ivCover, ivMask,
          ivOnAvatar, ivReport, llContent, rlAvatar, tvContent, tvIsVip, tvLevel, tvLike,
          tvNickName, tvReViewing);
    }
    // The message ends with the full resource name, package, id type and entry, which identifies
    // the element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
