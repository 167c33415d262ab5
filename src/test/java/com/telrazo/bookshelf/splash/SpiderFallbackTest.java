/*
 * Tests of what SplashViewModel does when the host config address cannot be reached. The static
 * EnvironmentConfig.HOST_CONFIG is pointed at a dead loopback port, and the app handed to the view
 * model answers the spider_url string with the same URL on another port. When the spider page on
 * this run's server answers, HOST_CONFIG becomes the server's hostConfigUrl and hostConfigLiveData
 * turns true. When the spider page is also unreachable, loginModelLiveData turns false and
 * HOST_CONFIG keeps the dead value.
 */
package com.telrazo.bookshelf.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpiderFallbackTest {
    /**
     * The tests rely on nothing accepting connections on loopback port 1.
     */
    private static final String DEAD_HOST_CONFIG = "http://127.0.0.1:1/config/hostConfig";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        UserInfoManager.INSTANCE.onLogout();
    }

    /** The app, with the spider_url setting's port moved to the port this run's server listens on. */
    private Application appWithSpiderPort(int port) {
        Application app = RuntimeEnvironment.getApplication();
        Uri setting = Uri.parse(app.getString(R.string.spider_url));
        // The authority is replaced with the host plus the given port, and the scheme, path and
        // query are kept.
        String url = setting.buildUpon().encodedAuthority(setting.getHost() + ":" + port).build().toString();
        Resources real = app.getResources();
        // Only spider_url gets the rewritten URL. Every other string is delegated to the real
        // resources.
        Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.spider_url ? url : real.getString(id);
            }
        };
        // The instance initializer attaches the real app as the base context, so everything except
        // getResources behaves as the real application does.
        return new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void failedHostConfigIsFoundThroughTheSpiderPage() {
        EnvironmentConfig.HOST_CONFIG = DEAD_HOST_CONFIG;
        // The test passes null as the view model's second argument.
        SplashViewModel vm = new SplashViewModel(appWithSpiderPort(server.port()), null);
        vm.startFetch();
        TestSupport.waitFor(() -> Boolean.TRUE.equals(vm.getHostConfigLiveData().getValue()));
        assertEquals(server.hostConfigUrl(), EnvironmentConfig.HOST_CONFIG);
        // In the found-host path, the login model value is left unset.
        assertNull(vm.getLoginModelLiveData().getValue());
    }

    @Test
    public void unreachableSpiderPageGoesOnToStart() {
        EnvironmentConfig.HOST_CONFIG = DEAD_HOST_CONFIG;
        SplashViewModel vm = new SplashViewModel(appWithSpiderPort(1), null);
        vm.startFetch();
        TestSupport.waitFor(() -> Boolean.FALSE.equals(vm.getLoginModelLiveData().getValue()));
        assertNull(vm.getHostConfigLiveData().getValue());
        assertEquals(DEAD_HOST_CONFIG, EnvironmentConfig.HOST_CONFIG);
    }
}
