/*
 * Base for comment and reply beans that travel in parcels; it writes and reads nothing, so
 * subclasses carry all their own fields.
 */
package com.telrazo.bookshelf.circle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common parent of comment and reply beans.
 */
public abstract class AbsComment implements Parcelable {

    protected AbsComment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
