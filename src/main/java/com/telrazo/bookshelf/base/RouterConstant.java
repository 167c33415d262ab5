/*
 * Groups string constants into static nested classes, one per feature area, so other code can
 * refer to each destination by a shared name instead of a literal. Most values join the nested
 * class's private rootPath with a suffix, giving strings such as /main/splash. A few have deeper
 * suffixes, and several classes also hold bare key strings with no leading slash. Every value is a
 * compile-time constant, so Java copies it into each class that reads it; code compiled against an
 * older value keeps that value until it is recompiled. Nothing here is computed at run time or
 * holds state.
 */
package com.telrazo.bookshelf.base;

public class RouterConstant {

    //主模块
    public static class Main {
        /**
         * Shared first segment for every Main value; being private, it can be read only inside
         * RouterConstant, so callers use the finished strings.
         */
        private static final String rootPath = "/main";
        /**
         * Root and suffix are joined with no separator handling, so each suffix carries its own
         * leading slash; this one resolves to /main/main.
         */
        public static final String MAIN = rootPath + "/main";
        public static final String SPLASH = rootPath + "/splash";
        /**
         * The value is /main/jsonParse; the field name and the suffix differ, so match on the
         * value, not the name.
         */
        public static final String JsonParser = rootPath + "/jsonParse";

        public static final String Test = rootPath + "/Test";

        /**
         * Resolves to /main/ActiveActivity, a suffix unrelated in wording to the field name
         * FU_LI_ACTIVE.
         */
        public static final String FU_LI_ACTIVE = rootPath + "/ActiveActivity";

        public static final String RANK_LIST = rootPath + "/RankListActivity";

        public static final String UserInfo = rootPath + "/userInfo";
        public static final String NearbyActivity = rootPath + "/NearbyActivity";
    }

    //广场
    public static class Moment {
        /**
         * This root starts with a capital M, so every Moment value begins with /Moment and keeps
         * that case.
         */
        private static final String rootPath = "/Moment";
        public static final String MomentVideoSingleActivity = rootPath + "/MomentVideoSingleActivity";
        public static final String MomentSingleActivity = rootPath + "/MomentSingleActivity";
        public static final String MomentDetailsActivity = rootPath + "/MomentDetailsActivity";
        public static final String MomentMsgActivity = rootPath + "/MomentMsgActivity";
        public static final String PublishUpdataActivity = rootPath + "/PublishUpdataActivity";
        public static final String MyMomentActivity = rootPath + "/MyMomentActivity";
        public static final String TopicDetailsActivity = rootPath + "/TopicDetailsActivity";
        public static final String TopicActivity = rootPath + "/TopicActivity";

    }

    public static class Login {
        private static final String rootPath = "/login";
        public static final String LOGIN = rootPath + "/login";
        /**
         * The suffix keeps its upper case, giving /login/LOGIN_BY_ACCOUNT, while LOGIN_BY_PHONE
         * below uses the lower-case suffix /loginbyphone.
         */
        public static final String LOGIN_BY_ACCOUNT = rootPath + "/LOGIN_BY_ACCOUNT";
        public static final String LOGIN_BY_CODE = rootPath + "/LOGIN_BY_CODE";
        public static final String LOGIN_BY_PHONE = rootPath + "/loginbyphone";

        public static final String USER_PRIVATE = rootPath + "/USER_PRIVATE";
        public static final String USER_AGREEMENT = rootPath + "/UserAgreement";
    }

    public static class Search {
        private static final String rootPath = "/search";
        public static final String SEARCH = rootPath + "/search";
    }

    public static class Emoji {
        private static final String rootPath = "/emoji";
        /**
         * The field shares its name with the enclosing class, so it is written
         * RouterConstant.Emoji.Emoji; its value is /emoji/emoji.
         */
        public static final String Emoji = rootPath + "/emoji";
    }
    //用户中心
    public static class User {
        /**
         * Root for all User values; several suffixes differ from their field names, for example
         * joinFamily resolves to /userCenter/MyFamily.
         */
        private static final String rootPath = "/userCenter";
        public static final String userInfoEdit = rootPath + "/UserInfoEditActivity";
        public static final String vipNoble = rootPath + "/VipNobleActivity";
        public static final String WealthBoxMainActivity = rootPath + "/WealthBoxMainActivity";
        public static final String WealthBoxPasswordAgainActivity = rootPath + "/WealthBoxPasswordAgainActivity";
        public static final String WealthBoxPasswordActivity = rootPath + "/WealthBoxPasswordActivity";
        public static final String WealthModifyPwdActivity = rootPath + "/WealthModifyPwdActivity";
        public static final String blackList = rootPath + "/BlackListActivity";
        public static final String fansRankActivity = rootPath + "/MyFansRankActivity";
        public static final String joinFamily = rootPath + "/MyFamily";
        public static final String myWallet = rootPath + "/myWallet";
        public static final String myAchievement = rootPath + "/myAchievement";
        public static final String bindPhone = rootPath + "/bindPhone";
        public static final String bindPhoneNew = rootPath + "/bindPhoneNew";
        public static final String modifyPwd = rootPath + "/modifyPwd";
        public static final String feedBack = rootPath + "/feedBack";
        public static final String aboutMe = rootPath + "/aboutMe";
        //用户
        public static final String userHome = rootPath + "/userHome";
        public static final String userLevel = rootPath + "/userLevel";
        //房管
        public static final String roomManager = rootPath + "/roomManager";

