/*
 * Holds the signed-in user's profile behind getters and passes it between components as a
 * Parcelable. The parcel holds the fields in one fixed order, and the constructor that reads a
 * parcel must read them in the same order that writeToParcel writes them. The nested vip object is
 * flattened to its level string, with null standing for no vip.
 */
package com.telrazo.bookshelf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The signed-in user's profile (q102/settingcenter). toString gives the JSON object handed to web
 * pages.
 */
public class UserInfo implements Parcelable {
    private String uid;
    private String nickname;
    private String avatar;
    private String sign;
    private int authStatus;
    private String inviteUrl;
    private int is_tourist;
    private int is_member;
    private VipBean vip;

    public UserInfo() {
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    /**
     * Only 1 counts as a member; 0 or any other value gives false.
     */
    public boolean isMember() {
        return is_member == 1;
    }

    public VipBean getVip() {
        return vip;
    }

    public static class VipBean {
        private String level;

        public String getLevel() {
            return level;
        }
    }

    @Override
    public String toString() {
        // Gson serializes the fields by name, so vip comes out as a nested object.
        return new Gson().toJson(this);
    }

    protected UserInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        sign = in.readString();
        authStatus = in.readInt();
        inviteUrl = in.readString();
        is_tourist = in.readInt();
        is_member = in.readInt();
        // A null level reads back as no vip, so vip stays null; a vip whose level was null also
        // comes back as null.
        String level = in.readString();
        if (level != null) {
            vip = new VipBean();
            vip.level = level;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(sign);
        dest.writeInt(authStatus);
        dest.writeString(inviteUrl);
        dest.writeInt(is_tourist);
        dest.writeInt(is_member);
        // Writes null when there is no vip, which the parcel constructor reads back as no vip.
        dest.writeString(vip == null ? null : vip.level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
