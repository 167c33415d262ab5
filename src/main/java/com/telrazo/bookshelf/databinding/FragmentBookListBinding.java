/*
 * Binds fragment_book_list, rooted in a LinearLayout, to typed fields for eight child views plus a
 * nested ViewEmptyBinding. bind searches the ids in field order and returns a binding only when
 * all nine are present; otherwise it throws, naming the first one missing. The two inflate
 * overloads only produce the root view that bind then reads.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class FragmentBookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final CardView bannerContainer2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBookshelf;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final ViewEmptyBinding viewEmpty;

  private FragmentBookListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull CardView bannerContainer2, @NonNull ImageView ivBack, @NonNull ImageView ivDel,
      @NonNull ImageView ivSelectAll, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBookshelf, @NonNull TextView tvSelectCount,
      @NonNull ViewEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bannerContainer2 = bannerContainer2;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.ivSelectAll = ivSelectAll;
    this.refreshLayout = refreshLayout;
    this.rvBookshelf = rvBookshelf;
    this.tvSelectCount = tvSelectCount;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the returned view is the layout root; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_book_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bannerContainer2;
      CardView bannerContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bookshelf;
      RecyclerView rvBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (rvBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      // This is the last lookup, and the viewEmpty child is wrapped only after all eight views are
      // found, so ViewEmptyBinding.bind never runs when an earlier id fails.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewEmptyBinding binding_viewEmpty = ViewEmptyBinding.bind(viewEmpty);

      // The root must be a LinearLayout; any other type fails at this cast with
      // ClassCastException.
      return new FragmentBookListBinding((LinearLayout) rootView, actionBar, bannerContainer2,
          ivBack, ivDel, ivSelectAll, refreshLayout, rvBookshelf, tvSelectCount, binding_viewEmpty);
    }
    // The break leaves id at the failing lookup. For example, if action_bar through iv_del resolve
    // but iv_select_all does not, the message names iv_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
