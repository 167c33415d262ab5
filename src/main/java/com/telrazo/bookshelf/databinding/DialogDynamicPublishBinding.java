/*
 * Maps the dialog_dynamic_publish layout to typed view references. inflate builds the tree without
 * letting LayoutInflater attach it, adds it to parent when asked, and passes the root to bind.
 * bind finds seven children by id and hands them, with the root, to the private constructor. A
 * missing child ends binding with a NullPointerException, so every returned instance holds all
 * references.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.RoundImageView;

/**
 * Only bind calls the constructor and all fields are final, so an instance keeps the same views;
 * each inflate call gives a new instance.
 */
public final class DialogDynamicPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCoverAdd;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flAddView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnCoverAdd and flAddView share the FrameLayout type, so swapping them in bind's call would
   * compile yet bind the wrong views.
   */
  private DialogDynamicPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCoverAdd, @NonNull Button btnPublish, @NonNull EditText etContent,
      @NonNull FrameLayout flAddView, @NonNull RoundImageView ivCover,
      @NonNull LinearLayout llCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCoverAdd = btnCoverAdd;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.flAddView = flAddView;
    this.ivCover = ivCover;
    this.llCover = llCover;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached.
   */
  @NonNull
  public static DialogDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_dynamic_publish, parent, false);
    // With attachToParent true, parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a RelativeLayout. For example, if btn_cover_add
   * is found but btnPublish is not, id holds R.id.btnPublish at the break, and the message ends
   * with that id's resource name.
   */
  @NonNull
  public static DialogDynamicPublishBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id naming that view.
    int id;
    // Views are looked up in field order, and the first missing one is the one reported.
    missingId: {
      id = R.id.btn_cover_add;
      FrameLayout btnCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCoverAdd == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flAddView;
      FrameLayout flAddView = ViewBindings.findChildViewById(rootView, id);
      if (flAddView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llCover;
      LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDynamicPublishBinding((RelativeLayout) rootView, btnCoverAdd, btnPublish,
          etContent, flAddView, ivCover, llCover, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
