/*
 * Adds nothing to AbsComment; its one constructor hands the Parcel to AbsComment's constructor.
 */
package com.telrazo.bookshelf.circle;

import android.os.Parcel;

public class CommentBean extends AbsComment {

    protected CommentBean(Parcel in) {
        super(in);
    }
}
