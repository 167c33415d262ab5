package com.quararen.permission;

/**
 * Result of a PermissionHelper request: onGranted when every permission is granted, otherwise one
 * onDenied call with the first denied permission and a message for the user. A message starting
 * with "需要权限，请在「设置」-「系统设置」" means the permission can now only be granted in system settings.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    /**
     * Optional: the default ignores denials, so only onGranted has to be implemented.
     */
    public void onDenied(String permission, String message) {
    }
}
