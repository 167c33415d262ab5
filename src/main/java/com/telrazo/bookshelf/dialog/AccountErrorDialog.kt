/*
 * Shows a centered, cancelable dialog with an error message, and offers a builder that can close
 * it on a timer. The message travels through the "errorTip" argument set by newInstance and is
 * written to the view in init(); a null message leaves the layout's own text. TipBuild collects
 * the text, the listener and an optional delay. Its build() makes the dialog and, when a delay was
 * given, posts a dismiss on the main looper and watches the given Lifecycle to pause, restart and
 * drop that timer.
 */
package com.telrazo.bookshelf.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment

class AccountErrorDialog : QYBaseDialogFragment() {


    init {

        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }


    /**
     * Needs the fragment's view to exist, since requireView throws before the view is created;
     * init() calls it once the view is there.
     */
    fun  setTip(tip:String){
        requireView().findViewById<TextView>(R.id.tvErrorTip).text = tip
    }


    override fun init() {
        arguments?.getString("errorTip")?.let {
            setTip(it)
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_error_account
    }


    companion object{
        fun newInstance(errorTip:String?):AccountErrorDialog{
            val dialog = AccountErrorDialog()
            val bundle = Bundle()
            bundle.putString("errorTip",errorTip)
            dialog.arguments = bundle
            return dialog
        }
    }


    class TipBuild:LifecycleObserver{

        private var tip:String ?=null
        private var dialogListener: BaseDialogListener? =null
        private var autoCloseMs : Long? = null
        private var  closeTask:Runnable?=null
        private var mainHandler: Handler?=null
        private var mLifecycle: Lifecycle?=null

        fun setErrorTip(tip:String):TipBuild{
            this.tip = tip
            return this
        }

        /**
         * Without this call, build() schedules no dismiss and never registers with a lifecycle.
         */
        fun  setAutoClose(ms: Long,lifecycle: Lifecycle):TipBuild{
            this.mLifecycle = lifecycle
            this.autoCloseMs = ms
            return this
        }

        fun setListener(listener : BaseDialogListener):TipBuild{
            this.dialogListener = listener
            return this
        }

        fun build():AccountErrorDialog{

           val dialog = newInstance(tip)
            if(dialogListener!=null){
                dialog.setDefaultListener(dialogListener!!)
            }

            autoCloseMs?.let {

                // One Runnable is kept, so the stop and destroy handlers can remove exactly this
                // pending dismiss.
                closeTask =   Runnable {
                    dialog.dismiss()
                }
                mainHandler = Handler(Looper.getMainLooper())
                mainHandler?.postDelayed(closeTask!!, it);
               mLifecycle?.addObserver(this)

            }
            return  dialog
        }

        /**
         * Cancels the pending dismiss and unregisters, so later events of this lifecycle no longer
         * reach the builder.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            closeTask?.let {
                mainHandler?.removeCallbacks(it)
            }
            mLifecycle?.removeObserver(this)
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            closeTask?.let {
                mainHandler?.removeCallbacks(it)
            }
        }


        /**
         * Reposts the whole delay rather than what was left: with 3000 ms and a stop after 2000
         * ms, the dialog closes 3000 ms after resume.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            closeTask?.let {
                mainHandler?. postDelayed(it,autoCloseMs!!)
            }
        }





    }
}
