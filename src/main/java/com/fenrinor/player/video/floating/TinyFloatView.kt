/*
 * A frame layout that the user can drag around the screen by changing its translation, but only
 * while modeProvider returns 23. onInterceptTouchEvent records where a touch starts and takes over
 * the gesture once the pointer has moved more than 20 px, so child views still get taps.
 * onTouchEvent then moves the view by each raw pointer step and drops any step that would push it
 * past a screen edge. Both handlers share lastX and lastY as the previous pointer position.
 */
package com.fenrinor.player.video.floating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.PalyerUtil
import kotlin.math.abs

class TinyFloatView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * When this is null, the view never intercepts or drags and touches pass through as normal.
     */
    var modeProvider: (()->Int)? = null


    private var lastX: Float = 0f
    private var lastY: Float = 0f

    private fun moveBy(diffX: Float, diffY: Float) {
        if (diffX != 0f || diffY != 0f) {
            translationX += diffX
            translationY += diffY
        }
    }

    fun resetTranslation(){
        translationX = 0f
        translationY = 0f
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastX = ev.rawX
            lastY = ev.rawY
            return super.onInterceptTouchEvent(ev)

        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            modeProvider?.let {
                // only mode 23 lets the view be dragged
                if (it.invoke() == 23) {
                    val diffX = ev.rawX - lastX
                    val diffY = ev.rawY - lastY
                    // Example: a down at rawX 100 and a move to 115 is not intercepted, but a move
                    // to 125 gives a step of 25 px, so the gesture is taken from the children.
                    return abs(diffX) > 20 || abs(diffY) > 20
                }
            }

        }
        return super.onInterceptTouchEvent(ev)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        LogUtil.d("   TinyFloatView onMeasure" + heightSize+"    w"+widthSize)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        modeProvider?.let {
            if (it.invoke() != 23) {
                return super.onTouchEvent(event)
            }

            var diffX: Float
            var diffY: Float

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    // Returning true claims the gesture, so the following move events come to this
                    // view.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    diffX = event.rawX - lastX
                    diffY = event.rawY - lastY

                    val screenW = PalyerUtil.getScreenWidth(context)
                    val screenH = PalyerUtil.getScreenHeight(context)
                    // The position is updated before the bounds check, so a refused step is
                    // discarded instead of piling up into a jump later.
                    lastX = event.rawX
                    lastY = event.rawY
                    // x and y already include the translation. For example, with x at 10 a step of
                    // -15 would give -5, so the move is refused.
                    if (x+diffX<0f||x+diffX+width>screenW||y+diffY<0f||y+diffY+height>screenH){
                        return true
                    }
                    moveBy(diffX, diffY)
                    return true
                }
                else -> {}
            }


        }

        return super.onTouchEvent(event)
    }
}
