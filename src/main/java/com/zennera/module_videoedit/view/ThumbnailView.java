/*
 * Lets the user pick a trim range by dragging two borders, leftX and rightX. onSizeChanged resets
 * both borders to span the whole strip, and onDraw paints the shade, handles and frame lines from
 * their positions. On ACTION_DOWN, onTouchEvent picks a handle and stores it in dragging. Each
 * following move clamps that border, redraws, and reports both borders through onScrollBorder. On
 * ACTION_UP or ACTION_CANCEL, onScrollEnd is called if a drag took place.
 */
package com.zennera.module_videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The trim frame laid over the thumbnail strip: a left and a right handle that can be dragged
 * while the crop is unlocked. Outside the handles the strip is dimmed. Border positions are in
 * this view's pixels; the strip itself starts one handle width in from each side.
 */
public class ThumbnailView extends View {

    /**
     * 10 dp in pixels, for example 30 px at density 3. It is also the smallest gap allowed between
     * the two borders.
     */
    private final float handleWidth;

    /**
     * The value -1 until the first onSizeChanged, so leftBorderX returns -1 before layout.
     */
    private float leftX = -1;

    private float rightX = -1;

    private boolean cropLocked;

    /** 1 while the left handle is dragged, 2 for the right one, 0 otherwise. */
    private int dragging;

    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint shadePaint = new Paint();

    private OnScrollBorderListener listener;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handleWidth = 10 * getResources().getDisplayMetrics().density;
        handlePaint.setColor(Color.parseColor("#A282FF"));
        // The frame lines along the top and bottom are a third of a handle wide.
        handlePaint.setStrokeWidth(handleWidth / 3);
        shadePaint.setColor(Color.parseColor("#99000000"));
    }

    public void setCropLocked(boolean cropLocked) {
        this.cropLocked = cropLocked;
        invalidate();
    }

    public float leftBorderX() {
        return leftX;
    }

    public float rightBorderX() {
        return rightX;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets the selection to the full strip and drops any dragged position.
        // For example, width 1080 with a 30 px handle gives 30 and 1050.
        leftX = handleWidth;
        rightX = w - handleWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        // When leftX equals handleWidth, this rectangle is empty and nothing is shaded.
        canvas.drawRect(handleWidth, 0, leftX, h, shadePaint);
        canvas.drawRect(rightX, 0, getWidth() - handleWidth, h, shadePaint);
        // When locked, only the shade is drawn, with no handles or frame.
        if (cropLocked) {
            return;
        }
        // Handles sit outside the selection: the left handle ends at leftX and the right handle
        // starts at rightX.
        canvas.drawRect(leftX - handleWidth, 0, leftX, h, handlePaint);
        canvas.drawRect(rightX, 0, rightX + handleWidth, h, handlePaint);
        canvas.drawLine(leftX, 0, rightX, 0, handlePaint);
        canvas.drawLine(leftX, h, rightX, h, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropLocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left hit zone reaches two handle widths left of leftX and one width right of
                // it; with leftX 30 and handle 30 that is x from -30 to 60. Left is tested first,
                // so the left handle wins where the two zones overlap.
                if (x >= leftX - 2 * handleWidth && x <= leftX + handleWidth) {
                    dragging = 1;
                } else if (x >= rightX - handleWidth && x <= rightX + 2 * handleWidth) {
                    dragging = 2;
                } else {
                    dragging = 0;
                }
                // Returning false on a miss lets the view skip the rest of that gesture.
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Keeps leftX between handleWidth and one handle width short of rightX; with
                    // rightX 500, handle 30 and x 490, leftX becomes 470.
                    leftX = Math.max(handleWidth, Math.min(x, rightX - handleWidth));
                } else if (dragging == 2) {
                    // Keeps rightX between one handle width past leftX and one handle width from
                    // the right edge.
                    rightX = Math.min(getWidth() - handleWidth, Math.max(x, leftX + handleWidth));
                } else {
                    return false;
                }
                invalidate();
                if (listener != null) {
                    listener.onScrollBorder(leftX, rightX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onScrollEnd is sent only when a handle was actually dragged.
                if (dragging != 0 && listener != null) {
                    listener.onScrollEnd();
                }
                dragging = 0;
                return true;
            default:
                return dragging != 0;
        }
    }

    public interface OnScrollBorderListener {
        void onScrollEnd();

        void onScrollBorder(float leftX, float rightX);
    }
}
