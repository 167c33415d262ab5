/*
 * Checks that NetWorkMonitorManager turns connectivity callbacks into calls on an observer's
 * @Network methods, filtered by each method's netType. The test drives the callbacks that init
 * registered with the shadow ConnectivityManager directly. Capability changes go through change
 * and the loss goes through onLost, and a second loss after the observer is unregistered must
 * reach no method.
 */
package com.dorridex.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dorridex.network.annotation.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    /**
     * Records what each of its two annotated methods receives, in order of arrival.
     */
    public static class Watcher {
        final List<NetworkType> wifi = new ArrayList<>();
        final List<NetworkType> all = new ArrayList<>();

        @Network(netType = NetworkType.NETWORK_WIFI)
        public void onWifi(NetworkType type) {
            wifi.add(type);
        }

        @Network
        public void onAny(NetworkType type) {
            all.add(type);
        }
    }

    @Test
    public void changesReachNetworkMethodsByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetWorkMonitorManager manager = NetWorkMonitorManager.Companion.get();
        manager.init(app);
        Watcher watcher = new Watcher();
        manager.registerObserver(watcher);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.Network net = ShadowNetwork.newInstance(1);

        // Changes reach only the callbacks the shadow already holds when they are sent, and they
        // are sent after this pause that follows init.
        Thread.sleep(250);
        change(cm, net, NetworkCapabilities.TRANSPORT_WIFI, true);
        // This repeats the same validated Wi-Fi state; the single NETWORK_WIFI in each list shows
        // that it is not delivered twice.
        change(cm, net, NetworkCapabilities.TRANSPORT_WIFI, true);
        // Together, the two cellular changes yield one NETWORK event for the untyped method and
        // none for the Wi-Fi one.
        change(cm, net, NetworkCapabilities.TRANSPORT_CELLULAR, false);
        change(cm, net, NetworkCapabilities.TRANSPORT_CELLULAR, true);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(net);
        }
        // From here on, the second onLost must change neither list.
        manager.unRegisterObserver(watcher, app);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(net);
        }

        // The Wi-Fi method receives the loss as NETWORK_NO but never the cellular NETWORK state.
        assertEquals(Arrays.asList(NetworkType.NETWORK_WIFI, NetworkType.NETWORK_NO), watcher.wifi);
        assertEquals(Arrays.asList(NetworkType.NETWORK_WIFI, NetworkType.NETWORK, NetworkType.NETWORK_NO), watcher.all);
    }

    /**
     * Each call builds fresh capabilities that hold only the given transport, marked validated
     * when asked, and hands them to every registered callback.
     */
    private static void change(ConnectivityManager cm, android.net.Network net, int transport, boolean validated) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(net, caps);
        }
    }
}
