package com.telrazo.bookshelf.bean;

/**
 * Profile data of q100/getMultInfo: is_check marks an avatar under review, nickname_check a
 * nickname under review.
 */
public class EditInfoBean {
    /**
     * Field names match the response keys, so renaming one stops it from being filled.
     */
    private int id;
    private boolean is_check;
    private boolean nickname_check;
    private String avatar;
    private String age;

    public int getId() {
        return id;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public boolean isNickname_check() {
        return nickname_check;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }
}
