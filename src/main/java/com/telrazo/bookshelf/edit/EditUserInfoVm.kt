/*
 * View model for the profile-editing screen: it loads profile data through UserReposity and
 * publishes results to LiveData fields. It also uploads avatar and voice files as multipart
 * requests to one update endpoint. Upload callbacks parse the JSON body themselves and post to the
 * main thread before touching LiveData or showing toasts. After a successful text update it
 * reloads the profile with getUserInfo, which writes into the shared UserInfoManager state, then
 * closes the top activity.
 */
package com.telrazo.bookshelf.edit

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telrazo.bookshelf.LifeCircleCall
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.EditInfoBean
import com.telrazo.bookshelf.bean.UserInfo
import com.telrazo.bookshelf.ext.asToast
import com.telrazo.bookshelf.service.config.ConfigReposity
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import org.json.JSONObject

class EditUserInfoVm(application: Application) : BaseViewModel(
    application
) {
    /**
     * Each LiveData is created lazily on first access, so observers and setters share one instance
     * per view model.
     */
    val updateLiveData by lazy { MutableLiveData<String>() }
    val editUserInfoLiveData by lazy { MutableLiveData<EditInfoBean>() }
    val uploadAvatarLiveData by lazy { MutableLiveData<Boolean>() }

    fun getMultInfo() {
        getRepo(UserReposity::class.java)
            .getMultInfo(UserInfoManager.getUserId())
            .subscribe({ data ->
                editUserInfoLiveData.value = data
            }, {
                // Load failures never set editUserInfoLiveData, so observers see no value, only a
                // toast.
                it.printStackTrace()
                ToastUtil.show(getApplication(), it.message)
            })
    }

    /**
     * Uploads the image under the multipart field avatar, with the user id as uid; the toast
     * appears before the request starts, and the outcome reaches observers through
     * uploadAvatarLiveData.
     */
    fun updateUserInfo(file: File) {
        "\u5934\u50cf\u4e0a\u4f20\u4e2d".asToast(getApplication())
        UploadRequest(UploadHttpConfig::class.java)
            .url(EnvironmentConfig.HOST_URL + "/q100/updateUserInfo")
            .addFile(
                UploadRequest.FileInput(
                    file, "avatar",
                    "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .withParams("uid", UserInfoManager.getUserId().toString())
            .uploadAsync(object : UploadListener() {
                // Network errors only show a toast and leave uploadAvatarLiveData unset.
                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    throwable?.message?.asToast(getApplication())
                }

                override fun onSuccess(response: Response?) {
                    // OkHttp's string() consumes the response body, so the text is read once and
                    // kept in result.
                    val result = response?.body?.string()?.trim()
                    LogUtil.d("updateUserInfo$result")
                    val obj = JSONObject(result)
                    val code = obj.optInt("code")
                    // LiveData.value must be set on the main thread, so all toasts and LiveData
                    // writes are posted there, while parsing stays on the callback's thread.
                    MainThreadHelper.post {
                        if (code == 200) {
                            val avatar = obj.getJSONObject("data").optString("avatar")
                            // The success toast depends on the cached authStatus: one message when
                            // it equals AuthType.OK.type, another otherwise, and both paths store
                            // the new avatar.
                            if (UserInfoManager.getUserInfo()?.authStatus == AuthType.OK.type) {
                                "\u63d0\u4ea4\u6210\u529f\uff0c\u8fd0\u8425\u4eba\u5458\u6b63\u5728\u52a0\u7d27\u5ba1\u6838".asToast(getApplication())

                            } else {
                                "\u5934\u50cf\u4fee\u6539\u6210\u529f".asToast(getApplication())
                            }
                            // Updating the cached login model lets later reads return the new
                            // avatar without a refetch.
                            UserInfoManager.getLoginModel()?.avatar = avatar
                            uploadAvatarLiveData.value = true
                        } else {
                            // An empty message suppresses the toast, but false is still posted so
                            // observers learn the upload failed.
                            val msg = obj.optString("message")
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(AppCache.getContext(), msg)
                            }
                            uploadAvatarLiveData.value = false
                        }
                    }

                }

            })


    }


    /**
     * Uploads the audio at path voice under field voice, with voice_time as a plain form
     * parameter; unlike the avatar upload it publishes no LiveData, only toasts.
     */
    fun updateUserVoice(voice: String, voice_time: String) {
        UploadRequest(UploadHttpConfig::class.java)
            .url(EnvironmentConfig.HOST_URL + "/q100/updateUserInfo")
            .addFile(
                UploadRequest.FileInput(
                    File(voice), "voice",
                    "audio/mp3; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .withParams("uid", UserInfoManager.getUserId().toString())
            .withParams("voice_time", voice_time)
            .uploadAsync(object : UploadListener() {
                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    throwable?.message?.asToast(getApplication())
                }

                override fun onSuccess(response: Response?) {
                    val result = response?.body?.string()?.trim()
                    LogUtil.d("updateUserInfo$result")
                    val obj = JSONObject(result)
                    val code = obj.optInt("code")
                    MainThreadHelper.post {
                        if (code == 200) {
                            "\u63d0\u4ea4\u6210\u529f\uff0c\u8fd0\u8425\u4eba\u5458\u6b63\u5728\u52a0\u7d27\u5ba1\u6838".asToast(getApplication())

                        } else {
                            obj.optString("message").asToast(getApplication())
                        }
                    }
                }

            })
    }

    /**
     * Sends nickname, sign and the stored sex, with age and constellation passed as empty strings.
     */
    fun updateUserInfo(nickname: String, sign: String, nickname_confirm: Int) {
        var sex = UserInfoManager.getLoginModel()?.sex
        // Sex is mapped to "1" or "2" when it matches either of two literal values and sent as
        // stored otherwise; if the login model or its sex is null, the let block skips the
        // request.
        sex = if (UserInfoManager.getLoginModel()?.sex == "\u7537") "1" else sex
        sex = if (UserInfoManager.getLoginModel()?.sex == "\u5973") "2" else sex
        sex?.let {
            getRepo(UserReposity::class.java)
                .updateUserInfo(
                    UserInfoManager.getUserId(),
                    nickname,
                    "",
                    sign,
                    it,
                    "",
                    nickname_confirm
                )
                .subscribe({
                    "\u4fee\u6539\u6210\u529f".asToast(getApplication())
                    // Closes the top activity right away, without waiting for the profile refresh
                    // to finish.
                    getUserInfo()
                    ActivityManager.get().finishTopActivity()
                }, {
                    // Errors go to both a toast and updateLiveData; a null message becomes the
                    // text "null".
                    it.message?.asToast()
                    updateLiveData.value = it.message.toString()
                })
        }
    }

    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }

    /**
     * 刷新数据
     */
    fun getUserInfo() {
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                // The fresh profile goes into UserInfoManager first, then avatar and nickname are
                // copied into the login model, and observers are notified last.
                UserInfoManager.updateUserInfo(it)
                val loginModel = UserInfoManager.getLoginModel()
                loginModel?.avatar = it.avatar
                loginModel?.nickname = it.nickname
                userInfoLiveData.value = it
            }, {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    /**
     * Queries the config switch for posi with the app version code; the boolean goes to
     * lifeCallBack.onNext, and on error only the stack trace is printed, so the callback is not
     * called.
     */
    fun getSwitchs(posi: String, lifeCallBack: LifeCircleCall<Boolean>) {
        getRepo(ConfigReposity::class.java)
            .getSwitchs(
                UserInfoManager.getUserId(),
                posi,
                AppUtil.getVersionCode(AppCache.getContext()).toString()
            )
            .subscribe({
                lifeCallBack.onNext(it.isSwitchs)
            }, {
                it.printStackTrace()
            })
    }
}
