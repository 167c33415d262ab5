/*
 * Holds a playable media path and a cover path as plain strings, and exposes them as Uri objects
 * through PlayAble. Both strings go into the Parcel in the order path then cover, and CREATOR
 * restores them through the Parcel constructor, which reads them in that same order.
 */
package com.telrazo.bookshelf.circle;

import android.net.Uri;
import android.os.Parcel;

public class ComPlayAble implements PlayAble {
    public String path;
    public String cover;


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public ComPlayAble() {
    }

    @Override
    public Uri getPlayUrl() {
        // Parses the string on every call instead of caching the result, so a later setPath shows
        // up in the next call.
        return Uri.parse(path);
    }

    @Override
    public Uri getVideoCover() {
        return Uri.parse(cover);
    }

    protected ComPlayAble(Parcel in) {
        this.path = in.readString();
        this.cover = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.cover);
    }

    public static final Creator<ComPlayAble> CREATOR = new Creator<ComPlayAble>() {
        @Override
        public ComPlayAble createFromParcel(Parcel source) {
            return new ComPlayAble(source);
        }

        @Override
        public ComPlayAble[] newArray(int size) {
            return new ComPlayAble[size];
        }
    };
}
