/*
 * Parcelable contract for anything that can supply an image path string.
 */
package com.telrazo.bookshelf.circle;

import android.os.Parcelable;

public interface ImgWatchAble extends Parcelable {
    String getImgPath();
}