        public static final String WxChatBindDialog = rootPath + "/WxChatBindDialog";
        //身份认证
        public static final String identityAuth = rootPath + "/identityAuth";
        //管理员
        public static final String setManager = rootPath + "/manage/setManager";
        //设置禁言
        public static final String setDumbeManage = rootPath + "/manage/dumbManager";
        //设置黑名单
        public static final String setBlacklistManage = rootPath + "/manage/blacklistManager";
        //修改密码
        public static final String modifyPwdByPhone = rootPath + "/modifyPwdByPhone";
        //注销账号
        public static final String deleteAccount = rootPath + "/deleteAccount";
        //粉丝关注
        public static final String FansFollow = rootPath + "/FansFollow";
        public static final String nobVip = rootPath + "/nobVip";
        //账号切换
        public static final String AccountSwitchActivity = rootPath + "/AccountSwitchActivity";
        //账号安全
        public static final String AccountSafeActivity = rootPath + "/AccountSafeActivity";
        public static final String setting = rootPath + "/setting";

    }

    public static class Room {
        private static final String rootPath = "/liveroom";
        /**
         * Not joined to rootPath, so its value is the bare string ROOM_LIST with no slash, unlike
         * LIVE_STATE and ViewerLiveRoom, which start with /liveroom.
         */
        public static final String ROOM_LIST = "ROOM_LIST";
        public static final String LIVE_STATE = rootPath + "/LIVE_STATE";
        public static final String ViewerLiveRoom = rootPath + "/ViewerLiveRoomActivity";
    }

    public static class Guild {
        private static final String rootPath = "/guild";
        public static final String ApplyGuildList = rootPath + "/ApplyGuildList";
        public static final String CreateOrEditGuild = rootPath + "/CreateOrEditGuild";
        public static final String GuildDetails = rootPath + "/GuildDetails";
        public static final String GuildInfo = rootPath + "/GuildInfo";
        public static final String GuildManage = rootPath + "/GuildManage";
        public static final String GuildMembersMore = rootPath + "/GuildMembersMore";
        public static final String GuildManagersList = rootPath + "/GuildManagersList";
        public static final String OrganizeDetailsActivity = rootPath + "/OrganizeDetailsActivity";
        public static final String OrganizeSearchActivity = rootPath + "/OrganizeSearchActivity";
        public static final String OrganizeMemberActivity = rootPath + "/OrganizeMemberActivity";
    }

    public static class Message {
        private static final String rootPath = "/message";
        public static final String GroupChat = rootPath + "/group_chat";
        public static final String PrivateChat = rootPath + "/private_chat";
        public static final String Conversation = rootPath + "/conversation";
        public static final String Official = rootPath + "/official";
        public static final String FanOfficial = rootPath + "/fanoOficial";
        public static final String ConversationFragment = rootPath + "/conversation_fragment";

        public static final String GuildApply = rootPath + "/guild_apply";
        /**
         * From here on the Message values use no rootPath and no slash, so this class mixes path
         * constants with plain key strings such as conv_peer.
         */
        public static final String KEY_Peer = "conv_peer";
        public static final String KEY_ConvType = "conv_type";
        public static final String AUIDNAME = "auidname";
        public static final String AUID = "auid";
    }

    public static class FansGroup {
        /**
         * rootPath is public here, unlike in the other classes, so code outside RouterConstant can
         * read /fan directly.
         */
        public static final String rootPath = "/fan";
        /**
         * Despite the KEY_ prefix, this and KEY_WEB_MANAGER are paths under /fan, while AUIDD
         * below is a bare key.
         */
        public static final String KEY_WEB_MODEL = rootPath + "/fanGroup";
        public static final String KEY_WEB_MANAGER = rootPath + "/manager";
        public static final String AUIDD = "auidd";
    }

