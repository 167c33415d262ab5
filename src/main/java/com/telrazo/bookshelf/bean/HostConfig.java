/*
 * Holds host addresses and service settings mapped to JSON by Gson, plus one nested holder for the
 * zhichi settings. Each field is private and reached through plain getters and setters with no
 * checks, so absent keys leave Strings null and ints 0.
 */
package com.telrazo.bookshelf.bean;

import com.google.gson.annotations.SerializedName;

public class HostConfig {
    private String main;
    // 域名
    @SerializedName("static")
    private String staticX;
    private String gurl;
    private String wsurl;
    private String qyweb;
    private String qywebnew;
    private String socket;
    /**
     * The JSON key is zhichi, taken from the field name, even though the accessors are called
     * getZhichiBean and setZhichiBean.
     */
    private ZhichiBean zhichi;
    private int qyimSdkAppId;
    private int qyimAccountType;
    private String qyimBigGroupID;
    private String live_licence;
    private String live_key;


    public String getLive_licence() {
        return live_licence;
    }

    public void setLive_licence(String live_licence) {
        this.live_licence = live_licence;
    }

    public String getLive_key() {
        return live_key;
    }

    public void setLive_key(String live_key) {
        this.live_key = live_key;
    }

    public ZhichiBean getZhichiBean() {
        return zhichi;
    }

    public void setZhichiBean(ZhichiBean zhiChi) {
        zhichi = zhiChi;
    }

    public String getWsurl() {
        return wsurl;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getStaticX() {
        return staticX;
    }

    public void setStaticX(String staticX) {
        this.staticX = staticX;
    }

    public String getQyweb() {
        return qyweb;
    }

    public void setQyweb(String qyweb) {
        this.qyweb = qyweb;
    }

    public String getQywebnew() {
        return qywebnew;
    }

    public void setQywebnew(String qywebnew) {
        this.qywebnew = qywebnew;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public int getQyimSdkAppId() {
        return qyimSdkAppId;
    }

    public void setQyimSdkAppId(int qyimSdkAppId) {
        this.qyimSdkAppId = qyimSdkAppId;
    }

    public int getQyimAccountType() {
        return qyimAccountType;
    }

    public void setQyimAccountType(int qyimAccountType) {
        this.qyimAccountType = qyimAccountType;
    }

    public String getQyimBigGroupID() {
        return qyimBigGroupID;
    }

    public void setQyimBigGroupID(String qyimBigGroupID) {
        this.qyimBigGroupID = qyimBigGroupID;
    }

    /**
     * Being static, it needs no enclosing HostConfig to be created, and its implicit no-arg
     * constructor runs the initializers, so keys missing from the JSON stay as empty strings
     * rather than null.
     */
    public static class ZhichiBean {

        private String sysNum = "";
        private String channelFlg = "";
        private String groupId = "";
        private String appKey = "";

        public String getSysNum() {
            return sysNum;
        }

        public void setSysNum(String sysNum) {
            this.sysNum = sysNum;
        }

        public String getChannelFlg() {
            return channelFlg;
        }

        public void setChannelFlg(String channelFlg) {
            this.channelFlg = channelFlg;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }
}
