/*
 * Receives picked paths; cancel and permission-denied handlers default to doing nothing.
 */
package com.fenrinor.mediapicker

interface PickCallback {

    fun onPathsSelected(pathList: List<String>)

    fun onCancel() {}

    fun onPermissionDenied(permission: String) {}
}
