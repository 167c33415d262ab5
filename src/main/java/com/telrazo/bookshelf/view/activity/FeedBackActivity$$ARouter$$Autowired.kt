/*
 * Copies the "typeOfFunction" int extra from the launching intent into FeedBackActivity's field.
 * When the extra is absent, the field keeps its current value. ARouter's inject call, made in the
 * activity's setViewData, is what runs this class.
 */
package com.telrazo.bookshelf.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * **Description: 负责变量自动赋值**
 */

class `FeedBackActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Casting null or any non-FeedBackActivity target throws here, before any field is set.
        val substitute = target as FeedBackActivity
        substitute.typeOfFunction = substitute.intent.getIntExtra(
            "typeOfFunction",
            substitute.typeOfFunction
        )
    }
}
