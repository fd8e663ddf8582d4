package com.galmeto.base.dialog.lifecycledialog.gravity

/**
 * Where a dialog's window sits: centred (content size), at the bottom (full width), or full height.
 */
enum class GravityEnum {
    Center,
    Bottom,
    HeightFullScreen
}
