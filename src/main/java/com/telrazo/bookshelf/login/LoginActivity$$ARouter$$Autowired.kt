/*
 * Copies the "tip" and "type" extras from a LoginActivity's launch intent into its fields, keeping
 * each field's current value when the extra is missing. ARouter runs it when LoginActivity calls
 * inject.
 */
package com.telrazo.bookshelf.login

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as LoginActivity
        // With no extras bundle the elvis keeps the old value; with a bundle but no "tip" key, the
        // getString default does.
        substitute.tip = substitute.intent.extras?.getString("tip",substitute.tip) ?: substitute.tip
        if (null == substitute.tip) {
            Log.e("ARouter::", "The field 'tip' is null, in class '" + LoginActivity::class.java.getName() + "!")
        }
        substitute.type = substitute.intent.getIntExtra("type",substitute.type)

    }

}
