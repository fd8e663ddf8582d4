// Stand-in for SmartRefreshLayout 1.1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout's handle given to its header on start; the app's header calls nothing on it. */
public interface RefreshKernel {
}
