// Stand-in for SmartRefreshLayout 1.1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Settings applied to every SmartRefreshLayout when it is made. */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
