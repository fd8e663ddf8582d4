// Stand-in for MarqueeView (not served): only the members this app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A flipper of text rows. The app only subclasses it (TextMarView), recolours its TextView children
 * and sets the private field "textColor" by reflection, so that field keeps its name and type.
 */
public class MarqueeView extends ViewFlipper {
    private int textColor = 0xff000000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
