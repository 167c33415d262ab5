package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

/**
 * Binding for tab_view_icon_right. The root must be a LinearLayout holding a TextView with the
 * tabtext id.
 */
public final class TabViewIconRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tabtext;

    private TabViewIconRightBinding(@NonNull LinearLayout rootView, @NonNull TextView tabtext) {
        this.rootView = rootView;
        this.tabtext = tabtext;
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
    public static TabViewIconRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static TabViewIconRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params without attaching
        // it. Attaching happens below only when requested.
        View root = inflater.inflate(R.layout.tab_view_icon_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static TabViewIconRightBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // id is set before the lookup, so after the break it still names tabtext for the message.
        missingId: {
            id = R.id.tabtext;
            TextView tabtext = ViewBindings.findChildViewById(rootView, id);
            if (tabtext == null) {
                break missingId;
            }

            // The cast follows the lookup, so a non-LinearLayout root fails with
            // ClassCastException only once tabtext is found.
            return new TabViewIconRightBinding((LinearLayout) rootView, tabtext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
