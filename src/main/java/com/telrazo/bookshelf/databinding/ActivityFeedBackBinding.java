/*
 * Holds four views of a LinearLayout root: a button, two EditTexts and a RecyclerView, each found
 * by id in bind. The inflate overloads create the tree and pass it to bind. bind either returns a
 * binding with every field set or throws NullPointerException with the resource name of the first
 * missing id.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

/**
 * Binding for activity_feed_back.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etFeedBackContent;

  @NonNull
  public final EditText etLinkWay;

  /**
   * The RecyclerView is only found and stored here. No adapter or layout manager is set, so the
   * caller must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvList;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etFeedBackContent, @NonNull EditText etLinkWay,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etFeedBackContent = etFeedBackContent;
    this.etLinkWay = etLinkWay;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; the addView below applies
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etFeedBackContent;
      EditText etFeedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBackContent == null) {
        break missingId;
      }

      id = R.id.etLinkWay;
      EditText etLinkWay = ViewBindings.findChildViewById(rootView, id);
      if (etLinkWay == null) {
        break missingId;
      }

      // rv_list is looked up last, so it is reported as missing only if the button and both
      // EditTexts were all found.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, btnOk, etFeedBackContent,
          etLinkWay, rvList);
    }
    // Example: with etLinkWay absent, id still equals R.id.etLinkWay here, and the message ends
    // with the name getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
