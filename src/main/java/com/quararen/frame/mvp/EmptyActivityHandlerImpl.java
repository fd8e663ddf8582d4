package com.quararen.frame.mvp;

import android.app.Activity;

import com.quararen.frame.IActivityHandler;

/**
 * Handler for a presenter whose view is gone: there is no activity.
 */
class EmptyActivityHandlerImpl implements IActivityHandler {

    @Override
    public Activity getActivityContext() {
        return null;
    }
}
