package com.telrazo.bookshelf.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "type" intent extra into [LoginByAccountActivity]; ARouter looks this class up by name.
 */
class `LoginByAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        // Throws ClassCastException if the target is not a LoginByAccountActivity.
        val substitute = target as LoginByAccountActivity
        // Falls back to the current value (0 by default) when the intent has no "type" extra.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)

    }


}
