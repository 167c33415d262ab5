/*
 * Keeps a process-wide list of weakly held listeners and tells each live one when a permission is
 * refused. Listeners are held by WeakReference, so one no longer referenced elsewhere drops out,
 * and cleared entries are pruned as onPermissionDenied walks the list.
 */
package com.quararen.prouter.permission;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionDispatcher {

    private static final PermissionDispatcher ourInstance = new PermissionDispatcher();

    private List<WeakReference<PermissionInterceptorCallback>> list;

    public static PermissionDispatcher getInstance() {
        return ourInstance;
    }

    private PermissionDispatcher() {
        list = new ArrayList<>(4);
    }

    public void addPermissionInterceptorCallback(PermissionInterceptorCallback callback) {
        // Duplicates are found by identity, so the same object is added only once; a null callback
        // is ignored.
        if (!listContains(list, callback) && callback != null) {
            list.add(new WeakReference<PermissionInterceptorCallback>(callback));
        }
    }

    public void onPermissionDenied(FragmentActivity context, String permission) {
        Iterator<WeakReference<PermissionInterceptorCallback>> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeakReference<PermissionInterceptorCallback> next = iterator.next();
            // The cleared entry is removed through the iterator so the walk can go on; get then
            // yields null and the call is skipped.
            if (next.get() == null) {
                iterator.remove();
            }
            PermissionInterceptorCallback callback = next.get();
            if (callback != null) {
                callback.onPermissionDenied(context,permission);
            }
        }
    }

    private static boolean listContains(List list, Object target) {
        for (Object o : list) {
            if (!(o instanceof WeakReference)) {
                continue;
            }
            WeakReference reference = (WeakReference) o;
            // Cleared references never match, so a null target is never reported as present.
            if (reference.get() != null && reference.get() == target) {
                return true;
            }
        }
        return false;
    }

    public interface PermissionInterceptorCallback {

        /**
         * 权限被拒绝
         * @param context context
         * @param permissionName 拒绝的权限
         */
        void onPermissionDenied(FragmentActivity context, String permissionName);
    }

}
