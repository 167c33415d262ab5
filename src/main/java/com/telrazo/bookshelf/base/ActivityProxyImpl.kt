/*
 * Supplies activity-level helpers for a FinalActivity host held through a weak reference: theme
 * selection from a Theme annotation, a lazily built PermissionHelper, image loader pause and
 * resume, and Rx transformers bound to lifecycle events. The host is expected to call onResume,
 * onPause and onDestroy. onDestroy pushes ON_DESTROY into a PublishSubject that bindUntilEvent
 * filters. Only ON_DESTROY is ever emitted here, so a transformer bound to any other event never
 * fires from this class. Methods calling assertHostValid throw once the host is collected.
 */
package com.telrazo.bookshelf.base

import androidx.lifecycle.Lifecycle

import com.quararen.permission.PermissionHelper
import com.telrazo.bookshelf.utils.Theme
import com.quararen.frame.theme.ThemeHelper
import com.quararen.frame.FinalActivity
import com.quararen.imageloader.ImageLoader

import io.reactivex.annotations.CheckReturnValue
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference

class ActivityProxyImpl(host: FinalActivity) : IActivityProxy {

    private val mHost: WeakReference<FinalActivity>

    /**
     * Built on first access; the !! throws NullPointerException if the host is gone by then.
     */
    private val mPermissionHelper: PermissionHelper by lazy {
        PermissionHelper(mHost.get()!!)
    }

    init {
        mHost = WeakReference(host)
    }

    override fun registerEventBus(any: Any) {
        super.registerEventBus(any)

    }


    override fun unregisterEventBus(any: Any) {
        super.unregisterEventBus(any)
    }

    /**
     * Subscribers only see events emitted after they subscribe.
     */
    private val lifecycleSubject = PublishSubject.create<Lifecycle.Event>()


    private fun assertHostValid() {
        if (mHost.get() == null) throw IllegalArgumentException("host lost")
    }


    override fun changeTheme() {
        assertHostValid()
        val aClass = mHost.get()!!::class.java
        if (!aClass.isAnnotationPresent(Theme::class.java)) {
            return
        }
        val annotation = aClass.getAnnotation(Theme::class.java)
        if (annotation != null) {
            val themeId = ThemeHelper.getInstance().getTheme(annotation.value, mHost.get()?.packageName)
            // A theme id of 0 means nothing was resolved, so the current theme is kept.
            if (themeId != 0) {
                mHost.get()?.setTheme(themeId)
            }
        }

    }

    override fun getPermissionHelper(): PermissionHelper {
        return mPermissionHelper
    }

    fun onStart() {
    }

    fun onResume() {
        assertHostValid()
        ImageLoader.resume(mHost.get())
    }

    fun onPause() {
        assertHostValid()
        ImageLoader.pause(mHost.get())

    }

    fun onDestroy() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    @CheckReturnValue
    override fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): IActivityProxy.LifecycleTransformer<T> {
        val observable = lifecycleSubject.filter { event -> lifeCycleEvent == event }
        return IActivityProxy.LifecycleTransformer(observable)
    }
}
