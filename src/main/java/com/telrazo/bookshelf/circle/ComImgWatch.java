/*
 * Carries one image path through an Android Parcel for ImgWatchAble. writeToParcel writes uriPath
 * as a single string, and CREATOR rebuilds a copy through the Parcel constructor, which reads that
 * string back.
 */
package com.telrazo.bookshelf.circle;

import android.os.Parcel;

public class ComImgWatch implements ImgWatchAble {

    public String uriPath;

    @Override
    public String getImgPath() {
        return uriPath;
    }

    public ComImgWatch() {
    }

    protected ComImgWatch(Parcel in) {
        this.uriPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uriPath);
    }

    /**
     * Receivers rebuild instances through createFromParcel. newArray only allocates an array and
     * fills in no elements.
     */
    public static final Creator<ComImgWatch> CREATOR = new Creator<ComImgWatch>() {
        @Override
        public ComImgWatch createFromParcel(Parcel source) {
            return new ComImgWatch(source);
        }

        @Override
        public ComImgWatch[] newArray(int size) {
            return new ComImgWatch[size];
        }
    };
}
