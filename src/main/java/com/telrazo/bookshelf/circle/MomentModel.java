/*
 * One moment parsed from the server, as read by the list items. Only is_like and like_num have
 * setters, so the like state and count are the only fields that can change after parsing.
 */
package com.telrazo.bookshelf.circle;

import java.util.List;

/**
 * One moment of the moments list. size holds the first picture's "width,height".
 */
public class MomentModel {
    private String authid;
    private String uid;
    private String avatar;
    private String nickname;
    private String content;
    private boolean is_like;
    private int like_num;
    private String vip_level;
    private List<String> pic_path;
    /**
     * A string such as "720,1280" for a first picture 720 wide and 1280 high; it is not parsed in
     * this class.
     */
    private String size;

    public String getAuthid() {
        return authid;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getVip_level() {
        return vip_level;
    }

    public List<String> getPic_path() {
        return pic_path;
    }

    public String getSize() {
        return size;
    }
}
