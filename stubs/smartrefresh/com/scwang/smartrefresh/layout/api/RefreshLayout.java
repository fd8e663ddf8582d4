// Stand-in for SmartRefreshLayout 1.1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.animation.Interpolator;

/** The settings a DefaultRefreshInitializer may change. */
public interface RefreshLayout {
    /** How long the content takes to slide back, in ms. */
    RefreshLayout setReboundDuration(int duration);

    /** Header height in dp: a pull this far (after the drag rate) starts a refresh. */
    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setReboundInterpolator(Interpolator interpolator);

    /** Whether the content slides down with the header (else the header slides over it). */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Content moves this fraction of the finger's travel. */
    RefreshLayout setDragRate(float rate);
}
