package com.quararen.frame;

import android.app.Activity;

/**
 * Gives a ViewModel the activity that hosts it.
 */
public interface IActivityHandler {
    /**
     * FinalActivity implements this by returning itself.
     */
    Activity getActivityContext();
}
