package com.quararen.share;

public final class R {
  private R() { }

  public static final class drawable {
    public static final int umeng_socialize_facebook = 2131231141;

    public static final int umeng_socialize_fav = 2131231142;

    public static final int umeng_socialize_fbmessage = 2131231143;

    public static final int umeng_socialize_qq = 2131231147;

    public static final int umeng_socialize_qzone = 2131231148;

    public static final int umeng_socialize_sina = 2131231152;

    public static final int umeng_socialize_twitter = 2131231153;

    public static final int umeng_socialize_wechat = 2131231154;

    public static final int umeng_socialize_wxcircle = 2131231155;

    private drawable() { }
  }

  public static final class string {
    public static final int com_facebook_dialogloginactivity_ok_button = 2131820716;

    public static final int com_facebook_requesterror_password_changed = 2131820717;

    public static final int com_facebook_requesterror_permissions = 2131820718;

    public static final int com_facebook_requesterror_reconnect = 2131820719;

    public static final int messenger_send_button_text = 2131820917;

    public static final int ushare_auth_cancel = 2131821308;

    public static final int ushare_network_unavailable = 2131821309;

    public static final int ushare_platform_not_install = 2131821310;

    public static final int ushare_platform_unsupport = 2131821311;

    public static final int ushare_platform_weixin = 2131821312;

    public static final int ushare_share_fail = 2131821313;

    private string() { }
  }
}
