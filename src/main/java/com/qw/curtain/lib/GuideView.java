/*
 * Paints a translucent black layer and clears one rectangle for each HollowInfo's target view.
 * Each target's screen position is shifted into this view's own coordinates. setHollowInfos swaps
 * the targets and redraws.
 */
package com.qw.curtain.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * A dim full-screen layer with a clear hole over each hollow's target view.
 */
public class GuideView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HollowInfo[] hollowInfos = new HollowInfo[0];

    public GuideView(Context context) {
        super(context);
        // CLEAR erases only pixels in a layer of this view's own, and the software layer gives it
        // one, so holes show what lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHollowInfos(HollowInfo... hollowInfos) {
        // The given array is kept as the field. invalidate schedules onDraw so the new holes get
        // cut.
        this.hollowInfos = hollowInfos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // #99000000 is black with alpha 0x99, about 60% opacity.
        canvas.drawColor(Color.parseColor("#99000000"));
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] loc = new int[2];
        for (HollowInfo info : hollowInfos) {
            View target = info.targetView;
            target.getLocationOnScreen(loc);
            // Subtracting this view's screen position turns screen coordinates into canvas ones.
            // For example, a target at (100, 300) with the guide at (0, 75) gives a hole starting
            // at (100, 225).
            float left = loc[0] - self[0];
            float top = loc[1] - self[1];
            canvas.drawRect(new RectF(left, top, left + target.getWidth(), top + target.getHeight()), paint);
        }
    }
}
