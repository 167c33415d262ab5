/*
 * Wraps the inflated dialogfrag_updata layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * be handed an existing root directly. bind resolves every child before it builds the object, so a
 * constructed binding never holds a null view. A missing id stops construction with an exception
 * that names that id.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class DialogfragUpdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSkipVersion;

  @NonNull
  public final TextView tvUpDataContent;

  @NonNull
  public final TextView tvUpdaterCount;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null.
   */
  private DialogfragUpdataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout cardView, @NonNull ImageView ivClose, @NonNull TextView tvSkipVersion,
      @NonNull TextView tvUpDataContent, @NonNull TextView tvUpdaterCount,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.tvSkipVersion = tvSkipVersion;
    this.tvUpDataContent = tvUpDataContent;
    this.tvUpdaterCount = tvUpdaterCount;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout's own root, which
    // bind needs. A non-null parent only supplies layout params here, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialogfrag_updata, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragUpdataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSkipVersion;
      TextView tvSkipVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipVersion == null) {
        break missingId;
      }

      id = R.id.tvUpDataContent;
      TextView tvUpDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDataContent == null) {
        break missingId;
      }

      id = R.id.tvUpdaterCount;
      TextView tvUpdaterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdaterCount == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all children were found.
      return new DialogfragUpdataBinding((ConstraintLayout) rootView, btnOk, cardView, ivClose,
          tvSkipVersion, tvUpDataContent, tvUpdaterCount, tvVersion);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // if btnOk and cardView resolve but ivClose does not, the message names the ivClose resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
