/*
 * Gives typed, final references to a header layout's root ConstraintLayout, a CircleImageView and
 * a TextView. Either inflate overload builds the hierarchy and hands it to bind, which finds the
 * children in a fixed order and throws on the first one missing, so an instance is only ever
 * created with every field set.
 */
package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavigationHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView ivRead;

    /**
     * Not found by id: bind casts the root itself, so this field and getRoot() return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout naTop;

    @NonNull
    public final TextView tvNickname;

    private NavigationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivRead,
            @NonNull ConstraintLayout naTop, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivRead = ivRead;
        this.naTop = naTop;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static NavigationHeaderBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // A failed lookup breaks out of this block with id still naming that lookup, so only the
        // first missing view is reported, with iv_read checked before tv_nickname.
        missingId: {
            id = R.id.iv_read;
            CircleImageView ivRead = ViewBindings.findChildViewById(rootView, id);
            if (ivRead == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, before
            // tv_nickname is searched.
            ConstraintLayout naTop = (ConstraintLayout) rootView;

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            return new NavigationHeaderBinding((ConstraintLayout) rootView, ivRead, naTop, tvNickname);
        }
        // getResourceName turns the int id into its full resource name, so the message ends in
        // id/tv_nickname rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
