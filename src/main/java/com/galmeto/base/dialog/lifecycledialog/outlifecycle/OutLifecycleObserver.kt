package com.galmeto.base.dialog.lifecycledialog.outlifecycle

/**
 * Marker for observers of lifecycle events beyond those androidx Lifecycle reports.
 */
interface OutLifecycleObserver
