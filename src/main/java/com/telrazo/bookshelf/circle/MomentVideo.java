/*
 * Models one short video in a feed, with author details, counters and flags. It moves between
 * Android components as a Parcel and also serves as a PlayAble source for its path and cover. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, because a
 * Parcel is read by position. CREATOR is how receivers rebuild an instance. getPlayUrl and
 * getVideoCover parse path and cover_path on each call; the other accessors are plain field
 * access.
 */
package com.telrazo.bookshelf.circle;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MomentVideo implements Parcelable, PlayAble {

    private String id;
    private String uid;
    private String path;
    private String cover_path;
    private String app;
    private boolean is_star;
    private int share_num;
    private int like_num;
    private int gift_num;
    private boolean is_follow;
    private String avatar;
    private int authid;
    private boolean on_live;
    /**
     * Held as text, while share_num, like_num and gift_num are ints.
     */
    private String comment_num;
    private String nickname;
    private String content;

    /**
     * Typed as UinfoModel.MedalsBean, which is a different class from the MomentVideo.MedalsBean
     * nested below even though both have the same three string fields. A value of one type cannot
     * be assigned to the other. This field is neither written to nor read from the Parcel, so a
     * copy rebuilt by CREATOR has medals null.
     */
    private UinfoModel.MedalsBean medals;

    public UinfoModel.MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(UinfoModel.MedalsBean medals) {
        this.medals = medals;
    }

    /**
     * The only declared constructor; it reads fields in exactly the order writeToParcel writes
     * them. Adding or moving a field on only one side shifts every later read. For example, an
     * extra string written before share_num would make the next readInt start at the wrong
     * position.
     */
    protected MomentVideo(Parcel in) {
        id = in.readString();
        uid = in.readString();
        path = in.readString();
        cover_path = in.readString();
        app = in.readString();
        // Booleans travel as one byte. writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        is_star = in.readByte() != 0;
        share_num = in.readInt();
        like_num = in.readInt();
        gift_num = in.readInt();
        is_follow = in.readByte() != 0;
        avatar = in.readString();
        authid = in.readInt();
        on_live = in.readByte() != 0;
        comment_num = in.readString();
        nickname = in.readString();
        content = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(path);
        dest.writeString(cover_path);
        dest.writeString(app);
        dest.writeByte((byte) (is_star ? 1 : 0));
        dest.writeInt(share_num);
        dest.writeInt(like_num);
        dest.writeInt(gift_num);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeString(avatar);
        dest.writeInt(authid);
        dest.writeByte((byte) (on_live ? 1 : 0));
        dest.writeString(comment_num);
        dest.writeString(nickname);
        dest.writeString(content);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * array.
     */
    public static final Parcelable.Creator<MomentVideo> CREATOR = new Parcelable.Creator<MomentVideo>() {
        @Override
        public MomentVideo createFromParcel(Parcel in) {
            return new MomentVideo(in);
        }

        @Override
        public MomentVideo[] newArray(int size) {
            return new MomentVideo[size];
        }
    };


    public boolean isOn_live() {
        return on_live;
    }

    public void setOn_live(boolean on_live) {
        this.on_live = on_live;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public boolean isIs_star() {
        return is_star;
    }

    public void setIs_star(boolean is_star) {
        this.is_star = is_star;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAuthid() {
        return authid;
    }

    public void setAuthid(int authid) {
        this.authid = authid;
    }

    @Override
    public Uri getPlayUrl() {
        return Uri.parse(path);
    }

    @Override
    public Uri getVideoCover() {
        return Uri.parse(cover_path);
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Plain holder of three strings that does no parceling of its own; see the medals field for
     * how it differs from UinfoModel.MedalsBean.
     */
    public static class MedalsBean {

        private String medals;
        private String img;
        private String onimg;

        public String getMedals() {
            return medals;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }
}
