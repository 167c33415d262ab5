/*
 * Maps the dialog_permission_tip_again layout, rooted at a LinearLayout, to four TextView
 * references. inflate builds the tree without letting the inflater attach it, adds it to parent
 * when asked, and passes the root to bind. bind looks up the four ids in turn and throws a
 * NullPointerException naming the first one absent.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class DialogPermissionTipAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters are TextViews, so bind must pass them in this order; a swap would compile
   * silently.
   */
  private DialogPermissionTipAgainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvExit, @NonNull TextView tvReturn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvReturn = tvReturn;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to LinearLayout so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionTipAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_permission_tip_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTipAgainBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id naming that view.
    int id;
    // Lookups stop at the first view that is absent.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new DialogPermissionTipAgainBinding((LinearLayout) rootView, tvContent, tvExit,
          tvReturn, tvTitle);
    }
    // For example, if only tvExit is missing, tvContent is found and the break leaves id as
    // R.id.tvExit. tvReturn and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
