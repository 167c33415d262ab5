/*
 * Decides from a server update model whether to offer a new app version, then drives an update
 * dialog, a progress dialog and a breakpoint downloader. One shared instance holds the activity,
 * the downloader, both dialogs and the update type, and startCheck, the two private setup paths
 * and the callback object all use them. On Wi-Fi, the download is attached right away with its
 * flag false, and the update dialog shows only when the downloader reports completion. Off Wi-Fi,
 * the dialog shows at once, and downloading starts only after the user confirms, with progress
 * shown in its own dialog. cancelUpdate cancels the downloader's task.
 */
package com.telrazo.bookshelf.update

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorridex.network.utiles.NetworkUtils
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.base.SPConstant
import com.telrazo.bookshelf.model.UpDataModel
import com.quararen.logger.LogUtil
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.update.UpdateBreakPointDownloader
import com.galmeto.update.callback.IupdateDialogCallBack

/**
 * The constructor is private, so instances come from getInstance; context is var because
 * startCheck swaps in the current foreground FragmentActivity.
 */
class UpdateHelper private constructor(var context: FragmentActivity, val fileProviderName: String) {
    private var updateDownloader: UpdateBreakPointDownloader? = null
    private var mUpdataProgressDialog: UpdataProgressDialog? = null
    private var updateDialog: UpdateDialog? = null
    /**
     * 更新类型
     * 1 表示强制更新，不管网络是否可用
     * 2 表示可选更新，可跳过该版本
     * 3 仅用户从设置里手动检查时弹框
     * */
    private var updateType: Int = 0


    /**
     * Forwards downloader events to the dialogs; each forward is guarded by isAdded && !isHidden
     * so a dialog not on screen is left untouched.
     */
    private val mIupdateDialogCallBack = object : IupdateDialogCallBack {
        override fun onUpdateProgress(current: Long?, total: Long?) {
            LogUtil.d("onUpdateProgress-->$current $total")
            mUpdataProgressDialog?.run {
                if (isAdded && !isHidden)
                    onUpdateProgress(current, total)
            }
        }

        override fun onCancel() {
            mUpdataProgressDialog?.run {
                if (isAdded && !isHidden)
                    onCancel()
            }
        }

        // If an update dialog exists but is not showing, it is shown on the current foreground
        // activity, provided that activity is a FragmentActivity.
        override fun onIsComplete() {
            updateDialog?.run {
                if (!isAdded) {
                    val rootActivity: Any? = ActivityManager.get().currentActivity()
                    rootActivity?.run {
                        if (this is FragmentActivity) {
                            this.supportFragmentManager.let {
                                updateDialog?.run {
                                    this.show(it)
                                }
                            }
                        }
                    }

                }
            }
        }

        // Switches the update dialog's button text and passes the result to the progress dialog.
        override fun onComplete(boolean: Boolean?) {
            updateDialog?.run {
                if (isAdded && !isHidden)
                    this.setBtnText(true)
            }
            mUpdataProgressDialog?.run {
                if (isAdded && !isHidden)
                    onComplete(boolean)
            }
            // For update types 1 and 2 on Wi-Fi, this is where a silently downloaded update first
            // shows its dialog, unless it is already added.
            if ((updateType == 2 || updateType == 1) && NetworkUtils.isWifiConnected(context) && ActivityManager.get().currentActivity() != null && ActivityManager.get().currentActivity() is FragmentActivity) {
                updateDialog?.run {
                    if (!isAdded) {
                        val activity = ActivityManager.get().currentActivity() as FragmentActivity
                        this.show(activity.supportFragmentManager)
                    }
                }
            }
        }

        override fun onDownStart() {
            mUpdataProgressDialog?.run {
                if (isAdded && !isHidden)
                    onDownStart()
            }
        }
    }

    /**
     * 开始检查更新
     * isFromSetting true 从设置界面调起的更新检测 false 其他
     */
    fun startCheck(upDataModel: UpDataModel, isFromSetting: Boolean) {
        // Refreshing context keeps dialogs attached to a live FragmentManager rather than the
        // activity given at first creation.
        if (ActivityManager.get().currentActivity() != null && ActivityManager.get().currentActivity() is FragmentActivity) {
            context = ActivityManager.get().currentActivity() as FragmentActivity
        }
        // update_type and code must be numeric strings, since toInt throws otherwise; the branches
        // below compare the raw strings "1", "2" and "3".
        updateType = upDataModel.update_type.toInt()
        val localVersion = getVersionCode(context)?.toInt() ?: 0
        // Example: server code "120" and local 118 give diff 2, so the check continues; local 120
        // gives 0 and returns with only a log line.
        val diff = upDataModel.code.toInt() - localVersion
        // Defaults to "0" and is compared with the server code string, so an optional update is
        // suppressed only when the stored skip version equals that code exactly.
        val skipVersion = SpUtil.get(SPConstant.AppConfig.spName).readString(SPConstant.AppConfig.KEY_UPDATE_SKIP_VERSION, "0")
        if (diff <= 0) {
            LogUtil.d("当前版本--> $localVersion  后台的最新版本--> " + upDataModel.code)
            return
        }

        //强制 不管哪种 需要立即弹出
        if (upDataModel.update_type == "1") {
            // A forced update on Wi-Fi builds the dialog with an extra true flag and downloads
            // silently; off Wi-Fi it shows the dialog now.
            if (NetworkUtils.isWifiConnected(context)) {
                updateDialog = UpdateDialog.newInstance(upDataModel, true, true)
                startFriendUpdateWifi(upDataModel.code, upDataModel.url)
            } else {
                updateDialog = UpdateDialog.newInstance(upDataModel, true)
                startCheck(upDataModel.code, upDataModel.url, true)
            }
        } else if (upDataModel.update_type == "2") {
            //wifi
            if (NetworkUtils.isWifiConnected(context)) {
                if (skipVersion != upDataModel.code) {
                    updateDialog = UpdateDialog.newInstance(upDataModel, false, true)
                    startFriendUpdateWifi(upDataModel.code, upDataModel.url)
                }
            } else {
                if (skipVersion != upDataModel.code) {
                    updateDialog = UpdateDialog.newInstance(upDataModel, false)
                    startCheck(upDataModel.code, upDataModel.url, false)
                }
            }
        } else if (upDataModel.update_type == "3" && isFromSetting) {
            //用户设置里面 请求更新
            updateDialog = UpdateDialog.newInstance(upDataModel, false)
            // Type 3 reaches this only when isFromSetting is true; any other combination shows
            // nothing and leaves updateDialog as it was.
            startCheck(upDataModel.code, upDataModel.url, false)
        }
    }


