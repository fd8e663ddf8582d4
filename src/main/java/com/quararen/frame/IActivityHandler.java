package com.quararen.frame;

import android.app.Activity;

/**
 * Gives code outside a screen (presenters, view models) the activity it works for.
 */
public interface IActivityHandler {
    Activity getActivityContext();
}
