/*
 * Binds fragment_book_friend, rooted in a ConstraintLayout, to typed fields for a button, a
 * CommonEmptyView, a FrameLayout, a RecyclerView, a SmartRefreshLayout and a plain view. Both
 * inflate overloads end in bind. bind checks the six ids in field order and constructs the binding
 * only once all are found, so every public field is non-null on any instance.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBookFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout flRecyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View viewStatus;

  /**
   * Private so that only bind, after its null checks, can supply these views.
   */
  private FragmentBookFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPublish, @NonNull CommonEmptyView emptyView,
      @NonNull FrameLayout flRecyContent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.emptyView = emptyView;
    this.flRecyContent = flRecyContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root and
    // not the parent, which is what bind reads.
    View root = inflater.inflate(R.layout.fragment_book_friend, parent, false);
    if (attachToParent) {
      // A null parent here throws, so callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnPublish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flRecyContent;
      FrameLayout flRecyContent = ViewBindings.findChildViewById(rootView, id);
      if (flRecyContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a layout whose root is another type fails here with
      // ClassCastException, even though all six children were found.
      return new FragmentBookFriendBinding((ConstraintLayout) rootView, btnPublish, emptyView,
          flRecyContent, recyclerView, refreshLayout, viewStatus);
    }
    // Suppose btnPublish, emptyView and flRecyContent are found but recycler_view is not: id still
    // holds R.id.recycler_view, and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
