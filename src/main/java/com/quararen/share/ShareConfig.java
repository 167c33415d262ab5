/*
 * Holds the settings that a share processor reads at startup: one app key and secret, plus paired
 * per-platform values, channels, flags and default images. Instances are built once through a
 * constructor, then filled by setters that each return this, so calls chain, e.g. new
 * ShareConfig(k).setChannel(c).isLogEnabled(true). Any string not set stays null.
 */
package com.quararen.share;

/***
 * <ul>
 *     <li> 该配置类放置各个平台分享需要的appID和AppSecret</li>
 *     <li> 各个平台都有自己的AppKEY所以写了多种构造函数.</li>
 *</ul>
 *
 */

public class ShareConfig {
    /**
     * Each platform's pair is written together by one setter (setQQKv, setWechatKv, setSinaKv);
     * the Twitter pair uses two separate setters.
     */
    private String mQqK;
    private String mQqV;
    private String mWechatK;
    private String mWechatV;
    /**
     * Set and read only through setLinechannel and getLinechannel; it is separate from mChannel.
     */
    private String linechannel;
    private String mSinaK;
    private String mSinaV;
    private String mSinaDirectUrl;
    private String appKey;
    private String appSecret;
    private String mTwitterK;
    private String mTwitterV;
    // 调试模式
    private boolean isLogEnabled = false;

    // 需要实时初始化
    private boolean isNeedRealInit = true;

    /**
     * Written by setChannel and returned unchanged by getChannel; null until set.
     */
    private String mChannel;

    //获取用户信息时是否需要授权
    private boolean mIsNeedAuth;

    /**
     * The image URL stays null and the image resource stays 0 until set, so readers can treat null
     * or 0 as meaning no default.
     */
    private String mDefaultImageUrl;
    private int mDefaultImageRes;


    /**
     * Leaves appSecret null; use the two-argument constructor when a secret is needed.
     */
    public ShareConfig(String appKey) {
        this.appKey = appKey;
    }

    public ShareConfig(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }


    /**
     * Returns this so further setters can chain on the same instance.
     */
    public ShareConfig setChannel(String channel) {
        this.mChannel = channel;
        return this;
    }

    /**
     * Read back through isNeedAuthOnGetUserInfo, not a getter named after the field; it defaults
     * to false.
     */
    public ShareConfig needAuth(boolean needAuth) {
        mIsNeedAuth = needAuth;
        return this;
    }

    /***
     * 是否显示debug模式
     * @param isDevEnable
     * @return
     */
    public ShareConfig isLogEnabled(boolean isDevEnable) {
        // Shares its name with the no-argument getter; Java picks the setter by the boolean
        // parameter, and the field starts as false.
        isLogEnabled = isDevEnable;
        return this;
    }

    /***
     * 是否需要实时初始化
     * @param isNeedRealInit
     * @return
     */
    public ShareConfig isNeedRealInit(boolean isNeedRealInit) {
        // Overrides the true default; the getter of the same name returns the stored value.
        this.isNeedRealInit = isNeedRealInit;
        return this;
    }


    public ShareConfig setQQKv(String qqK, String qqV) {
        mQqK = qqK;
        mQqV = qqV;
        return this;
    }

    public ShareConfig setWechatKv(String wechatK, String wechatV) {
        mWechatK = wechatK;
        mWechatV = wechatV;
        return this;
    }

    /**
     * Leaves any mSinaDirectUrl stored earlier unchanged; use the three-argument overload to
     * replace it.
     */
    public ShareConfig setSinaKv(String mSinaK, String mSinaV) {
        this.mSinaK = mSinaK;
        this.mSinaV = mSinaV;
        return this;
    }

    public ShareConfig setSinaKv(String mSinaK, String mSinaV,String mSinaDirectUrl) {
        this.mSinaK = mSinaK;
        this.mSinaV = mSinaV;
        this.mSinaDirectUrl = mSinaDirectUrl;
        return this;
    }

    public ShareConfig setDefaultImageUrl(String imageUrl) {
        mDefaultImageUrl = imageUrl;
        return this;
    }

    public ShareConfig setDefaultImageRes(int imageRes) {
        mDefaultImageRes = imageRes;
        return this;
    }


    /**
     * mTwitterK and mTwitterV have separate setters, so one can be set without the other.
     */
    public ShareConfig setmTwitterK(String mTwitterK) {
        this.mTwitterK = mTwitterK;
        return this;
    }

    public ShareConfig setmTwitterV(String mTwitterV) {
        this.mTwitterV = mTwitterV;
        return this;
    }

    public String getLinechannel() {
        return linechannel;
    }

    public ShareConfig setLinechannel(String linechannel) {
        this.linechannel = linechannel;
        return this;
    }

    public String getQqK() {
        return mQqK;
    }

    public String getQqV() {
        return mQqV;
    }

    public String getWechatK() {
        return mWechatK;
    }

    public String getWechatV() {
        return mWechatV;
    }

    public String getSinaK() {
        return mSinaK;
    }

    public String getSinaV() {
        return mSinaV;
    }

    public String getSinaDirectUrl() {
        return mSinaDirectUrl;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getTwitterK() {
        return mTwitterK;
    }

    public String getTwitterV() {
        return mTwitterV;
    }

    public boolean isLogEnabled() {
        return isLogEnabled;
    }

    public boolean isNeedRealInit() {
        return isNeedRealInit;
    }

    /**
     * Returns the value stored by needAuth.
     */
    public boolean isNeedAuthOnGetUserInfo(){
        return mIsNeedAuth;
    }

    public String getDefaultImageUrl() {
        return mDefaultImageUrl;
    }

    public int getDefaultImageRes() {
        return mDefaultImageRes;
    }


}
