/*
 * Shows a countdown from a set number of seconds, redrawing its label on each animator tick and
 * telling a listener when the count ends. A single ValueAnimator does the counting. The start,
 * pause, resume and stop methods only drive that animator and keep isCountDowning in step with it.
 * destroy drops the animator and its listeners, and startCountDown then builds a fresh one.
 */
package com.telrazo.bookshelf.splash.customview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telrazo.bookshelf.R

class CountDownNumberView : AppCompatTextView {
    /**
     * 总时间
     */
    private var mCountTime = 0
    /**
     * 是否正在倒计时
     */
    var isCountDowning = false
    private var mAnimator: ValueAnimator? = null

    constructor(context: Context):this(context,null)
    constructor(context: Context,attributeSet: AttributeSet?):this(context,attributeSet,android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CountDownNumberView)
        // countDownTime, defaulting to 3 seconds when unset.
        mCountTime = obtainStyledAttributes.getInteger(R.styleable.CountDownNumberView_countDownTime, 3)
        obtainStyledAttributes.recycle()
        // Shows the full count before the animator starts, e.g. "倒计时\n3s" for the default of 3.
        text = "倒计时\n${mCountTime}s"
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER
        initAnimator()
        isNoticeFinish = true
    }

    /**
     * Calling this while already running restarts from the full count, as ValueAnimator.start
     * does.
     */
    fun startCountDown() {
        if (mAnimator == null)
            initAnimator()
        mAnimator?.start()
        isCountDowning = true
    }

    fun pauseCountDown() {
        isCountDowning = false
        mAnimator?.pause()
    }

    fun resumeCountDown() {
        isCountDowning = true
        mAnimator?.resume()
    }

    fun stopCountDown() {
        isCountDowning = false
        // ValueAnimator.cancel also fires onAnimationEnd, so stopping notifies the listener unless
        // isNoticeFinish is false.
        mAnimator?.cancel()
    }

    private fun initAnimator() {
        mAnimator =
            ValueAnimator.ofInt(mCountTime, 0).setDuration((mCountTime * 1000).toLong())
        mAnimator?.repeatCount = 0
        mAnimator?.addUpdateListener {
            val data = it.animatedValue as Int
            // At 0 the label switches to a tap-to-skip prompt instead of a seconds count.
            text = if (data > 0) {
                "倒计时\n${data}s"
            } else {
                "点击\n跳过"
            }
        }
        mAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (isNoticeFinish)
                    mListener?.countDownFinished()
                isCountDowning = false
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    /**
     * Lets callers suppress the finish callback, for example before stopping the count early.
     */
    var isNoticeFinish = true
    private var mListener: OnCountDownFinishListener? = null
    fun setAddCountDownListener(listener: OnCountDownFinishListener) {
        mListener = listener
    }

    interface OnCountDownFinishListener {
        fun countDownFinished()
    }

    /**
     * No callbacks fire after this until startCountDown rebuilds the animator, which reattaches
     * both listeners and reuses mListener.
     */
    fun destroy() {
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        mAnimator = null
    }
}
