/*
 * Checks the NetworkUtils ping and Wi-Fi helpers and ShellUtil.execCmd under Robolectric. It
 * covers how the arguments choose a ping target and shows that turning Wi-Fi off is seen at once.
 * It also checks how the shell results report the exit code, standard output and standard error.
 */
package com.dorridex.network.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void pingGoesToTheSettingUnlessGivenATarget() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(NetworkUtils.INSTANCE.isAvailableByPing());
        // An empty target behaves like no target, while an address that cannot be reached gives
        // false.
        assertTrue(NetworkUtils.INSTANCE.isAvailableByPing(""));
        assertFalse(NetworkUtils.INSTANCE.isAvailableByPing("255.255.255.255"));

        assertTrue(NetworkUtils.INSTANCE.isWifiAvailable(app));
        NetworkUtils.INSTANCE.setWifiEnabled(false, app);
        assertFalse(NetworkUtils.INSTANCE.isWifiAvailable(app));
    }

    @Test
    public void shellRunsCommandsInOneShellAndCollectsOutput() {
        ShellUtil.CommandResult result = ShellUtil.INSTANCE.execCmd(
                new String[]{"echo one", null, "echo two", "echo oops 1>&2", "exit 3"}, false, true);
        assertEquals(3, result.getResult());
        assertEquals("one" + System.lineSeparator() + "two", result.getSuccessMsg());
        assertEquals("oops", result.getErrorMsg());

        // With message collection off, the output is not kept, so the success message is null.
        ShellUtil.CommandResult quiet = ShellUtil.INSTANCE.execCmd("echo one", false, false);
        assertEquals(0, quiet.getResult());
        assertNull(quiet.getSuccessMsg());

        // An empty command array yields -1.
        assertEquals(-1, ShellUtil.INSTANCE.execCmd(new String[0], false).getResult());
    }

    @Test
    public void shellOutputLargerThanThePipeDoesNotStopTheCommand() throws Exception {
        for (boolean messages : new boolean[]{true, false}) {
            // seq prints far more than a pipe holds. In both modes, the 30 s timeout on get turns
            // a blocked command into a failure instead of a hung test.
            ShellUtil.CommandResult big = CompletableFuture.supplyAsync(
                    () -> ShellUtil.INSTANCE.execCmd("seq 1 100000", false, messages)).get(30, TimeUnit.SECONDS);
            assertEquals(0, big.getResult());
            assertEquals(messages, big.getSuccessMsg() != null && big.getSuccessMsg().endsWith("99999\n100000"));
        }
    }
}
