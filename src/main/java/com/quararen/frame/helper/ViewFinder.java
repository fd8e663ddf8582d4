/*
 * Finds a view by id in an activity or under a root view, typed by the caller; a null activity
 * yields null.
 */
package com.quararen.frame.helper;

import android.app.Activity;
import android.view.View;

@Deprecated
public class ViewFinder {

    public static <T extends View> T findActivityView(Activity activity, int viewId) {
        if (activity == null) {
            return null;
        }
        return (T) activity.findViewById(viewId);
    }

    public static <T extends View> T findChildView(View rootView, int viewId) {
        return rootView.findViewById(viewId);
    }
}
