/*
 * Gives typed, final references to a RelativeLayout popup root and seven TextViews. Either inflate
 * overload builds the hierarchy and hands it to bind, which searches the root's descendants for
 * seven ids in order, from tv_check through tv_url_add. It either builds an instance with every
 * field set or throws NullPointerException naming the first id not found.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

public final class PopupMoreSourceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLocalAdd;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final TextView tvUrlAdd;

    private PopupMoreSourceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCheck,
            @NonNull TextView tvDelete, @NonNull TextView tvLocalAdd, @NonNull TextView tvNew,
            @NonNull TextView tvSelect, @NonNull TextView tvSign, @NonNull TextView tvUrlAdd) {
        this.rootView = rootView;
        this.tvCheck = tvCheck;
        this.tvDelete = tvDelete;
        this.tvLocalAdd = tvLocalAdd;
        this.tvNew = tvNew;
        this.tvSelect = tvSelect;
        this.tvSign = tvSign;
        this.tvUrlAdd = tvUrlAdd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static PopupMoreSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static PopupMoreSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater resolves the root against parent but never attaches it. Attaching is left
        // to the addView below, so both inflate paths end in the same bind call.
        View root = inflater.inflate(R.layout.popup_more_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static PopupMoreSourceBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // Seven lookups share one id variable and one exit, and each sets id before searching, so
        // a break leaves id on the failed lookup. With tv_select absent, tv_check, tv_delete,
        // tv_local_add and tv_new pass, the fifth lookup breaks, and tv_sign and tv_url_add are
        // never searched.
        missingId: {
            id = R.id.tv_check;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_local_add;
            TextView tvLocalAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalAdd == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tv_url_add;
            TextView tvUrlAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlAdd == null) {
                break missingId;
            }

            // Only here is rootView cast to RelativeLayout, so a root of another type throws
            // ClassCastException after every view has been found.
            return new PopupMoreSourceBinding((RelativeLayout) rootView, tvCheck, tvDelete, tvLocalAdd, tvNew, tvSelect,
                    tvSign, tvUrlAdd);
        }
        // getResourceName maps the int id back to its full resource name, so the message names the
        // missing view; in the example above it ends in id/tv_select.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
