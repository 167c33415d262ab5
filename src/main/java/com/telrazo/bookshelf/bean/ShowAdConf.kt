/*
 * Holds three integer ad settings and implements Parcelable so an instance can be passed in an
 * Intent or Bundle.
 */
package com.telrazo.bookshelf.bean

import android.os.Parcel
import android.os.Parcelable

data class ShowAdConf(val isshow_adv:Int,val isshow_adv_conf:Int,val rate:Int):Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isshow_adv)
        parcel.writeInt(isshow_adv_conf)
        parcel.writeInt(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowAdConf> {
        override fun createFromParcel(parcel: Parcel): ShowAdConf {
            return ShowAdConf(parcel)
        }

        override fun newArray(size: Int): Array<ShowAdConf?> {
            return arrayOfNulls(size)
        }
    }


}
