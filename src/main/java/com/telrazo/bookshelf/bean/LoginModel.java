/*
 * Carries account values such as uid, nickname, token, level and medals, with Gson field mapping
 * for JSON and Parcelable support for passing the object through an Android Parcel. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, because a
 * Parcel is read back by position with no field names. The fields level, jyInviteInfo,
 * shareAnchorUid and organizeUserType are not part of that pair, so an object rebuilt from a
 * Parcel has them null or 0. The nested MedalsBean follows the same pattern on its own, while
 * LevelBean is a plain holder.
 */
package com.telrazo.bookshelf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {
    /**
     * Public, unlike the other fields, so callers read and write it directly; it is the first
     * value in the Parcel.
     */
    public int uid;
    private String nickname;
    private LevelBean level;
    private String avatar;
    private String sex;
    private String age;
    private String cellphone;
    private boolean auth;
    private String sig;
    private boolean xAnchor;
    private String token;
    private boolean ismanager;
    private String utype;
    private MedalsBean medals;
    @SerializedName("new")
    private boolean newX;
    private boolean isluckydraw;
    private boolean isrecharge;
    private String room_show_newshell;

    private JyInviteInfo jyInviteInfo;
    private boolean isNewAnchorTJ = true;
    // 分享邀请的ID
    private int shareAnchorUid;
    private boolean isOpenAdolescent;

    public OrganizeUserTypeBean getOrganizeUserType() {
        return organizeUserType;
    }

    public void setOrganizeUserType(OrganizeUserTypeBean organizeUserType) {
        this.organizeUserType = organizeUserType;
    }

    /**
     * guild机构类型
     */
    private OrganizeUserTypeBean organizeUserType;


    public boolean isNewAnchorTJ() {
        return isNewAnchorTJ;
    }

    public int getShareAnchorUid() {
        return shareAnchorUid;
    }

    public void setShareAnchorUid(int shareAnchorUid) {
        this.shareAnchorUid = shareAnchorUid;
    }

    public void setNewAnchorTJ(boolean newAnchorTJ) {
        isNewAnchorTJ = newAnchorTJ;
    }

    public boolean isOpenAdolescent() {
        return isOpenAdolescent;
    }

    public void setOpenAdolescent(boolean openAdolescent) {
        isOpenAdolescent = openAdolescent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public boolean isXAnchor() {
        return xAnchor;
    }

    public void setXAnchor(boolean xAnchor) {
        this.xAnchor = xAnchor;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public boolean isNewX() {
        return newX;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public boolean isIsluckydraw() {
        return isluckydraw;
    }

    public void setIsluckydraw(boolean isluckydraw) {
        this.isluckydraw = isluckydraw;
    }

    public boolean isIsrecharge() {
        return isrecharge;
    }

    public void setIsrecharge(boolean isrecharge) {
        this.isrecharge = isrecharge;
    }

    public String getRoom_show_newshell() {
        return room_show_newshell;
    }

    public void setRoom_show_newshell(String room_show_newshell) {
        this.room_show_newshell = room_show_newshell;
    }

    public JyInviteInfo getJyInviteInfo() {
        return jyInviteInfo;
    }

    public void setJyInviteInfo(JyInviteInfo jyInviteInfo) {
        this.jyInviteInfo = jyInviteInfo;
    }

    /**
     * Not Parcelable, and LoginModel's Parcel methods do not write level, so it is lost when
     * LoginModel passes through a Parcel.
     */
    public static class LevelBean {

        private int lev;
        private int nextexp;
        /**
         * exp is a long while nextexp is an int, so nextexp is limited to the int range even where
         * exp goes beyond it.
         */
        private long exp;

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getNextexp() {
            return nextexp;
        }

        public void setNextexp(int nextexp) {
            this.nextexp = nextexp;
        }

        public long getExp() {
            return exp;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }
    }

    /**
     * Parcelable on its own, so LoginModel can write it as one nested value with writeParcelable.
     */
    public static class MedalsBean implements Parcelable {

        private String onuse;
        private String img;
        private String onimg;
        private boolean cjMedals;
        private int watch;
        private boolean hasGrabs;

        /**
         * Reads in the exact order writeToParcel writes: three strings, a boolean byte, an int,
         * then a boolean byte; changing one side alone misaligns every later value.
         */
        protected MedalsBean(Parcel in) {
            onuse = in.readString();
            img = in.readString();
            onimg = in.readString();
            // Booleans travel as one byte, and any non-zero byte reads as true, matching the 1 or
            // 0 written below.
            cjMedals = in.readByte() != 0;
            watch = in.readInt();
            hasGrabs = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(onuse);
            dest.writeString(img);
            dest.writeString(onimg);
            dest.writeByte((byte) (cjMedals ? 1 : 0));
            dest.writeInt(watch);
            dest.writeByte((byte) (hasGrabs ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 reports that the flattened data holds no special objects such as file descriptors.
            return 0;
        }

        /**
         * Parcel looks up this static CREATOR field by that fixed name to rebuild a MedalsBean;
         * newArray serves typed arrays of it.
         */
        public static final Creator<MedalsBean> CREATOR = new Creator<MedalsBean>() {
            @Override
            public MedalsBean createFromParcel(Parcel in) {
                return new MedalsBean(in);
            }

            @Override
            public MedalsBean[] newArray(int size) {
                return new MedalsBean[size];
            }
        };

        public String getOnuse() {
            return onuse;
        }

        public void setOnuse(String onuse) {
            this.onuse = onuse;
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

        public boolean isCjMedals() {
            return cjMedals;
        }

        public void setCjMedals(boolean cjMedals) {
            this.cjMedals = cjMedals;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public boolean isHasGrabs() {
            return hasGrabs;
        }

        public void setHasGrabs(boolean hasGrabs) {
            this.hasGrabs = hasGrabs;
        }
    }

    /**
     * Mirrors writeToParcel field by field: uid, five strings from nickname to cellphone, auth,
     * sig, xAnchor, token, ismanager, utype, medals, five boolean bytes, then room_show_newshell
     * last. Field initializers run before this body, so isNewAnchorTJ's default is replaced by the
     * parcelled byte.
     */
    protected LoginModel(Parcel in) {
        uid = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        sex = in.readString();
        age = in.readString();
        cellphone = in.readString();
        auth = in.readByte() != 0;
        sig = in.readString();
        xAnchor = in.readByte() != 0;
        token = in.readString();
        ismanager = in.readByte() != 0;
        utype = in.readString();
        // The class loader lets the Parcel resolve MedalsBean from the class name that
        // writeParcelable stored; a medals written as null reads back as null.
        medals = in.readParcelable(MedalsBean.class.getClassLoader());
        newX = in.readByte() != 0;
        isluckydraw = in.readByte() != 0;
        isrecharge = in.readByte() != 0;
        isNewAnchorTJ = in.readByte() != 0;
        isOpenAdolescent = in.readByte() != 0;
        room_show_newshell = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(cellphone);
        dest.writeByte((byte) (auth ? 1 : 0));
        dest.writeString(sig);
        dest.writeByte((byte) (xAnchor ? 1 : 0));
        dest.writeString(token);
        dest.writeByte((byte) (ismanager ? 1 : 0));
        dest.writeString(utype);
        // flags are passed through, so the nested MedalsBean write sees the same context as this
        // object.
        dest.writeParcelable(medals, flags);
        dest.writeByte((byte) (newX ? 1 : 0));
        dest.writeByte((byte) (isluckydraw ? 1 : 0));
        dest.writeByte((byte) (isrecharge ? 1 : 0));
        dest.writeByte((byte) (isNewAnchorTJ ? 1 : 0));
        dest.writeByte((byte) (isOpenAdolescent ? 1 : 0));
        dest.writeString(room_show_newshell);
    }

    /**
     * Parcel finds this static CREATOR by its fixed name and calls createFromParcel, which runs
     * the protected constructor above.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
