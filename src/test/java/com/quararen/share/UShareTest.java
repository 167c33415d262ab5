/*
 * Tests UShare sharing and account calls. A platform counts as installed only after
 * UMShareAPI.registerAccount gives it an account. Listener events are recorded as strings in
 * order, and results arrive through the main looper, so idle must run before the list is checked.
 */
package com.quararen.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.telrazo.bookshelf.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** UShare as the app set it up at start (BaseApplication), over the Umeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UShareTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private final UShareListener shareListener = new UShareListener() {
        @Override
        public void onStart(Platform platform) {
            events.add("start " + platform);
        }

        @Override
        public void onResult(Platform platform) {
            events.add("result " + platform);
        }

        @Override
        public void onError(Platform platform, Throwable throwable) {
            events.add("error " + platform + " " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform) {
            events.add("cancel " + platform);
        }
    };

    @After
    public void tearDown() {
        // Registrations are static and would otherwise leak into the next test, so null is
        // registered for WEIXIN and QQ after each one.
        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.registerAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void shareReachesOnlyInstalledPlatformsWithContent() {
        String notInstalled = activity.getString(R.string.ushare_platform_not_install);
        UShare.share(activity, new UShareEntity(Platform.Wechat, "www.example.org/book", "书", "简介"), shareListener);
        idle();
        // Without a registered account the share fails through onError with the app's
        // not-installed string, and no onStart comes first.
        assertEquals(List.of("error Wechat " + notInstalled), events);

        UMShareAPI.registerAccount(SHARE_MEDIA.WEIXIN, account("wx1"));
        UMShareAPI.registerAccount(SHARE_MEDIA.QQ, account("qq1"));
        events.clear();
        UShare.share(activity, new UShareEntity(Platform.Wechat, "www.example.org/book", "书", "简介"), shareListener);
        // A drawable resource with text is accepted content for QQ, just as a link with title and
        // description is for Wechat.
        UShare.share(activity, new UShareEntity(Platform.QQ, R.drawable.refresh_loding).setText("封面"), shareListener);
        idle();
        // Each share reports start, then result, and the two shares finish in the order they were
        // made.
        assertEquals(List.of("start Wechat", "result Wechat", "start QQ", "result QQ"), events);

        events.clear();
        UShare.share(activity, new UShareEntity(Platform.Wechat).setText("only text"), shareListener);
        idle();
        // Text alone is not accepted for a Wechat share and fails with this fixed message.
        assertEquals(List.of("error Wechat not supported share content"), events);
    }

    @Test
    public void authCallsNeedTheAppAndHandBackItsAccount() {
        String notInstalled = activity.getString(R.string.ushare_platform_not_install);
        UAuthListener listener = new UAuthListener() {
            @Override
            public void onSuccess(ULoginBean bean) {
                events.add(bean == null ? "ok" : "ok " + bean.uid + " " + bean.accessToken + " " + bean.name + " " + bean.headimgurl);
            }

            @Override
            public void onError(int code, String errorMessage) {
                events.add(code + " " + errorMessage);
            }
        };
        UShare.oauthLogin(activity, Platform.QQ, listener);
        UShare.getUserInfo(activity, Platform.QQ, listener);
        UShare.deleteOauth(activity, Platform.QQ, listener);
        idle();
        String error = UAuthListener.code_not_install_platform + " " + notInstalled;
        // Login, user info and deauthorisation each fail with code_not_install_platform while the
        // platform has no account.
        assertEquals(List.of(error, error, error), events);

        UMShareAPI.registerAccount(SHARE_MEDIA.QQ, account("qq7"));
        events.clear();
        UShare.oauthLogin(activity, Platform.QQ, listener);
        UShare.getUserInfo(activity, Platform.QQ, listener);
        UShare.deleteOauth(activity, Platform.QQ, listener);
        // Nothing arrives before the looper runs; each result is delivered later on the main
        // thread.
        assertEquals(List.of(), events);
        idle();
        // Login and user info both map the account into ULoginBean, with access_token becoming
        // accessToken and iconurl becoming headimgurl, while deleteOauth succeeds with a null
        // bean.
        assertEquals(List.of("ok qq7 token-qq7 读者 http://img/qq7.png", "ok qq7 token-qq7 读者 http://img/qq7.png", "ok"), events);
    }

    /**
     * Builds the account map that the platform hands back, with uid, access_token, name and
     * iconurl, the token and icon values derived from uid.
     */
    private static Map<String, String> account(String uid) {
        Map<String, String> info = new HashMap<>();
        info.put("uid", uid);
        info.put("access_token", "token-" + uid);
        info.put("name", "读者");
        info.put("iconurl", "http://img/" + uid + ".png");
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
