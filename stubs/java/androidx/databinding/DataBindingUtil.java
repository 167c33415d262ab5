/*
 * Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served), written
 * for this project: only the members its code calls. With no generated data bindings in the project,
 * no view is a binding layout.
 */
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + root.getTag());
    }
}
