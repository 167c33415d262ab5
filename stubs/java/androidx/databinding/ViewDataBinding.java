/*
 * Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served), written for
 * this project: only the members its code calls. The project has no generated data bindings.
 */
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
