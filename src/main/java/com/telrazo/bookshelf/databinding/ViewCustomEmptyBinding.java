package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.bookshelf.R;

/**
 * Binding for view_custom_empty. The root must be a LinearLayout with a TextView empty_text and an
 * ImageView img.
 */
public final class ViewCustomEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView img;

    private ViewCustomEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
            @NonNull LinearLayout emptyView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.img = img;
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
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is given only for layout params. Attaching is a separate step below, taken only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_custom_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static ViewCustomEmptyBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // Lookups run in field order, so if both children are missing, empty_text is the one
        // reported.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // emptyView is the root itself, not a looked-up child, so it can never be reported
            // missing. emptyView and getRoot() return the same object. The cast runs only after
            // empty_text is found.
            LinearLayout emptyView = (LinearLayout) rootView;

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            return new ViewCustomEmptyBinding((LinearLayout) rootView, emptyText, emptyView, img);
        }
        // An id absent from the resources makes getResourceName throw Resources.NotFoundException
        // instead of the NPE.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
