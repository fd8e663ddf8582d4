/*
 * A plain FrameLayout that adds only the two standard view constructors and has no behaviour of
 * its own.
 */
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TextureContainer : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
