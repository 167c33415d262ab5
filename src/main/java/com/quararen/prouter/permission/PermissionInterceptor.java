/*
 * Route interceptor that asks for runtime permissions before opening a page whose destination
 * class carries a Permission annotation. Any case it cannot handle, such as no activity context,
 * no destination or no listed permissions, lets navigation go on and writes a log line. Otherwise
 * it requests the listed permissions on the activity's UI thread. It then either continues, or
 * tells PermissionDispatcher and interrupts with PermissionDeniedException.
 */
package com.quararen.prouter.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 需要权限的拦截器
 */
public class PermissionInterceptor implements IInterceptor {


    private static final String TAG = "PermissionInterceptor";

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        Context context = postcard == null ? null : postcard.getContext();
        // Without a callback nothing can resume or stop navigation, so it returns without doing
        // anything.
        if(callback == null ){
            return;
        }
        // The request is built on a FragmentActivity, so any other context skips the check.
        if (postcard == null || context == null || !(context instanceof FragmentActivity)) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).w("postcard is empty or context is not Activity");
            return;
        }
        Class<?> aClass = postcard.getDestination();
        if (aClass == null) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).w("destination class is null");
            return;
        }
        Permission permission = aClass.getAnnotation(Permission.class);
        if (permission == null) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).d("no permission annotation");
            return;
        }
        final String[] permissions = permission.value();
        if (permissions.length == 0) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).w("permissions is empty");
            return;
        }

        // A set drops repeated names, so a permission listed twice is requested once.
        final Set<String> permissionSet = new HashSet<>(6);
        permissionSet.addAll(Arrays.asList(permissions));

        final FragmentActivity activity = (FragmentActivity) context;

        // Posts to the activity's UI thread, so the request starts there whichever thread process
        // runs on; process returns before the user answers.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PermissionHelper(activity)
                        .request(permissionSet,
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        callback.onContinue(postcard);
                                    }

                                    @Override
                                    public void onDenied(String permission, String message) {
                                        // Listeners are told first, then navigation stops with the
                                        // refused permission as the cause.
                                        super.onDenied(permission, message);
                                        PermissionDispatcher.getInstance().onPermissionDenied(activity, permission);
                                        callback.onInterrupt(new PermissionDeniedException(permission));
                                    }
                                });
            }
        });


    }

    @Override
    public void init(Context context) {

    }
}
