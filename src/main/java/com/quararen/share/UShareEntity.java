/*
 * Describes one share request: the target platform plus optional image, web link fields, text,
 * thumbnail and an interceptor. Constructors set the platform with either an image or the web link
 * fields, and fluent setters return this to fill the rest. A separate default URL and resource
 * serve as fallbacks that getThumbOrDefault uses when no thumbnail is set.
 */
package com.quararen.share;

import android.text.TextUtils;

public class UShareEntity {

    /***
     * 唯一需要的平台参数
     */
    private Platform mPlatform;

    /***
     * 图片分享时候该参数为必须项
     */
    private Object mImage;

    /**
     * 分享的标题
     */
    private String mWebTitle;
    /**
     * 分享的描述
     */
    private String mWebDescription;
    /**
     * 分享的url
     */
    private String mWebUrl;
    /**
     * mText and mThumb are set only through their setters, since no constructor takes them.
     */
    private String mText;
    private Object mThumb;
    private UShareInterceptor mUShareInterceptor;


    /**
     * mImage is typed Object, so any value is stored as given without checks.
     */
    public UShareEntity(Platform platform, Object image) {
        mPlatform = platform;
        mImage = image;
    }

    public UShareEntity(Platform mPlatform) {
        this.mPlatform = mPlatform;
    }

    public UShareEntity(Platform mPlatform, String mWebUrl, String mWebTitle, String mWebDescription) {
        this.mPlatform = mPlatform;
        this.mWebUrl = mWebUrl;
        this.mWebTitle = mWebTitle;
        this.mWebDescription = mWebDescription;
    }


    public Platform getPlatform() {
        return mPlatform;
    }

    public Object getImage() {
        return mImage;
    }

    public UShareEntity setImage(Object image) {
        mImage = image;
        return this;
    }

    public String getWebTitle() {
        return mWebTitle;
    }

    public UShareEntity setWebTitle(String webTitle) {
        mWebTitle = webTitle;
        return this;
    }

    public String getWebDescription() {
        return mWebDescription;
    }

    public UShareEntity setWebDescription(String webDescription) {
        mWebDescription = webDescription;
        return this;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public UShareEntity setWebUrl(String webUrl) {
        mWebUrl = webUrl;
        return this;
    }

    public String getText() {
        return mText;
    }

    public Object getThumb() {
        return mThumb;
    }

    public UShareEntity setText(String text) {
        mText = text;
        return this;
    }

    public UShareEntity setThumb(Object thumb) {
        mThumb = thumb;
        return this;
    }

    public UShareInterceptor getUShareInterceptor() {
        return mUShareInterceptor;
    }

    public UShareEntity setUShareInterceptor(UShareInterceptor uShareInterceptor) {
        mUShareInterceptor = uShareInterceptor;
        return this;
    }

    /**
     * These defaults have void setters, unlike the fluent setters above, so they must be set in
     * separate statements.
     */
    private String defaultImageUrl;
    private int defaultImageRes;

    public void setDefaultImageUrl(String imageUrl) {
        defaultImageUrl = imageUrl;
    }

    public void setDefaultImageRes(int imageRes) {
        defaultImageRes = imageRes;
    }


    /**
     * Checks in order: the thumbnail if it is non-null, then the default URL if it is non-empty,
     * then the default resource if it is nonzero, else null. For example, with no thumbnail, an
     * empty URL and a resource of 42, it returns a boxed Integer 42.
     */
    public Object getThumbOrDefault() {
        if (mThumb != null) {
            return mThumb;
        }
        if (!TextUtils.isEmpty(defaultImageUrl)) {
            return defaultImageUrl;
        }
        if (defaultImageRes != 0) {
            return defaultImageRes;
        }
        return null;
    }
}
