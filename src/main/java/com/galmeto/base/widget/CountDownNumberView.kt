/*
 * Text view that counts down whole seconds from the downTime attribute, which defaults to 3. A
 * linear ValueAnimator runs from that count to zero over count times 1000 ms. Each frame rounds
 * the animated value up to show the seconds left, and the label changes to a skip prompt at zero.
 * When the animator ends and isNoticeFinish is set, the registered OnCountDownFinishListener is
 * called. destroy drops the animator, and startCountDown rebuilds it.
 */
package com.galmeto.base.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.galmeto.base.R

@SuppressLint("SetTextI18n")
class CountDownNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mAnimator: ValueAnimator? = null
    private var mListener: OnCountDownFinishListener? = null
    private var _count = 0
    /**
     * startCountDown and resumeCountDown set this flag. Pause, stop and the animation end clear
     * it. It only records state and does not drive the animator.
     */
    var isCountDowning = false//倒计时状态 true 正在 false完成
    private var mCountTime: Int = 0
    var isNoticeFinish = false//结束是否通知

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownNumberView)
        mCountTime = typedArray.getInteger(R.styleable.CountDownNumberView_downTime, 3)
        typedArray.recycle()

        setText("倒计时\n" + mCountTime + "s")

        this.textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        initAnimal()
        isNoticeFinish = true;
    }


    private fun initAnimal() {
        mAnimator = ValueAnimator.ofFloat(mCountTime.toFloat(), 0f).setDuration((1000 * mCountTime).toLong())
        mAnimator!!.interpolator = LinearInterpolator()
        mAnimator!!.repeatCount = 0
        // Example for 3 s: value 2.4 rounds up to 3 and value 0.3 to 1. Only the final value 0
        // shows the skip text.
        mAnimator!!.addUpdateListener { valueAnimator ->
            val count = Math.ceil((valueAnimator.animatedValue as Float).toDouble()).toInt()
            text = if (count > 0) "倒计时\n" + count + "s" else "点击\n跳过"
        }

        mAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {

            }

            // Cancelling a running ValueAnimator also ends it, so stopCountDown reaches this
            // callback too and notifies the listener unless isNoticeFinish is false.
            override fun onAnimationEnd(animator: Animator?) {
                if(isNoticeFinish)
                    mListener?.countDownFinished()
                isCountDowning = false
            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationRepeat(animator: Animator?) {

            }
        })
    }

    /**
     * 释放动画
     */
    fun destroy() {
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        // Until startCountDown recreates the animator, pause, resume and stop do nothing. The
        // listener field is kept.
        mAnimator = null
    }

    /**
     * pause倒计时
     */
    fun pauseCountDown() {
        isCountDowning = false
        mAnimator?.pause()
    }

    /**
     * resume倒计时
     */
    fun resumeCountDown() {
        isCountDowning = true
        mAnimator?.resume()
    }

    /**
     * 设置监听
     * @param listener
     */
    fun setAddCountDownListener(listener: OnCountDownFinishListener) {
        this.mListener = listener
    }

    /**
     * 开始倒计时
     */
    fun startCountDown() {
        if (mAnimator == null) {
            initAnimal()
        }
        mAnimator?.start()
        isCountDowning = true
    }


    fun stopCountDown() {
        isCountDowning = false
        mAnimator?.cancel()
    }


    interface OnCountDownFinishListener {
        fun countDownFinished()
    }
}
