/*
 * Counts down in one-second steps by having a Handler re-send one message to itself, reporting
 * each remaining value to a listener and then the finish. start() sends the first message. Each
 * handled message reports millis, then either subtracts 1000 and reschedules, or at zero or below
 * posts the finish half a second later. As a lifecycle observer it hides ticks while paused and
 * drops pending messages on destroy.
 */
package com.telrazo.bookshelf.utils

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class TimeCountUtil(millisInFuture: Long) : LifecycleObserver {

    private var isPause: Boolean = false
    val WHAT = 0x66
    val millisInFuture: Long
    var millis: Long = 0
    private var timeCountUtilListener: TimeCountUtilListener? = null
    var isCountDownTimering: Boolean = false
        private set

    private val handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            if(msg.what != WHAT)return

            onTick(millis)
            // Starting at 3000 reports 3000, 2000, 1000 and 0. Starting at 2500 reports 2500,
            // 1500, 500 and -500.
            if (millis <= 0) {
                isCountDownTimering = false
                removeMessages(WHAT)
                postDelayed({ onFinish() },500)
            } else {
                millis -= 1000
                sendEmptyMessageDelayed(WHAT,1000)
            }
        }
    }


    init {
        this.millisInFuture = millisInFuture
        this.millis = this.millisInFuture
    }

    /**
     * Changes only the count, so a running countdown reports the new value on its next tick.
     */
    fun resetMillis(millis: Long = this.millisInFuture) {
        this.millis = millis
    }

    fun start() {
        // Prevents a second message chain, which would double the tick rate.
        if (isCountDownTimering) {
            return
        }
        isCountDownTimering = true
        startSchedule()
    }


    private fun startSchedule() {
        handler.sendEmptyMessage(WHAT)
    }




    fun getTimeCountUtilListener(): TimeCountUtilListener? {
        return timeCountUtilListener
    }

    fun setTimeCountUtilListener(timeCountUtilListener: TimeCountUtilListener?) {
        this.timeCountUtilListener = timeCountUtilListener
    }

    fun onFinish() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false

        timeCountUtilListener?.onFinish()
    }

    fun onTick(millisUntilFinished: Long) {
        isCountDownTimering = true
        // Paused ticks are skipped, not delayed, so the countdown still ends on time.
        if(isPause)return
        timeCountUtilListener?.onTick(millisUntilFinished)
        Log.d("onTick", "onTick $millisUntilFinished")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The pending finish goes too, so the listener hears nothing after its owner is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        isPause = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner){
        isPause = true
    }

    /**
     * Leaves millis where it stopped, so start() resumes from there unless resetMillis is called.
     */
    fun cancel() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false
    }

    interface TimeCountUtilListener {
        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }
}
