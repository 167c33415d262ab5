/*
 * Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served), written
 * for this project: only the members its code calls. bind(root) gives the binding made for that root;
 * with no generated data bindings in the project, any other view is not a binding layout.
 */
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding;
        synchronized (ViewDataBinding.BOUND) {
            binding = ViewDataBinding.BOUND.get(root);
        }
        if (binding == null) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + root.getTag());
        }
        return (T) binding;
    }
}
