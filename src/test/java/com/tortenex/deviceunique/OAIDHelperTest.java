/*
 * Checks how OAIDHelper makes and keeps a device id when the device lookup reports no support. A
 * 32-digit lowercase hex id is stored in shared preferences, and later calls return it whatever
 * salt is passed. Clearing the in-memory value and the preference file acts as a fresh install.
 */
package com.tortenex.deviceunique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quararen.ut.SpUtil;
import com.telrazo.bookshelf.base.SPConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The device id on the MSA stand-in, which reports every device as "not supported". */
@RunWith(RobolectricTestRunner.class)
public class OAIDHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idMadeAtStartIsKeptAndReturned() {
        // App startup has already stored an id under the config preference's UUID key, and getUUID
        // returns that same id.
        String atStart = SpUtil.get(SPConstant.Config.INSTANCE.getSpName()).readString(SPConstant.Config.INSTANCE.getUUID());
        assertTrue(atStart, atStart.matches("[0-9a-f]{32}"));
        assertEquals(atStart, OAIDHelper.getUUID(app, "salt"));
    }

    @Test
    public void idIsMadeOnceThenReadBackAcrossRestarts() {
        restartWithNothingStored();
        String made = OAIDHelper.getUUID(app, "salt");
        assertTrue(made.matches("[0-9a-f]{32}"));
        OAIDHelper.Companion.setOaid("");
        assertEquals(made, OAIDHelper.getUUID(app, "other salt"));

        List<String> reported = new ArrayList<>();
        OAIDHelper.init(app, reported::add);
        assertEquals(List.of(made), reported);

        // After a second wipe, init reports a new id rather than the first one.
        restartWithNothingStored();
        OAIDHelper.init(app, reported::add);
        assertEquals(2, reported.size());
        String fallback = reported.get(1);
        assertNotEquals(made, fallback);
        assertTrue(fallback.matches("[0-9a-f]{32}"));
        // An answer arriving after init does not replace the fallback id already made.
        OAIDHelper.Companion.OnSupport(true, () -> "A1B2C3D4-late-sdk-answer");
        assertEquals(fallback, OAIDHelper.getUUID(app, "salt"));
        OAIDHelper.Companion.setOaid("");
        assertEquals(fallback, OAIDHelper.getUUID(app, "salt"));
    }

    /**
     * Clears both copies, since clearing only the in-memory oaid still yields the stored id, as
     * the test above checks.
     */
    private void restartWithNothingStored() {
        OAIDHelper.Companion.setOaid("");
        app.getSharedPreferences(Constants.spKey, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
