package com.qw.curtain.lib;

import android.view.View;

/**
 * A view the guide leaves uncovered.
 */
public class HollowInfo {

    public View targetView;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
