/*
 * Leaves out permissions already granted. If any remain, it adds a RequestFragment with no UI that
 * carries them and the callback. The fragment asks in onCreate and scans the result for the first
 * denied and the first blocked permission. It then removes itself and calls the callback once: a
 * blocked permission gets the settings tip with its label, a plain denial a short refusal text.
 */
package com.quararen.permission;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Requests runtime permissions for a FragmentActivity through a headless fragment and reports the
 * result to a PermissionCallback. Permissions already granted are not asked for again.
 */
public class PermissionHelper {

    static final String SETTINGS_TIP = "需要权限，请在「设置」-「系统设置」";
    private static final String FRAGMENT_TAG = "com.quararen.permission.PermissionHelper";
    /**
     * Compared in onRequestPermissionsResult so that results of any other request are ignored.
     */
    private static final int REQUEST_CODE = 0x5051;

    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void request(Set<String> permissions, PermissionCallback callback) {
        request(permissions.iterator(), callback);
    }

    public void request(Iterator<String> permissions, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        while (permissions.hasNext()) {
            String permission = permissions.next();
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // If the input is empty or every permission is granted, onGranted runs at once and no
        // fragment is added.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing;
        fragment.callback = callback;
        // commitNowAllowingStateLoss adds the fragment synchronously and does not throw if the
        // activity state is already saved.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    private static String label(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            CharSequence label = info.loadLabel(pm);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Fallback when the permission is unknown or has no label: the text after the last dot, so
        // android.permission.CAMERA gives CAMERA, and a name with no dot is returned whole.
        return permission.substring(permission.lastIndexOf('.') + 1);
    }

    public static class RequestFragment extends Fragment {

        List<String> permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only request() sets these fields. A fragment the system recreates has them null, so
            // it removes itself and asks nothing.
            if (permissions == null || callback == null) {
                remove();
                return;
            }
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Clearing callback first means the result is delivered at most once.
            PermissionCallback result = callback;
            callback = null;
            String denied = null;
            String blocked = null;
            for (String permission : permissions) {
                int index = indexOf(names, permission);
                // A permission missing from names, or beyond the end of grantResults, counts as
                // denied. This covers a cancelled request, where both arrays are empty.
                if (index < 0 || index >= grantResults.length || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (denied == null) {
                        denied = permission;
                    }
                    // A denial with no rationale to show means the permission can now only be
                    // granted in system settings. index >= 0 excludes permissions that are missing
                    // from the result.
                    if (blocked == null && index >= 0 && !shouldShowRequestPermissionRationale(permission)) {
                        blocked = permission;
                    }
                }
            }
            PackageManager pm = requireContext().getPackageManager();
            remove();
            if (denied == null) {
                result.onGranted();
                return;
            }
            if (blocked != null) {
                result.onDenied(blocked, SETTINGS_TIP + "中开启「" + label(pm, blocked) + "」权限");
            } else {
                result.onDenied(denied, "已拒绝「" + label(pm, denied) + "」权限");
            }
        }

        private static int indexOf(String[] names, String permission) {
            for (int i = 0; i < names.length; i++) {
                if (permission.equals(names[i])) {
                    return i;
                }
            }
            return -1;
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
