/*
 * Maps the dialog_updata_progress layout, rooted at a FrameLayout, to six typed references: two
 * Buttons, an ImageView, a ProgressBar and two TextViews. inflate builds the tree without letting
 * the inflater attach it, adds it to parent when asked, and passes the root to bind. bind finds
 * each child by id and throws a NullPointerException naming the first one missing.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class DialogUpdataProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnInstall and btnReload share a type, as do tvProcess and tvTitle, so swapping either pair in
   * bind's call would compile yet bind the wrong views.
   */
  private DialogUpdataProgressBinding(@NonNull FrameLayout rootView, @NonNull Button btnInstall,
      @NonNull Button btnReload, @NonNull ImageView ivClose, @NonNull ProgressBar pbUpdateProgress,
      @NonNull TextView tvProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.btnReload = btnReload;
    this.ivClose = ivClose;
    this.pbUpdateProgress = pbUpdateProgress;
    this.tvProcess = tvProcess;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdataProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_updata_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if pbUpdateProgress is missing, the first three lookups succeed and id is
   * R.id.pbUpdateProgress at the break. tvProcess and tvTitle are not searched.
   */
  @NonNull
  public static DialogUpdataProgressBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id naming that view.
    int id;
    // The six ids are searched in field order, and the first missing view stops the search.
    missingId: {
      id = R.id.btnInstall;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnReload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbUpdateProgress;
      ProgressBar pbUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; any other root type throws ClassCastException.
      return new DialogUpdataProgressBinding((FrameLayout) rootView, btnInstall, btnReload, ivClose,
          pbUpdateProgress, tvProcess, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
