/*
 * Parcelable source that supplies a video's play Uri and cover Uri.
 */
package com.telrazo.bookshelf.circle

import android.net.Uri
import android.os.Parcelable

/**
 * 标记可以播放的数据源
 * */
interface PlayAble : Parcelable {
    fun getPlayUrl(): Uri
    fun getVideoCover(): Uri
}