    /**
     * Requires updateDialog to be set beforehand, as the public startCheck does. The downloader is
     * reused if one exists.
     */
    private fun startCheck(versionCode: String, url: String, isForce: Boolean) {
        if (updateDownloader == null) {
            updateDownloader = UpdateBreakPointDownloader(context)
        }
        updateDialog!!.setDefaultListener(object : QYBaseDialogFragment.BaseDialogListener {
            override fun onDialogNegativeClick(fragment: DialogFragment, t: Any) {
                super.onDialogNegativeClick(fragment, t)
            }

            override fun onDismiss(fragment: DialogFragment, t: Any) {
                super.onDismiss(fragment, t)
            }

            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                super.onDialogPositiveClick(dialog, any)
                //追踪 用户点击更新 或者取消更新的情况
                updateDownloader!!.attachDialogCallBack(versionCode, url, fileProviderName, true, mIupdateDialogCallBack)

                // An APK already fully downloaded for this version and url is installed directly,
                // skipping the progress dialog.
                if (updateDownloader!!.checkIsCompletedApk(versionCode, url)) {
                    updateDownloader!!.install()
                } else {
                    mUpdataProgressDialog = UpdataProgressDialog.newInstance(isForce)
                    mUpdataProgressDialog!!.setCallback(object : UpdataProgressDialog.CallBack {
                        override fun onClickInstall() {
                            updateDownloader!!.install()
                        }

                        override fun onClose() {
                            //结束下载
                            updateDownloader!!.stopDown()
                        }

                        // Reload throws away the current downloader and attaches a fresh one with
                        // the same callback object, so the progress dialog keeps receiving events.
                        override fun onClickReload() {
                            updateDownloader!!.stopDown()
                            updateDownloader = UpdateBreakPointDownloader(context)
                            updateDownloader!!.attachDialogCallBack(versionCode, url, fileProviderName, true, mIupdateDialogCallBack)
                        }
                    })
                    //显示updateProgressDialog
                    mUpdataProgressDialog!!.show(context.supportFragmentManager)
                }
            }
        })
        if (updateDialog != null) {
            if (!updateDialog!!.isAdded) {
                updateDialog!!.show(context.supportFragmentManager)
            }

        }

        // Posting lets the show transaction above commit first, so isAdded can be true when the
        // button text is switched for an already complete APK.
        MainThreadHelper.post {
            if (updateDownloader!!.checkIsCompletedApk(versionCode, url)) {
                updateDialog?.run {
                    if (isAdded && !isHidden)
                        this.setBtnText(true)

                }
            }
        }
    }


    /**
     * Attaches the download immediately with its flag false and does not show the dialog here; the
     * callback shows it later, and confirming only installs.
     */
    private fun startFriendUpdateWifi(versionCode: String, url: String) {
        if (updateDownloader == null) {
            updateDownloader = UpdateBreakPointDownloader(context)
        }
        updateDownloader!!.attachDialogCallBack(versionCode, url, fileProviderName, false, mIupdateDialogCallBack)
        updateDialog!!.setDefaultListener(object : QYBaseDialogFragment.BaseDialogListener {
            override fun onDialogNegativeClick(fragment: DialogFragment, t: Any) {
                super.onDialogNegativeClick(fragment, t)
            }

            override fun onDismiss(fragment: DialogFragment, t: Any) {
                super.onDismiss(fragment, t)
            }

            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                super.onDialogPositiveClick(dialog, any)

                updateDownloader!!.install()
            }
        })
    }

    fun cancelUpdate() {
        updateDownloader?.cancelTask()
    }


    /**
     * Returns versionCode as text, or null if the lookup throws; the caller then uses 0, so any
     * positive server code counts as newer.
     */
    private fun getVersionCode(context: Context): String? {
        try {
            return context.packageManager
                    .getPackageInfo(context.packageName,
                            PackageManager.GET_CONFIGURATIONS)
                    .versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private var instance: UpdateHelper? = null

        /**
         * Synchronized lazy singleton: the first call's fileProviderName is kept for good, and
         * later arguments are ignored.
         */
        @Synchronized
        fun getInstance(context: FragmentActivity, fileProviderName: String): UpdateHelper {
            if (instance == null) {
                instance = UpdateHelper(context, fileProviderName)
            }
            return instance!!
        }
    }


}
