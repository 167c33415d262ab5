/*
 * Carries the result of a login or user-info request: putData copies chosen entries of a string
 * map into public fields and keeps the map itself as rawData.
 */
package com.quararen.share;

import android.text.TextUtils;

import java.util.Map;

public class ULoginBean {

    public String openid;

    public String uid;


    public String unionid;

    public String accessToken;

    public String expiration;

    public Map<String, String> rawData;

    public String name;
    public String headimgurl;
    public String sex;

    /**
     * Stores the same map reference, not a copy, and throws NullPointerException on a null map.
     * The access token prefers "accessToken" and falls back to "access_token" when that is null or
     * empty, so {"access_token":"abc"} gives "abc". Missing keys leave fields null.
     */
    public void putData(Map<String, String> data) {
        this.rawData = data;
        accessToken = data.get("accessToken");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = data.get("access_token");
        }
        name = data.get("name");
        expiration = data.get("expiration");
        openid = data.get("openid");
        uid = data.get("uid");
        unionid = data.get("unionid");
        sex = data.get("gender");
        headimgurl = data.get("iconurl");
    }


    @Override
    public String toString() {
        return "ULoginBean{" +
                "openid='" + openid + '\'' +
                ", uid='" + uid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiration='" + expiration + '\'' +
                ", rawData=" + rawData +
                ", name='" + name + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
