/*
 * Binds the fragment_book_find layout, rooted in a LinearLayout, to typed fields for a refresh
 * layout, two RecyclerViews, a divider and a nested empty-state binding. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child in turn and either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class FragmentBookFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFindLeft;

  @NonNull
  public final RecyclerView rvFindRight;

  @NonNull
  public final View vwDivider;

  private FragmentBookFindBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyBinding emptyView, @NonNull LinearLayout llContent,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFindLeft,
      @NonNull RecyclerView rvFindRight, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.rvFindLeft = rvFindLeft;
    this.rvFindRight = rvFindRight;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the returned view is always the layout root that
    // bind expects; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_book_find, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookFindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is wrapped right away, before the remaining ids are checked, and
      // ViewEmptyBinding.bind receives the empty_view view as its root.
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      // No lookup runs and id does not change here: the root cast to LinearLayout serves as
      // llContent. A root that is not a LinearLayout fails here with ClassCastException, before
      // refresh_layout is searched.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_find_left;
      RecyclerView rvFindLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvFindLeft == null) {
        break missingId;
      }

      id = R.id.rv_find_right;
      RecyclerView rvFindRight = ViewBindings.findChildViewById(rootView, id);
      if (rvFindRight == null) {
        break missingId;
      }

      id = R.id.vw_divider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      return new FragmentBookFindBinding((LinearLayout) rootView, binding_emptyView, llContent,
          refreshLayout, rvFindLeft, rvFindRight, vwDivider);
    }
    // id still holds the value set just before the failed lookup. For example, if empty_view and
    // refresh_layout are found but rv_find_left is not, the message names rv_find_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
