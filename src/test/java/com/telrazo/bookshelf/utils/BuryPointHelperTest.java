/*
 * Checks that BuryPointHelper sends the live-gift point at most once per day for each user, while
 * type 59 is sent on every call, by counting what the local backend received. The helper keeps the
 * last send time and user id in the "config:app" store. The test clears that store first, then
 * sets the saved time back a day to show that a new day allows another send.
 */
package com.telrazo.bookshelf.utils;

import static org.junit.Assert.assertEquals;

import com.quararen.json.JsonUtil;
import com.quararen.ut.SpUtil;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuryPointHelperTest {
    private static final String SAVED_TIME = "isBuryGift_KEY_BURY_GIFT_SEND_IS_TODAY";
    private BackendServer server;

    /**
     * Counts server-side points whose type, compared as text, and uid both match.
     */
    private long sent(int type, String uid) {
        return server.buryPoints().stream().filter((Map<String, String> p) -> String.valueOf(type).equals(p.get("bury_type"))
                && uid.equals(p.get("uid"))).count();
    }

    private void signIn(String uid) {
        UserInfoManager.INSTANCE.updateUserInfo(JsonUtil.fromJson("{\"uid\":\"" + uid + "\"}", UserInfo.class));
    }

    /** Sends and waits until the server has it and the helper has recorded it (time and uid). */
    private void buryAndWait(int type, String uid, long expected) {
        // Taking the time before sending lets the wait confirm that the saved time was written by
        // this send and not an earlier one.
        long before = System.currentTimeMillis();
        BuryPointHelper.INSTANCE.buryStatistic(type);
        TestSupport.waitFor(() -> sent(type, uid) == expected
                && SpUtil.get("config:app").readLong(SAVED_TIME, 0L) >= before
                && uid.equals(SpUtil.get("config:app").readString("isBuryGift_KEY_BURY_GIFT_SEND_USERID")));
    }

    @Test
    public void liveGiftPointIsSentOncePerDayAndUser() {
        server = TestSupport.server();
        UserInfoManager.INSTANCE.onLogout();
        SpUtil.get("config:app").clear();
        signIn("20001");
        // Baselines are taken because the shared server may already hold points from other tests.
        long gift = sent(BuryTypeConstant.LIVE_GIFT, "20001");
        long start = sent(59, "20001");

        buryAndWait(BuryTypeConstant.LIVE_GIFT, "20001", gift + 1);
        // A second gift for the same user on the same day is dropped; waiting for the two type-59
        // sends gives it time to arrive if it had been sent.
        BuryPointHelper.INSTANCE.buryStatistic(BuryTypeConstant.LIVE_GIFT);
        BuryPointHelper.INSTANCE.buryStatistic(59);
        BuryPointHelper.INSTANCE.buryStatistic(59);
        TestSupport.waitFor(() -> sent(59, "20001") == start + 2);
        assertEquals(gift + 1, sent(BuryTypeConstant.LIVE_GIFT, "20001"));

        // A different user is not blocked by the first user's send.
        signIn("20002");
        long other = sent(BuryTypeConstant.LIVE_GIFT, "20002");
        buryAndWait(BuryTypeConstant.LIVE_GIFT, "20002", other + 1);

        // Moving the saved time back 24 hours makes the same user eligible again.
        SpUtil.get("config:app").saveData(SAVED_TIME, System.currentTimeMillis() - 24L * 3600 * 1000, true);
        buryAndWait(BuryTypeConstant.LIVE_GIFT, "20002", other + 2);
    }
}
