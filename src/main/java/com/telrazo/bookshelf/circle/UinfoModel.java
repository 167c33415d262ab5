/*
 * Models a user profile with counters, role flags, levels and three nested holders: MedalsBean,
 * OrganizeBean and GrabWall. It can be handed between Android components as a Parcel, but only
 * part of its state crosses. The Parcel constructor and writeToParcel cover the same subset in the
 * same order, and CREATOR rebuilds an instance from it. GrabWall.ListBean orders wall entries by
 * is_light and then by price. Everything else is plain field access.
 */
package com.telrazo.bookshelf.circle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Serializable and Parcelable. The Parcel path carries only the fields handled in
 * writeToParcel.
 */
public class UinfoModel implements Serializable, Parcelable {

    private String avatar;
    private String rename;
    private String nickname;
    private int level;
    private String sex;
    private String sign;
    private boolean myconcern;
    private String gain;
    private String give;
    private String concern;
    private String fans;
    private String xanchor;
    private String vip_level;
    private boolean ismanager;
    private boolean is_group_manager;
    private boolean is_room_manager;
    /**
     * This field, like is_room_manager, organize, grab_wall, isAnchor and address, is outside the
     * Parcel format. A copy made by CREATOR leaves it at its default: null for objects, false for
     * booleans.
     */
    private MedalsBean medals;
    private int starLevel;
    private OrganizeBean organize;
    private int isBlackDiamond;

    private int showfollowbtn;
    private GrabWall grab_wall;
    /**
     * Its accessors are isAnchor() and setAnchor(), unlike the isIs_ pattern that the other flags
     * use.
     */
    private boolean isAnchor;
    private boolean is_good_number;
    private String address;

    /**
     * Leaves every field at its Java default; Parcel-based copies go through the protected
     * constructor instead.
     */
    public UinfoModel() {
    }

    /**
     * Reads in writeToParcel order, which differs from declaration order: is_good_number comes
     * right after starLevel, and isBlackDiamond and showfollowbtn end the sequence. Each
     * readString, readInt or readByte must match its write, or every later field is read from the
     * wrong position.
     */
    protected UinfoModel(Parcel in) {
        avatar = in.readString();
        rename = in.readString();
        nickname = in.readString();
        level = in.readInt();
        sex = in.readString();
        sign = in.readString();
        // True is written as the byte 1, and any non-zero byte reads back as true.
        myconcern = in.readByte() != 0;
        gain = in.readString();
        give = in.readString();
        concern = in.readString();
        fans = in.readString();
        xanchor = in.readString();
        vip_level = in.readString();
        ismanager = in.readByte() != 0;
        is_group_manager = in.readByte() != 0;
        starLevel = in.readInt();
        is_good_number = in.readByte() != 0;
        isBlackDiamond = in.readInt();
        showfollowbtn = in.readInt();
    }

    public boolean isIs_room_manager() {
        return is_room_manager;
    }

