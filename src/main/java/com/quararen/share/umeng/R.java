package com.quararen.share.umeng;

public final class R
{
  private R()
  {
  }

  public static final class drawable
  {
    public static final int umeng_socialize_back_icon = 2131231135;
    public static final int umeng_socialize_btn_bg = 2131231136;
    public static final int umeng_socialize_copy = 2131231137;
    public static final int umeng_socialize_copyurl = 2131231138;
    public static final int umeng_socialize_delete = 2131231139;
    public static final int umeng_socialize_edit_bg = 2131231140;
    public static final int umeng_socialize_facebook = 2131231141;
    public static final int umeng_socialize_fav = 2131231142;
    public static final int umeng_socialize_fbmessage = 2131231143;
    public static final int umeng_socialize_line = 2131231144;
    public static final int umeng_socialize_menu_default = 2131231145;
    public static final int umeng_socialize_more = 2131231146;
    public static final int umeng_socialize_qq = 2131231147;
    public static final int umeng_socialize_qzone = 2131231148;
    public static final int umeng_socialize_share_music = 2131231149;
    public static final int umeng_socialize_share_video = 2131231150;
    public static final int umeng_socialize_share_web = 2131231151;
    public static final int umeng_socialize_sina = 2131231152;
    public static final int umeng_socialize_twitter = 2131231153;
    public static final int umeng_socialize_wechat = 2131231154;
    public static final int umeng_socialize_wxcircle = 2131231155;

    private drawable()
    {
    }
  }

  public static final class layout
  {
    public static final int socialize_share_menu_item = 2131493122;
    public static final int umeng_socialize_oauth_dialog = 2131493149;
    public static final int umeng_socialize_share = 2131493150;

    private layout()
    {
    }
  }

  public static final class id
  {
    public static final int progress_bar_parent = 2131297001;
    public static final int root = 2131297045;
    public static final int socialize_image_view = 2131297121;
    public static final int socialize_text_view = 2131297122;
    public static final int umeng_back = 2131297444;
    public static final int umeng_del = 2131297445;
    public static final int umeng_image_edge = 2131297446;
    public static final int umeng_share_btn = 2131297447;
    public static final int umeng_share_icon = 2131297448;
    public static final int umeng_socialize_follow = 2131297449;
    public static final int umeng_socialize_follow_check = 2131297450;
    public static final int umeng_socialize_share_bottom_area = 2131297451;
    public static final int umeng_socialize_share_edittext = 2131297452;
    public static final int umeng_socialize_share_titlebar = 2131297453;
    public static final int umeng_socialize_share_word_num = 2131297454;
    public static final int umeng_socialize_titlebar = 2131297455;
    public static final int umeng_title = 2131297456;
    public static final int umeng_web_title = 2131297457;
    public static final int webView = 2131297504;

    private id()
    {
    }
  }

  public static final class string
  {
    public static final int app_name = 2131820596;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131820716;
    public static final int com_facebook_requesterror_password_changed = 2131820717;
    public static final int com_facebook_requesterror_permissions = 2131820718;
    public static final int com_facebook_requesterror_reconnect = 2131820719;
    public static final int messenger_send_button_text = 2131820917;
    public static final int umeng_socialize_sharetodouban = 2131821288;
    public static final int umeng_socialize_sharetolinkin = 2131821289;
    public static final int umeng_socialize_sharetorenren = 2131821290;
    public static final int umeng_socialize_sharetosina = 2131821291;
    public static final int umeng_socialize_sharetotencent = 2131821292;
    public static final int umeng_socialize_sharetotwitter = 2131821293;
    public static final int ushare_auth_cancel = 2131821308;
    public static final int ushare_network_unavailable = 2131821309;
    public static final int ushare_platform_not_install = 2131821310;
    public static final int ushare_platform_unsupport = 2131821311;
    public static final int ushare_platform_weixin = 2131821312;
    public static final int ushare_share_fail = 2131821313;

    private string()
    {
    }
  }

  public static final class style
  {
    public static final int Theme_UMDefault = 2131886663;
    public static final int umeng_socialize_popup_dialog = 2131886941;

    private style()
    {
    }
  }
}
