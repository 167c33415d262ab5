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
 * Typed access to the views of the items_dialog layout. The root must be a LinearLayout that
 * contains a TextView for strItem.
 */
public final class ItemsDialogBinding implements ViewBinding {
    @NonNull
    public final TextView strItem;
    @NonNull
    private final LinearLayout rootView;

    private ItemsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView strItem) {
        this.rootView = rootView;
        this.strItem = strItem;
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
    public static ItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ItemsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lets the inflater build layout params, but nothing is attached yet. The root
        // is added below only when attachToParent is set, and it is bound either way.
        View root = inflater.inflate(R.layout.items_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view hierarchy to the given layout resource.
     */
    @NonNull
    public static ItemsDialogBinding bind(@NonNull View rootView) {
        // id holds the first required view that is missing
        int id;
        // Each break leaves id at the view that was just looked up, so the message below names the
        // missing one.
        missingId: {
            id = R.id.strItem;
            TextView strItem = ViewBindings.findChildViewById(rootView, id);
            if (strItem == null) {
                break missingId;
            }

            // The cast comes only after the child is found, so a root of another type fails here
            // with ClassCastException.
            return new ItemsDialogBinding((LinearLayout) rootView, strItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