    public void setIs_room_manager(boolean is_room_manager) {
        this.is_room_manager = is_room_manager;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public GrabWall getGrab_wall() {
        return grab_wall;
    }

    public void setGrab_wall(GrabWall grab_wall) {
        this.grab_wall = grab_wall;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isMyconcern() {
        return myconcern;
    }

    public void setMyconcern(boolean myconcern) {
        this.myconcern = myconcern;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public boolean isIs_group_manager() {
        return is_group_manager;
    }

    public void setIs_group_manager(boolean is_group_manager) {
        this.is_group_manager = is_group_manager;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public OrganizeBean getOrganize() {
        return organize;
    }

    public void setOrganize(OrganizeBean organize) {
        this.organize = organize;
    }

    public int getIsBlackDiamond() {
        return isBlackDiamond;
    }

    public void setIsBlackDiamond(int isBlackDiamond) {
        this.isBlackDiamond = isBlackDiamond;
    }

    public int getShowfollowbtn() {
        return showfollowbtn;
    }

    public void setShowfollowbtn(int showfollowbtn) {
        this.showfollowbtn = showfollowbtn;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor mirrors. To add a field to the
     * Parcel, put the write and the read at the same position on both sides. For example, level 3
     * goes out as the fourth value and starLevel 5 as the sixteenth, and the constructor reads
     * them from those same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(rename);
        dest.writeString(nickname);
        dest.writeInt(level);
        dest.writeString(sex);
        dest.writeString(sign);
        dest.writeByte((byte) (myconcern ? 1 : 0));
        dest.writeString(gain);
        dest.writeString(give);
        dest.writeString(concern);
        dest.writeString(fans);
        dest.writeString(xanchor);
        dest.writeString(vip_level);
        dest.writeByte((byte) (ismanager ? 1 : 0));
        dest.writeByte((byte) (is_group_manager ? 1 : 0));
        dest.writeInt(starLevel);
        dest.writeByte((byte) (is_good_number ? 1 : 0));
        dest.writeInt(isBlackDiamond);
        dest.writeInt(showfollowbtn);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates an array
     * whose elements are all null.
     */
    public static final Creator<UinfoModel> CREATOR = new Creator<UinfoModel>() {
        @Override
        public UinfoModel createFromParcel(Parcel in) {
            return new UinfoModel(in);
        }

        @Override
        public UinfoModel[] newArray(int size) {
            return new UinfoModel[size];
        }
    };

    /**
     * Plain holder of three strings; the enclosing class does not write it to a Parcel.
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

    /**
     * level starts at 0 and name at the empty string, so getName returns non-null text until a
     * null is assigned. organize_id starts at 0 by Java default.
     */
    public static class OrganizeBean {

        private int level = 0;
        private String name = "";
        private int organize_id;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrganize_id() {
            return organize_id;
        }

        public void setOrganize_id(int organize_id) {
            this.organize_id = organize_id;
        }
    }

    /**
     * Pairs an int light value with a list of ListBean entries. The list is null until assigned,
     * and ListBean.compareTo gives the entries their natural order, for example in
     * Collections.sort.
     */
    public static class GrabWall {

        private int light;
        private List<ListBean> list;


        public int getLight() {
            return light;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Entry with an id, a name, img and svga paths, a price kept as text and an int is_light.
         * compareTo below defines its natural order.
         */
        public static class ListBean implements Comparable<ListBean> {

            private String id;
            private String grab_name;
            private String img;
            private String svga;
            /**
             * Kept as text; compareTo parses it with Double.parseDouble only when both entries
             * have a non-empty price.
             */
            private String grab_price;
            private int is_light;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGrab_name() {
                return grab_name;
            }

            public void setGrab_name(String grab_name) {
                this.grab_name = grab_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSvga() {
                return svga;
            }

            public void setSvga(String svga) {
                this.svga = svga;
            }

            public String getGrab_price() {
                return grab_price;
            }

            public void setGrab_price(String grab_price) {
                this.grab_price = grab_price;
            }

            public int getIs_light() {
                return is_light;
            }

            public void setIs_light(int is_light) {
                this.is_light = is_light;
            }


            /**
             * Orders by is_light, larger first, then by price, larger first. With is_light 2
             * against 1, it returns -1. With equal is_light and prices "12.5" against "8", it
             * returns Double.compare(8, 12.5) = -1, so the 12.5 entry sorts first. With equal
             * is_light, this price "8" and the other empty, it returns 0; the reverse also returns
             * 0, since no branch matches that case.
             */
            @Override
            public int compareTo(ListBean o) {
                // Stays 0, meaning equal, when no branch below matches. TextUtils.isEmpty treats
                // both null and "" as empty. Double.parseDouble throws NumberFormatException for a
                // price that is not numeric text.
                int result = 0;
                // An entry whose is_light is at least 1 higher than the other's sorts before it,
                // one at least 1 lower after it.
                if (is_light - o.is_light >= 1) {
                    result = -1;
                } else if (o.is_light - is_light >= 1) {
                    // Mirror of the branch above: the other entry's is_light is at least 1 higher,
                    // so this entry sorts after it.
                    result = 1;
                } else if (!TextUtils.isEmpty(grab_price) && TextUtils.isEmpty(o.grab_price)) {
                    // A priced entry against an unpriced one still counts as equal, so a price
                    // alone does not move an entry ahead of an unpriced one.
                    result = 0;
                } else if (!TextUtils.isEmpty(grab_price) && !TextUtils.isEmpty(o.grab_price)) {
                    // higher price sorts first
                    result = Double.compare(Double.parseDouble(o.grab_price), Double.parseDouble(grab_price));
                }
                return result;
            }
        }
    }
}
