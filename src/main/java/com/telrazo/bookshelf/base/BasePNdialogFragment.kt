/*
 * Generic base dialog fragment whose positive and negative results are typed P and N, configured
 * with chained apply/set calls and then shown with show(manager). Placement and animation belong
 * to a gravity handler, and cancel behaviour belongs to a cancelable handler. show() swaps each
 * handler for the result of its build(), and onCreate registers those built objects as lifecycle
 * observers. The gravity handler also joins outLifecycleObservers, which receive this fragment's
 * onCreateView and onDestroyView calls. Subclasses supply the layout id and init().
 */
package com.telrazo.bookshelf.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrazo.bookshelf.ext.addIfAbsent
import com.telrazo.bookshelf.ext.notifyOutLifecycleObservers
import com.telrazo.bookshelf.ext.removeIfIn

abstract class BasePNdialogFragment<P, N> : DialogFragment() {
    val INVALID_LAYOUT_ID = -1
    /**
     * Any negative value keeps the window's own dim, because onStart applies it only when it is 0
     * or more; applyDimAmount(0f) sets no dim, while the default -1 is skipped.
     */
    var dimAmount: Float = -1.0f
    var basePNdialogListener: BasePNdialogListener<P, N>? = null
    var baseDialogGravityHandler = BaseDialogGravityHandler(this)
    /**
     * Defaults to CanCancelHandler; assign another, such as CanNotCancelHandler, before show().
     */
    var baseCancelableHandler: BaseCancelableHandler = CanCancelHandler(this)
    /**
     * Observers fed this fragment's onCreateView and onDestroyView calls; the list is emptied in
     * onDestroyView.
     */
    val outLifecycleObservers = ArrayList<OutLifecycleFragmentObserver>()

    // 布局资源id，为INVALID_LAYOUT_ID时使用默认视图
    abstract fun getViewLayoutId(): Int

    abstract fun init()

    /**
     * Runs inside onCreateView after the view is made and before the out-lifecycle observers are
     * notified.
     */
    open fun createViewModelAndObserveLiveData() {}

    open fun setDefaultListener(defaultListener: BasePNdialogListener<P, N>): BasePNdialogFragment<P, N> {
        this.basePNdialogListener = defaultListener
        return this
    }

    /**
     * Like the other apply/set methods, this writes to the handler object held at call time and
     * returns this for chaining, so call them before show(), which replaces the handlers with
     * their build() results.
     */
    fun applyCancelable(cancelable: Boolean): BasePNdialogFragment<P, N> {
        baseCancelableHandler.cancelable = cancelable
        return this
    }

    fun applyDimAmount(dimAmount: Float): BasePNdialogFragment<P, N> {
        this.dimAmount = dimAmount
        return this
    }

    fun applyGravityStyle(gravityEnum: GravityEnum): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.gravityEnum = gravityEnum
        return this
    }

    fun setAnimationStyle(@StyleRes resId: Int): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.animationStyleresId = resId
        return this
    }

    fun setXYPosition(xPosition: Int, yPosition: Int): BasePNdialogFragment<P, N> {
        baseDialogGravityHandler.xPosition = xPosition
        baseDialogGravityHandler.yPosition = yPosition
        return this
    }

    fun show(manager: FragmentManager): BasePNdialogFragment<P, N> {
        // Rebuilding before the add means onCreate registers the built handlers.
        baseDialogGravityHandler = baseDialogGravityHandler.build()
        baseCancelableHandler = baseCancelableHandler.build()

        try {
            // Sets the private flags that DialogFragment's own show() keeps, so the base class
            // treats this manual add as a show it started; if a field is missing, only a stack
            // trace is printed and showing continues.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")

            dismissedField.isAccessible = true
            shownByMeField.isAccessible = true

            dismissedField.setBoolean(this, false)
            shownByMeField.setBoolean(this, true)

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        // If the fragment is not added
        if (!this.isAdded) {
            // Skipping an already added fragment makes a second show() on the same instance commit
            // an empty transaction; the tag is the simple class name, shared by all instances of
            // one class.
            ft.add(this, this::class.java.simpleName)
        }
        // Allows the commit even after the host has saved its state, at the cost that the add may
        // be lost on restore.
        ft.commitAllowingStateLoss()
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gravity handler gets both lifecycle and out-lifecycle callbacks, while the
        // cancelable handler gets lifecycle callbacks only.
        this.lifecycle.addObserver(this.baseDialogGravityHandler)
        this.addOutLifecycleObservers(this.baseDialogGravityHandler)
        this.lifecycle.addObserver(this.baseCancelableHandler)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getViewLayoutId() is called twice here, so it must return the same value each time.
        val view: View? = if (getViewLayoutId() != INVALID_LAYOUT_ID) {
            inflater.inflate(getViewLayoutId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }

        // create viewModel & observe liveData
        this.createViewModelAndObserveLiveData()
        // call out lifecycle method
        this.outLifecycleObservers.notifyOutLifecycleObservers { it.onCreateView(inflater, container, savedInstanceState) }

        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so subclasses can reach their views.
        init()
    }

    override fun onStart() {
        super.onStart()
        if (dimAmount >= 0.0f) {
            // The dialog and its window must exist by onStart, or the !! throws.
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.dimAmount = dimAmount
            window.attributes = lp
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The payload is a new empty Any, so listeners get no data with the dismiss.
        this.basePNdialogListener?.onDismiss(this, Any())
    }

    override fun onDestroyView() {
        // Observers hear onDestroyView before the list is cleared; afterwards, an observer hears
        // nothing more unless it is added again.
        super.onDestroyView()
        // call out lifecycle method
        this@BasePNdialogFragment.outLifecycleObservers.notifyOutLifecycleObservers { it.onDestroyView() }
        // remove all out lifecycle observers
        this.removeAllOutLifecycleObservers()
    }

    fun addOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        outLifecycleObservers.addIfAbsent(outLifecycleFragmentObserver)
    }

    fun removeAllOutLifecycleObservers() {
        outLifecycleObservers.clear()
    }

    fun removeOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        outLifecycleObservers.removeIfIn(outLifecycleFragmentObserver)
    }

    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface BasePNdialogListener<P, N> {
        fun onDialogNegativeClick(dialog: DialogFragment, any: N) {}

        fun onDialogPositiveClick(dialog: DialogFragment, any: P) {}

        fun onDismiss(dialog: DialogFragment, any: Any) {}
    }
}
