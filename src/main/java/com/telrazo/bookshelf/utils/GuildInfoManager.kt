/*
 * Holds one process-wide OrganizeUserTypeBean that the getters read, returning "" or 0 until one
 * is stored. updateOrganizeUserType replaces it and tells the registered callbacks when the user
 * type is first set or changes.
 */
package com.telrazo.bookshelf.utils

import android.os.Looper
import com.telrazo.bookshelf.bean.OrganizeUserTypeBean
import com.quararen.ut.callback.Callback

object GuildInfoManager {
    private var mOrganizeUserType: OrganizeUserTypeBean? = null

    /**
     * As a HashSet, registering the same callback twice keeps one entry, and it is notified once
     * per change.
     */
    private val userTypeListenerlist: HashSet<Callback<OrganizeUserTypeBean>> = hashSetOf()

    fun getGroupId(): String {
        return mOrganizeUserType?.group_id ?: ""
    }

    fun getOrganizeId(): String {
        return mOrganizeUserType?.organize_id ?: ""
    }

    fun getUserType(): Int {
        return mOrganizeUserType?.organize_user_type ?: 0
    }

    fun getOrganizeUserType(): OrganizeUserTypeBean? {
        return mOrganizeUserType
    }

    fun updateOrganizeUserType(userTypeBean: OrganizeUserTypeBean) {
        // Only updates when called on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val old = mOrganizeUserType
            mOrganizeUserType = userTypeBean
            // A new bean that differs only in group_id or organize_id is stored but triggers no
            // notification.
            if (old == null || old.organize_user_type != userTypeBean.organize_user_type) {
                userTypeListenerlist.forEach { it.onCall(userTypeBean) }
            }
        }
    }

    fun registUserTypeListener(callback: Callback<OrganizeUserTypeBean>, regist: Boolean) {
        if (regist) {
            userTypeListenerlist.add(callback)
        } else {
            userTypeListenerlist.remove(callback)
        }
    }
}
