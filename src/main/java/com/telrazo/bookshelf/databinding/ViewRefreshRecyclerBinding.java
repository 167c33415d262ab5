/*
 * Gives typed, final references to a LinearLayout root, a RecyclerView and a RefreshProgressBar.
 * Either inflate overload builds the hierarchy and passes it to bind, which casts the root first
 * and then finds recycler_view and rpb among its descendants. It returns a complete instance or
 * throws NullPointerException for the first id missing.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.widget.recycler.refresh.RefreshProgressBar;

public final class ViewRefreshRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind sets it to the root itself, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshProgressBar rpb;

    private ViewRefreshRecyclerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
            @NonNull RecyclerView recyclerView, @NonNull RefreshProgressBar rpb) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.rpb = rpb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ViewRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ViewRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_refresh_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static ViewRefreshRecyclerBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        missingId: {
            // The cast runs before any id is assigned, so a root that is not a LinearLayout throws
            // ClassCastException before either lookup. The id is still definitely assigned at the
            // throw below, because every break follows an assignment.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Searched only if recycler_view was found; otherwise id stays R.id.recycler_view and
            // the message names that view.
            id = R.id.rpb;
            RefreshProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
            if (rpb == null) {
                break missingId;
            }

            return new ViewRefreshRecyclerBinding((LinearLayout) rootView, llContent, recyclerView, rpb);
        }
        // getResourceName turns the int id into a full resource name, for instance one ending in
        // id/rpb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
