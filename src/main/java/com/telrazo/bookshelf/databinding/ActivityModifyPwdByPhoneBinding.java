/*
 * Inflates or wraps the activity_modify_pwd_by_phone layout and keeps final references to its root
 * LinearLayout and eight child views. inflate creates the tree and hands it to bind. bind resolves
 * the eight IDs in a fixed order and calls the private constructor only when every one is found. A
 * missing view ends the lookups at that point and surfaces as a NullPointerException carrying its
 * resource name.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class ActivityModifyPwdByPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout llModifyPwdByFormer;

  @NonNull
  public final TextView tvStrCode;

  private ActivityModifyPwdByPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etCode, @NonNull EditText etPassWord, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout llModifyPwdByFormer, @NonNull TextView tvStrCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCode = etCode;
    this.etPassWord = etPassWord;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.layoutCode = layoutCode;
    this.llModifyPwdByFormer = llModifyPwdByFormer;
    this.tvStrCode = tvStrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPwdByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here, and the attach step is left to
    // addView below. That call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_pwd_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdByPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving this labeled block with break is the only path to the throw. For example, if
    // etPhoneNumber is missing, the fourth lookup breaks with id set to R.id.etPhoneNumber and the
    // last four lookups are skipped.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassWord;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Field names are camel case while these IDs use underscores, so layoutCode maps to
      // layout_code and llModifyPwdByFormer to ll_modify_pwd_by_former.
      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.ll_modify_pwd_by_former;
      LinearLayout llModifyPwdByFormer = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPwdByFormer == null) {
        break missingId;
      }

      id = R.id.tvStrCode;
      TextView tvStrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStrCode == null) {
        break missingId;
      }

      // All eight references are non-null here.
      return new ActivityModifyPwdByPhoneBinding((LinearLayout) rootView, btnOk, etCode, etPassWord,
          etPhoneNumber, ivBack, layoutCode, llModifyPwdByFormer, tvStrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
