/*
 * Copies the "isForget" intent extra into ModifyPwdByPhoneActivity.isForget when
 * ARouter.getInstance().inject(this) runs. If the extra is missing, the field keeps its current
 * value, which is 0 by default.
 */
package com.telrazo.bookshelf.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ModifyPwdByPhoneActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)


        val substitute = target as ModifyPwdByPhoneActivity
        substitute.isForget = substitute.intent.getIntExtra("isForget", substitute.isForget)
    }
}
