/*
 * Keeps the list that the lifecycle callbacks fill: an activity is appended in onActivityCreated
 * and removed in onActivityDestroyed, so the tail is the newest living one. Lookups read the list
 * under its own lock. The finish methods work on a copy instead, so a removal made while they loop
 * cannot disturb the iteration. One shared instance is used, both through get() and through the
 * static getActivity.
 */
package com.quararen.ut.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the created, not yet destroyed activities, fed by the activity lifecycle callbacks that
 * AppCache.setContext registers. The last created one is the current activity.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    /**
     * The most recently created activity of the given class that is still on the stack, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        synchronized (INSTANCE.activities) {
            // Walks from the tail so the newest match wins; the class must match exactly, so an
            // instance of a subclass is not returned.
            for (int i = INSTANCE.activities.size() - 1; i >= 0; i--) {
                Activity activity = INSTANCE.activities.get(i);
                if (activity.getClass() == cls) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity currentActivity() {
        synchronized (activities) {
            // An empty stack yields null.
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Does nothing when no activity is tracked; a finished activity stays in the list until its
     * onActivityDestroyed runs.
     */
    public void finishTopActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Finishes every tracked instance of exactly this class, not only the newest one.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    /**
     * The copy is taken under the lock, so callers can finish activities without holding it.
     */
    private List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            // Activity does not override equals, so this removes by identity, taking out only the
            // first occurrence.
            activities.remove(activity);
        }
    }

    /**
     * The remaining callbacks are not needed to track the stack.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
