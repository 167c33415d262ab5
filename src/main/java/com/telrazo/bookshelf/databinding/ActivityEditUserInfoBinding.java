/*
 * Binds the activity_edit_user_info layout. Eleven child views of a ConstraintLayout root are
 * looked up by id and held in public final fields: text views, an EditText, two FrameLayouts, an
 * ImageView and a CircleImageView. bind tries the ids in a fixed order and throws a
 * NullPointerException naming the first id that has no view. inflate builds the view tree and
 * hands it to bind, so every returned binding has all eleven fields set.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final FrameLayout flToolbar;

  /**
   * Typed FrameLayout, so the layout's view with this id must be a FrameLayout or a subclass. The
   * generic result of findChildViewById is cast on assignment in bind and fails there with
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final FrameLayout ivAvatarMask;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the imported CircleImageView, so the layout's view with this id must be that class or
   * a subclass.
   */
  @NonNull
  public final CircleImageView ivEditAvatar;

  @NonNull
  public final TextView tvCheckAvatar;

  @NonNull
  public final TextView tvEditAvatarTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNameCheck;

  @NonNull
  public final TextView tvSexTip;

  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btOk,
      @NonNull EditText etNickname, @NonNull FrameLayout flToolbar,
      @NonNull FrameLayout ivAvatarMask, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivEditAvatar, @NonNull TextView tvCheckAvatar,
      @NonNull TextView tvEditAvatarTip, @NonNull TextView tvId, @NonNull TextView tvNameCheck,
      @NonNull TextView tvSexTip) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etNickname = etNickname;
    this.flToolbar = flToolbar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivBack = ivBack;
    this.ivEditAvatar = ivEditAvatar;
    this.tvCheckAvatar = tvCheckAvatar;
    this.tvEditAvatarTip = tvEditAvatarTip;
    this.tvId = tvId;
    this.tvNameCheck = tvNameCheck;
    this.tvSexTip = tvSexTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; the addView below applies
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    // The first null ends the block.
    missingId: {
      // Lookups run in the order of the constructor's parameters, so when several views are
      // missing the message names the earliest one. Example: with both ivBack and tvSexTip absent,
      // the break happens at ivBack and the message reports ivBack.
      id = R.id.btOk;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivAvatarMask;
      FrameLayout ivAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEditAvatar;
      CircleImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.tvCheckAvatar;
      TextView tvCheckAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAvatar == null) {
        break missingId;
      }

      id = R.id.tvEditAvatarTip;
      TextView tvEditAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAvatarTip == null) {
        break missingId;
      }

      // This id is tv_id in snake_case, unlike the ids around it, while the field is tvId. A
      // rename in the layout must be matched here by the R reference, not by the field name.
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNameCheck;
      TextView tvNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCheck == null) {
        break missingId;
      }

      id = R.id.tvSexTip;
      TextView tvSexTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of the
      // wrong type shows up as ClassCastException, not as a missing-id error.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, btOk, etNickname,
          flToolbar, ivAvatarMask, ivBack, ivEditAvatar, tvCheckAvatar, tvEditAvatarTip, tvId,
          tvNameCheck, tvSexTip);
    }
    // id still holds the value from the failed step, because each step overwrites it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
