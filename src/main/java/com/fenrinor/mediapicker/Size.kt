/*
 * Crop aspect ratio; PhotoRequestFragment crops only when both values are at least 1.
 */
package com.fenrinor.mediapicker

class Size(
    var aspectX: Int,
    var aspectY: Int
)
