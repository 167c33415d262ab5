/*
 * Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served), written for
 * this project: only the members its code calls. A binding keeps its root view; the project has no
 * generated data bindings.
 */
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {
    static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
        synchronized (BOUND) {
            BOUND.put(root, this);
        }
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
