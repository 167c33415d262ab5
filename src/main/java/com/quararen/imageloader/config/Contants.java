/*
 * String prefixes for building Android resource, raw resource and asset addresses as plain
 * strings.
 */
package com.quararen.imageloader.config;

public class Contants {
     public static final String ANDROID_RESOURCE = "android.resource://";
     public static final String FOREWARD_SLASH = "/";
     //资源文件raw的路径

     public static final String RAW = "/raw/";
     public static final String ASSETS_PATH = "file:///android_asset/";


}