    public static class Web {
        private static final String rootPath = "/web";
        /**
         * Same field name as FansGroup.KEY_WEB_MODEL but a different value, the bare key
         * web_url_model, so the enclosing class must be named to tell the two apart.
         */
        public static final String KEY_WEB_MODEL = "web_url_model";
        public static final String KEY_WEB_LOGIN_MODEL = "key_web_login_model";
        public static final String KEY_WEB_USER_INFO = "key_web_userinfo";

    }

    public static class Server {
        private static final String rootPath = "/server";
        public static final String KEY_GUIDE_SOURCE_ID = "source_id";
    }

    public static class VideoWatch {
        private static final String rootPath = "/VideoWatch";
        public static final String VideoList = rootPath + "/VideoList";
        public static final String SmallVideoList = rootPath + "/SmallVideoList";
        public static final String KEY_POSITION = "position";
        public static final String KEY_VIDEO = "video_lists";
    }

    public static class ImgWatch {
        private static final String rootPath = "/ImgList";
        /**
         * ImgList resolves to /ImgList/photoList and PhotoList to /ImgList/albumPhotoList, so
         * field names do not mirror the suffixes.
         */
        public static final String ImgList = rootPath + "/photoList";
        public static final String albumActivity = rootPath + "/albumActivity";
        public static final String PhotoList = rootPath + "/albumPhotoList";
        public static final String KEY_IMGS = "img_lists";
        /**
         * Same string as VideoWatch.KEY_POSITION; both are position.
         */
        public static final String KEY_POSITION = "position";
    }

    public static class Dynamic {
        private static final String rootPath = "/Dynamic";
        public static final String DynamicVideo = rootPath + "/DynamicVideo";
        public static final String DynamicImg = rootPath + "/DynamicImg";

    }

    public static class RedEnvelopes {
        private static final String rootPath = "/redenvelopes";
        /**
         * Resolves to /redenvelopes/open.
         */
        public static final String Dialog = rootPath + "/open";

        /**
         * A nested class can read the outer class's private rootPath, so Send.Path resolves to
         * /redenvelopes/send and Detail.Path to /redenvelopes/detail.
         */
        public static class Send {
            public static final String Path = rootPath + "/send";
            /**
             * KEY_RESULT and KEY_CONFIG are bare keys kept beside the send path they belong with.
             */
            public static final String KEY_RESULT = "RedEnvelopesSendResult";
            public static final String KEY_CONFIG = "EnvelopesConfig";
        }

        public static class Detail {
            public static final String Path = rootPath + "/detail";
            public static final String KEY_GroupId = "groupId";
            public static final String KEY_GroupRedId = "groupRedId";
        }
    }
    public static class Gift{
        private static final String rootPath = "/giftview";
        public static final String GiftAminViewFragment = rootPath + "/GiftAminViewFragment";
        public static final String outRoomGiftDialog = rootPath + "/outRoomGiftDialog";

        /**
         * Built from its own literal rather than rootPath, so it resolves to
         * /GiftTSData/GiftTSData, outside the /giftview group.
         */
        public static final String GiftTSData = "/GiftTSData" + "/GiftTSData";

    }
    public static class XiaoXieHou{
        private static final String rootPath = "/xiaoxiehou";
        /**
         * Three-segment value /xiaoxiehou/main/liveList; the user page below is
         * /xiaoxiehou/user/userhomepage.
         */
        public static final String xiaoxiehouhome = rootPath + "/main/liveList";
        public static final String xiaoxiehouuserpage = rootPath + "/user/userhomepage";
    }
/**
 * 未成年人跳转和密码相关activity
 * **/
    public static class Youth {
        private static final String rootPath = "/Youth";
        public static final String YouthModeActivity = rootPath + "/YouthModeActivity";
        public static final String YouthStartActivity = rootPath + "/YouthStartActivity";
        public static final String YouthSetPasswordOneActivity = rootPath + "/YouthSetPasswordOneActivity";
        /**
         * The suffix keeps the lower-case p of Setpassword, unlike YouthSetPasswordOneActivity
         * above, so the two values differ in case as well as in wording.
         */
        public static final String YouthSetpasswordAgainActivity = rootPath + "/YouthSetpasswordAgainActivity";
        public static final String YouthForgetPsdActivity = rootPath + "/YouthForgetPsdActivity";
        public static final String CloseYouthActivity = rootPath + "/CloseYouthActivity";
    }
}
