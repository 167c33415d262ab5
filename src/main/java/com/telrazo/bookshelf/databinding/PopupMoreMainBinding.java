/*
 * Gives typed, final references to a RelativeLayout popup root and six TextViews. Either inflate
 * overload builds the hierarchy and passes it to bind, and bind searches the root's descendants
 * for each id in declaration order. It either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find.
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

public final class PopupMoreMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvLocalAdddd;

    @NonNull
    public final TextView tvUrlAdd;

    @NonNull
    public final TextView tvUrlAddSource;

    @NonNull
    public final TextView tvUrlClearAds;

    @NonNull
    public final TextView tvWeb;

    private PopupMoreMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCache,
            @NonNull TextView tvLocalAdddd, @NonNull TextView tvUrlAdd, @NonNull TextView tvUrlAddSource,
            @NonNull TextView tvUrlClearAds, @NonNull TextView tvWeb) {
        this.rootView = rootView;
        this.tvCache = tvCache;
        this.tvLocalAdddd = tvLocalAdddd;
        this.tvUrlAdd = tvUrlAdd;
        this.tvUrlAddSource = tvUrlAddSource;
        this.tvUrlClearAds = tvUrlClearAds;
        this.tvWeb = tvWeb;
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
    public static PopupMoreMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static PopupMoreMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached and is added with addView afterwards only when
        // attachToParent is true. When parent is null, the root's layout_ attributes are not
        // turned into layout parameters.
        View root = inflater.inflate(R.layout.popup_more_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static PopupMoreMainBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // Each lookup assigns id before searching, so breaking out leaves id on the view that
        // failed. For example, with tv_url_add absent the first two lookups pass, the third breaks
        // with id equal to R.id.tv_url_add, and the last three are never checked.
        missingId: {
            id = R.id.tv_cache;
            TextView tvCache = ViewBindings.findChildViewById(rootView, id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_local_adddd;
            TextView tvLocalAdddd = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalAdddd == null) {
                break missingId;
            }

            id = R.id.tv_url_add;
            TextView tvUrlAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlAdd == null) {
                break missingId;
            }

            id = R.id.tv_url_add_source;
            TextView tvUrlAddSource = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlAddSource == null) {
                break missingId;
            }

            id = R.id.tv_url_clear_ads;
            TextView tvUrlClearAds = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlClearAds == null) {
                break missingId;
            }

            id = R.id.tv_web;
            TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
            if (tvWeb == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root of another type still
            // gets every view checked before it throws ClassCastException.
            return new PopupMoreMainBinding((RelativeLayout) rootView, tvCache, tvLocalAdddd, tvUrlAdd, tvUrlAddSource,
                    tvUrlClearAds, tvWeb);
        }
        // getResourceName converts the int id into its full resource name, so the exception
        // message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
