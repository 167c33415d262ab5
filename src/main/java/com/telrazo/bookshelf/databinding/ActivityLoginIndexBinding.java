/*
 * Inflates or wraps the activity_login_index layout and keeps typed, final references to its root
 * ConstraintLayout and twelve child views found by ID. Both inflate methods build the view tree
 * and pass it to bind, which can also be called on a tree made elsewhere. bind is the only caller
 * of the private constructor. Every ID is resolved before the object is built, so a binding exists
 * only when all twelve views were found.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class ActivityLoginIndexBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLoginAccount;

  @NonNull
  public final TextView btnLoginTourist;

  @NonNull
  public final RelativeLayout btnLoginWx;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTipAgree;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivate;

  @NonNull
  public final TextView tvWx;

  private ActivityLoginIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLoginAccount, @NonNull TextView btnLoginTourist,
      @NonNull RelativeLayout btnLoginWx, @NonNull CheckBox cbAgree,
      @NonNull FrameLayout flMask, @NonNull ImageView ivBack, @NonNull ImageView ivTipAgree,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llParent,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserPrivate, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.btnLoginAccount = btnLoginAccount;
    this.btnLoginTourist = btnLoginTourist;
    this.btnLoginWx = btnLoginWx;
    this.cbAgree = cbAgree;
    this.flMask = flMask;
    this.ivBack = ivBack;
    this.ivTipAgree = ivTipAgree;
    this.llAgreement = llAgreement;
    this.llParent = llParent;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivate = tvUserPrivate;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout parameters and
    // returns the layout's own root rather than parent; the check below does the attaching.
    View root = inflater.inflate(R.layout.activity_login_index, parent, false);
    // Setting attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null, so the code after
    // the block runs only for a missing view, and id still names it. For example, if cbAgree is
    // absent, the fifth to twelfth lookups never run and the message names R.id.cbAgree.
    missingId: {
      id = R.id.btnLoginAccount;
      TextView btnLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAccount == null) {
        break missingId;
      }

      id = R.id.btnLoginTourist;
      TextView btnLoginTourist = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTourist == null) {
        break missingId;
      }

      id = R.id.btnLoginWx;
      RelativeLayout btnLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWx == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTipAgree;
      ImageView ivTipAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivTipAgree == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      // The field llParent is bound from the resource ID ll_parent, which is spelled differently
      // from the field.
      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserPrivate;
      TextView tvUserPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivate == null) {
        break missingId;
      }

      id = R.id.tvWx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityLoginIndexBinding((ConstraintLayout) rootView, btnLoginAccount,
          btnLoginTourist, btnLoginWx, cbAgree, flMask, ivBack, ivTipAgree, llAgreement, llParent,
          tvUserAgreement, tvUserPrivate, tvWx);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
