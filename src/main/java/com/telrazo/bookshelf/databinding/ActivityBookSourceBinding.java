/*
 * Binds the activity_book_source layout to typed fields. bind checks the views in a fixed order,
 * from action_bar to viewEmpty, and the first one not found aborts with a NullPointerException
 * naming that id. The included view under viewEmpty is wrapped in its own ViewEmptyBinding, not
 * kept as a bare View. Both inflate overloads lead into bind. The root must be a LinearLayout, and
 * llContent points to that same root rather than to a separate child.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.recycler.scroller.FastScrollRecyclerView;

public final class ActivityBookSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for an included layout, built in bind from the child view found under the
   * viewEmpty id.
   */
  @NonNull
  public final ViewEmptyBinding viewEmpty;

  private ActivityBookSourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull ImageView ivMore, @NonNull ImageView ivReverse,
      @NonNull LinearLayout llContent, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar, @NonNull ViewEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivMore = ivMore;
    this.ivReverse = ivReverse;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params come from parent; the addView below applies
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_book_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSourceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.action_bar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivReverse == null) {
        break missingId;
      }

      // llContent is the root itself, taken by cast instead of by lookup, so getRoot() and
      // llContent return the same view. A root that is not a LinearLayout throws
      // ClassCastException here, before any later lookup runs.
      LinearLayout llContent = (LinearLayout) rootView;

      // The lookup matches on the id's int value, so the layout's view must carry that exact id.
      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The found view is passed to ViewEmptyBinding.bind, and the resulting binding, not the raw
      // View, is what the viewEmpty field stores.
      ViewEmptyBinding binding_viewEmpty = ViewEmptyBinding.bind(viewEmpty);

      return new ActivityBookSourceBinding((LinearLayout) rootView, actionBar, ivMore, ivReverse,
          llContent, recyclerView, searchView, toolbar, binding_viewEmpty);
    }
    // Reached only through a break, so id holds the last id tried, whose view was null.
    // getResourceName turns that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
