/*
 * UI helpers: raising a ViewModel loading flag for the life of an Rx request, throttling clicks,
 * and overriding RecyclerView fling limits. Click throttling relies on one file-level timestamp
 * that every view shares. The fling setters write RecyclerView's private fields through
 * reflection.
 */
package com.telrazo.bookshelf.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.Observable
import java.lang.reflect.Field

/**
 * 请求期间显示加载框
 */
fun <T : Any> Observable<T>.withShowLoading(viewModel: BaseViewModel): Observable<T> {
    // doOnSubscribe sets the flag at subscription, and doFinally clears it on completion, error or
    // disposal. Assigning LiveData.value requires the main thread, so both points must run there.
    return this.doFinally { viewModel.showLoadingLiveData.value = false }
            .doOnSubscribe { viewModel.showLoadingLiveData.value = true }
}

private val TIME: Int = 1000//两次点击间隔不能少于1000ms
/**
 * Shared by every view using doubleCheckClick, so a click on one view also blocks clicks on any
 * other view for a second.
 */
private var lastClickTime: Long = 0

/**
 * 防多次点击
 */
fun View.doubleCheckClick(func: (View) -> Unit) {
    this.setOnClickListener {
        if (!isFastDoubleClick()) {
            func(it)
        }
    }
}

fun isFastDoubleClick(): Boolean {
    val time = System.currentTimeMillis()
    val timeD = time - lastClickTime
    // With the last accepted click at 1000 ms, a click at 1500 is ignored and leaves the timestamp
    // unchanged; a click at 2100 is accepted. A zero or negative gap is also accepted.
    return if (0 < timeD && timeD < TIME) {
        true
    } else {
        lastClickTime = time
        false
    }
}


/**
 * 设置recycleView fling速度
 */
fun RecyclerView.setMaxFlingVelocity(velocity: Int) {
    try {
        // The field is RecyclerView's own, so it is looked up there for subclasses too.
        val field = RecyclerView::class.java.getDeclaredField("mMaxFlingVelocity")
        field.isAccessible = true
        field.set(this, velocity)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * 设置recycleView fling速度
 */
fun RecyclerView.setMinFlingVelocity(velocity: Int) {
    // If the lookup or write fails, the error is only printed and the existing limit stays.
    try {
        val field = RecyclerView::class.java.getDeclaredField("mMinFlingVelocity")
        field.isAccessible = true
        field.set(this, velocity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
