/*
 * Gives typed, final references to a RelativeLayout popup root and three TextViews. Either inflate
 * overload builds the hierarchy and passes it to bind, which looks up the three ids among the
 * root's descendants in a fixed order. It either returns a complete instance or throws
 * NullPointerException for the first id missing.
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

public final class PopupMoreReplaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDeleteAll;

    @NonNull
    public final TextView tvLocalAdd;

    @NonNull
    public final TextView tvUrlAdd;

    /**
     * Called only from bind after every lookup has succeeded, so none of the four arguments is
     * null.
     */
    private PopupMoreReplaceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDeleteAll,
            @NonNull TextView tvLocalAdd, @NonNull TextView tvUrlAdd) {
        this.rootView = rootView;
        this.tvDeleteAll = tvDeleteAll;
        this.tvLocalAdd = tvLocalAdd;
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
    public static PopupMoreReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static PopupMoreReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets a non-null parent supply layout parameters, and the
        // explicit addView below attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_more_replace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static PopupMoreReplaceBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // The order decides which view is reported. If both tv_local_add and tv_url_add are
        // absent, the break at tv_local_add leaves id equal to R.id.tv_local_add, and tv_url_add
        // is never searched.
        missingId: {
            id = R.id.tv_delete_all;
            TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAll == null) {
                break missingId;
            }

            id = R.id.tv_local_add;
            TextView tvLocalAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalAdd == null) {
                break missingId;
            }

            id = R.id.tv_url_add;
            TextView tvUrlAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvUrlAdd == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only at this point, after all three views have been
            // found.
            return new PopupMoreReplaceBinding((RelativeLayout) rootView, tvDeleteAll, tvLocalAdd, tvUrlAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
