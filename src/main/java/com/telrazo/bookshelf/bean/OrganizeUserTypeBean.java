/*
 * Plain holder of four public fields, with no methods or checks.
 */
package com.telrazo.bookshelf.bean;

public class OrganizeUserTypeBean {
    public String group_id;
    public String organize_id;
    public int organize_user_type;
    public int uid;
}
