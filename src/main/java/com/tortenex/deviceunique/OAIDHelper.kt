/*
 * Resolves one device id, kept in the companion's shared oaid, and hands it to a single
 * IgetUUIDListener. init stores the application context and listener, and reuses the value
 * FileUtil.saveUUID returns when it is not empty. Otherwise it starts getDeviceIds, which on
 * Android Q and later asks the identifier SDK. The SDK may answer asynchronously in OnSupport,
 * while a 2-second handler message falls back to setUUIDCallBack; below Q that fallback runs at
 * once. The first path that reports calls onFree, which clears the listener and context, so a
 * later path does not call the listener again.
 */
package com.tortenex.deviceunique

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tortenex.deviceunique.interfaces.IgetUUIDListener
import com.tortenex.deviceunique.utils.Encryption
import com.tortenex.deviceunique.utils.FileUtil

/**
 * oaid统一调用工具类
 *      只支持android Q 以上，低版本直接使用生成的UUID
 **/
class OAIDHelper {

    /**
     * Because the companion implements IIdentifierListener, passing this to InitSdk makes
     * OnSupport the SDK's callback.
     */
    companion object : IIdentifierListener {
        //单次会有2s的延时关闭
        private val handler: Handler = Handler { msg ->
            if (msg.what == Constants.MSG_UUID_FALLBACK) {
                setUUIDCallBack(context)
            }
            false
        }
        /**
         * Created on the first read of the getter and reused after that; get() returns it.
         */
        var instance: OAIDHelper? = null
            get() {
                if (field == null) {
                    field = OAIDHelper()
                }
                return field
            }
        private var callback: IgetUUIDListener? = null

        /**
         * The last resolved id, shared by all paths; getUUID returns it whenever it is not empty.
         */
        var oaid = ""

        private var context: Context? = null

        @Synchronized
        fun get(): OAIDHelper {
            return instance!!
        }

        @JvmStatic
        fun getUUID(cxt: Context, salt: String): String {
            // Lookup order: the resolved oaid, then the id FileUtil.getUUID finds for this salt,
            // then a fresh UUIDUtils.getUniqueID with the same salt.
            if (TextUtils.isEmpty(oaid)) {
                var uuid = FileUtil.getUUID(cxt.applicationContext, salt)
                if (!TextUtils.isEmpty(uuid)){
                    return uuid
                }else{
                    uuid = UUIDUtils.getUniqueID(cxt.applicationContext, salt)
                    return uuid
                }
            } else {
                return oaid
            }
        }

        @JvmStatic
        fun init(context: Context, callback: IgetUUIDListener) {
            // Only the application context is kept, so a passed Activity is not held; onFree
            // clears it together with the listener.
            Companion.context = context.applicationContext
            Companion.callback = callback

            // Passes the current oaid to FileUtil.saveUUID. A non-empty return is reported at
            // once, skipping the SDK entirely.
            var uuid: String? = FileUtil.saveUUID(context.applicationContext, oaid)
            if (TextUtils.isEmpty(uuid)) {
                getDeviceIds(context.applicationContext)
            } else {
                oaid = uuid!!
                Log.d("device-->","init $oaid")
                callback.returnUUID(uuid)
                onFree()
            }
        }

        @JvmStatic
        private fun getDeviceIds(cxt: Context): Int {
            // Below Android Q no SDK call is made; the generated UUID is reported straight away
            // and -1 is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val result: Int = MdidSdkHelper.InitSdk(cxt, true, this)
                val msg: String
                // Only 1008614 leaves the answer to OnSupport and arms the 2000 ms fallback. Every
                // other code reports a generated UUID immediately, and the message text is only
                // logged.
                when (result) {
                    1008611 -> msg = "\u4e0d\u652f\u6301\u7684\u8bbe\u5907\u5382\u5546"
                    1008612 -> msg = "\u4e0d\u652f\u6301\u7684\u8bbe\u5907"
                    1008613 -> msg = "\u52a0\u8f7d\u914d\u7f6e\u6587\u4ef6\u51fa\u9519"
                    1008614 -> {
                        msg = "\u83b7\u53d6\u63a5\u53e3\u662f\u5f02\u6b65\u7684\uff0c\u7ed3\u679c\u4f1a\u5728\u56de\u8c03\u4e2d\u8fd4\u56de\uff0c\u56de\u8c03\u6267\u884c\u7684\u56de\u8c03\u53ef\u80fd\u5728\u5de5\u4f5c\u7ebf\u7a0b"
                        handler.sendEmptyMessageDelayed(Constants.MSG_UUID_FALLBACK, 2000)
                    }
                    1008615 -> msg = "\u53cd\u5c04\u8c03\u7528\u51fa\u9519"
                    else -> msg = "\u5176\u4ed6\u9519\u8bef\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01"
                }
                if (result != 1008614) {
                    setUUIDCallBack(cxt)
                }
                Log.e("OAIDHelper", "return value:$msg")
                return result
            } else {
                setUUIDCallBack(cxt)
                return -1
            }
        }


        @JvmStatic
        private fun setUUIDCallBack(cxt: Context?) {
            val uuid = UUIDUtils.getUniqueID(cxt, "")
            oaid = uuid
            callback?.let {
                Log.d("device-->","setUUIDCallBack $oaid")
                it.returnUUID(oaid)
                onFree()
            }

            handler.removeMessages(Constants.MSG_UUID_FALLBACK)
        }

        @JvmStatic
        fun onFree() {
            Log.e("TAG22", "onFree")
            callback = null
            context = null
        }

        override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
            // After onFree the lookup has already reported an id, which stays.
            if (idSupplier == null || context == null) {
                return
            }
            val rawOaid = idSupplier.oaid.toString()
            // An id with more than five non-overlapping "0000" runs is replaced by a generated
            // UUID; for example, thirty-two zeros count as eight runs. Any other id goes through
            // Encryption.md5.
            if (rawOaid.countStr("0000") > 5 || TextUtils.isEmpty(rawOaid)) {
                oaid= UUIDUtils.getUniqueID(context,"")
                Log.d("device-->","getUniqueID $oaid")
            } else {
                Log.d("device-->","OnSupport $rawOaid")
                oaid = Encryption.md5(rawOaid)
            }

            Log.d("device-->","oaid $oaid")
            // The chosen id is saved with FileUtil before any listener call.
            FileUtil.saveUUID(context, oaid)
            context?.let {
                // Posting to the main looper puts the listener call on the main thread, whatever
                // thread OnSupport runs on. The fallback is cancelled only inside this block, so
                // if the 2 s timer fires first, the generated UUID is reported instead.
                Handler(it.mainLooper).post {
                    callback?.let {
                        it.returnUUID(oaid)
                        handler.removeMessages(Constants.MSG_UUID_FALLBACK)
                        onFree()
                    }
                }
            }
        }
    }

}
