package com.telrazo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrazo.bookshelf.R;

/**
 * Binding for layout_menu_logout, which has no child fields; only the root is kept, and it must be
 * a ConstraintLayout.
 */
public final class LayoutMenuLogoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutMenuLogoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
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
    public static LayoutMenuLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static LayoutMenuLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_menu_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static LayoutMenuLogoutBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime. This check throws an NPE with the message
        // "rootView" instead of storing a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new LayoutMenuLogoutBinding((ConstraintLayout) rootView);
    }
}
