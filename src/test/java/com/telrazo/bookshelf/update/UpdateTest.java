/*
 * Drives the app's update flow under Robolectric against a local backend: each test sets the
 * version code and update type the server offers, fakes the active network type, opens the login
 * screen and runs its update check, then inspects the UpdateDialog or UpdataProgressDialog
 * fragments that appear. setUp must run before each test because it clears UpdateHelper's static
 * instance, FileProvider's cached roots and the stored skip version, so no test sees another's
 * state. The check helper works with shownUpdateDialog: it waits for the view model's LiveData to
 * change, drains the main looper, then looks up the added dialog. One test drives
 * UpdateBreakPointDownloader directly through a hand-written socket server to prove a cut download
 * resumes.
 */
package com.telrazo.bookshelf.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galmeto.update.UpdateBreakPointDownloader;
import com.galmeto.update.callback.IupdateDialogCallBack;
import com.quararen.ut.SpUtil;
import com.quararen.ut.constans.FileConstants;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.SPConstant;
import com.telrazo.bookshelf.login.LoginActivity;
import com.telrazo.bookshelf.model.LoginViewModel;
import com.telrazo.bookshelf.model.UpDataModel;
import com.telrazo.bookshelf.service.config.ConfigReposity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * MIME type the install Intent must carry so the system package installer handles it.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Shared local backend from TestSupport; setLatestVersion decides what the next update check
     * returns, and apkBytes is the body it serves for the APK.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // a fresh process: no helper left from another test, no version skipped yet
        java.lang.reflect.Field instance = UpdateHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null receiver works here because the field is static.
        instance.set(null, null);
        // each test has new app folders, but FileProvider keeps the roots it read first for the process
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Resets the skip-version key so a version skipped in one test cannot suppress the dialog
        // in the next.
        SpUtil.get(SPConstant.AppConfig.INSTANCE.getSpName())
                .saveData(SPConstant.AppConfig.INSTANCE.getKEY_UPDATE_SKIP_VERSION(), "0", true);
    }

    /** Installed version 2: same code -> nothing; type 3 only from settings; 2 optional and skippable; 1 forced. */
    @Test
    public void checkDecidesForcedOptionalSkipped() {
        // Mobile data keeps the dialog in its plain update state; on Wi-Fi the download runs
        // before the dialog appears, as the next test shows.
        LoginActivity login = loginScreen(ConnectivityManager.TYPE_MOBILE);
        // Offered code 2 equals the installed version, so no dialog appears.
        assertNull(check(login, "2", "1"));
        // Type 3 is shown only from settings, so this login-screen check shows nothing even though
        // code 3 is newer.
        assertNull(check(login, "3", "3"));

        // Type 2 with the newer code 3 gives the optional dialog: close is visible and the button
        // carries the update label.
        UpdateDialog optional = check(login, "3", "2");
        assertNotNull(optional);
        assertEquals(View.VISIBLE, optional.requireView().findViewById(R.id.ivClose).getVisibility());
        assertEquals("立即更新", text(optional.requireView(), R.id.btnOk));
        // Skipping dismisses the dialog and stores "3" as the skipped version; idle runs the
        // dismissal posted to the main looper.
        optional.requireView().findViewById(R.id.tvSkipVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownUpdateDialog(login));
        assertEquals("3", SpUtil.get(SPConstant.AppConfig.INSTANCE.getSpName())
                .readString(SPConstant.AppConfig.INSTANCE.getKEY_UPDATE_SKIP_VERSION()));

        // Code 3 is now suppressed by the stored skip, but the higher code 4 is not, so the skip
        // does not cover later versions.
        assertNull(check(login, "3", "2"));
        UpdateDialog newer = check(login, "4", "2");
        assertNotNull(newer);
        // Closed so that shownUpdateDialog, which returns the first added UpdateDialog, later
        // finds the forced dialog rather than this one.
        newer.requireView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Type 1 is shown although code 3 was skipped, so the skip applies only to optional
        // updates.
        UpdateDialog forced = check(login, "3", "1");
        assertNotNull(forced);
        // Both halves of a back press are sent; the forced dialog must ignore them and stay the
        // shown dialog, with close and skip hidden.
        forced.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(forced, shownUpdateDialog(login));
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.tvSkipVersion).getVisibility());
    }

    /** On Wi-Fi the APK is fetched first; the dialog then offers to install it through the FileProvider. */
    @Test
    public void wifiDownloadsFirstThenInstalls() throws Exception {
        LoginActivity login = loginScreen(ConnectivityManager.TYPE_WIFI);
        check(login, "5", "2");
        // On Wi-Fi the dialog appears only after the download finishes, hence the wait rather than
        // a single looper idle.
        TestSupport.waitFor(() -> shownUpdateDialog(login) != null);
        UpdateDialog dialog = shownUpdateDialog(login);
        // The file is named after the version code plus update.apk; byte equality with the served
        // APK proves the download was complete before the dialog was shown.
        assertArrayEquals(server.apkBytes(), Files.readAllBytes(new File(FileConstants.DIR_DOWNLOAD, "5update.apk").toPath()));
        assertEquals("立即安装", text(dialog.requireView(), R.id.btnOk));

        // Tapping install must start a VIEW Intent on a content URI under the app's FileProvider
        // authority with read permission granted, so the installer can open a file in app storage.
        dialog.requireView().findViewById(R.id.btnOk).performClick();
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.telrazo.bookshelf.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the content resolver goes through FileProvider, which depends
        // on setUp having cleared the cached roots; the name and size confirm the URI points to
        // the downloaded file.
        try (Cursor file = login.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("5update.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(server.apkBytes().length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Off Wi-Fi, "update" opens the progress dialog; at the end it offers install and starts the installer. */
    @Test
    public void updateClickShowsProgressAndInstalls() {
        LoginActivity login = loginScreen(ConnectivityManager.TYPE_MOBILE);
        // Off Wi-Fi nothing is downloaded yet, so tapping update opens the progress dialog instead
        // of the installer.
        check(login, "6", "2").requireView().findViewById(R.id.btnOk).performClick();
        // Idling commits the fragment transaction so the progress dialog shows up among the
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        UpdataProgressDialog progress = null;
        // The progress dialog is found by type rather than by tag, so every fragment is scanned.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdataProgressDialog) {
                progress = (UpdataProgressDialog) f;
            }
        }
        assertNotNull(progress);
        View root = progress.requireView();
        // The install button becomes visible once the download completes; by then the percentage
        // reads 100% and the installer has already been started without another tap.
        TestSupport.waitFor(() -> root.findViewById(R.id.btnInstall).getVisibility() == View.VISIBLE);
        assertEquals("100%", text(root, R.id.tvProcess));
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(APK_TYPE, install.getType());
        // The content URI path ends with the file name built from code 6.
        assertTrue(install.getData().getPath().endsWith("/6update.apk"));
    }

    /** A connection cut midway: the download resumes from the breakpoint with a Range request and completes. */
    @Test
    public void cutDownloadResumesFromBreakpoint() throws Exception {
        // Version 7 is set only to learn the real APK URL from the version query; the download
        // itself goes through the flaky server below.
        server.setLatestVersion("7", "2");
        AtomicReference<Object> version = new AtomicReference<>();
        // Success and error land in the same reference so the wait ends on either; the cast below
        // fails if the query errored.
        new ConfigReposity().getVersion("android", "197", "0").subscribe(version::set, version::set);
        TestSupport.waitFor(() -> version.get() != null);
        String apkUrl = ((UpDataModel) version.get()).getUrl();
        byte[] apk = server.apkBytes();
        // The first response sends only a third of the body; for a 3000-byte APK the cut is at
        // 1000, and the resumed request should then ask for bytes=1000-.
        int cut = apk.length / 3;

        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        // Port 0 picks a free port; the socket listens on loopback only, with a backlog of 5.
        ServerSocket flaky = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Minimal HTTP loop: it reads request headers up to the blank line, records the Range
        // value or "none", answers, and closes the connection.
        Thread serving = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = flaky.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                        String range = "none";
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                            // Header names are case-insensitive, hence the lowercase match;
                            // substring(6) drops the "range:" prefix.
                            if (line.toLowerCase().startsWith("range:")) {
                                range = line.substring(6).trim();
                            }
                        }
                        ranges.add(range);
                        OutputStream out = s.getOutputStream();
                        // The first request gets a 200 announcing the full Content-Length but only
                        // cut bytes before the socket closes, so the client sees a truncated body.
                        if (ranges.size() == 1) {
                            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + apk.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                            out.write(apk, 0, cut);
                        } else {
                            // Later requests are redirected to the real backend URL, which serves
                            // the resumed range; the range recorded is still the one the
                            // downloader sent to this port.
                            out.write(("HTTP/1.1 302 Found\r\nLocation: " + apkUrl + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        }
                        out.flush();
                    }
                }
            } catch (Exception ignored) {
                // socket closed at the end of the test
            }
        });
        serving.start();

        List<long[]> progress = Collections.synchronizedList(new ArrayList<>());
        AtomicReference<Boolean> done = new AtomicReference<>();
        Context context = RuntimeEnvironment.getApplication();
        try {
            // Progress pairs and the final success flag from the downloader's callbacks are
            // recorded for the checks below.
            new UpdateBreakPointDownloader(context).attachDialogCallBack("7", "http://127.0.0.1:" + flaky.getLocalPort() + "/bookshelf-7.apk",
                    "com.telrazo.bookshelf.fileProvider", false, new IupdateDialogCallBack() {
                        @Override
                        public void onUpdateProgress(Long currentOffset, Long totalLength) {
                            progress.add(new long[]{currentOffset, totalLength});
                        }

                        @Override
                        public void onComplete(Boolean isSuccess) {
                            done.set(isSuccess);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDownStart() {
                        }

                        @Override
                        public void onIsComplete() {
                        }
                    });
            TestSupport.waitFor(() -> done.get() != null);
        } finally {
            // Closing the server socket makes accept throw, which ends the serving thread.
            flaky.close();
        }
        assertTrue(done.get());
        // Exactly two requests: the first with no Range, the second starting at the cut offset,
        // proving the breakpoint was kept.
        assertEquals(List.of("none", "bytes=" + cut + "-"), ranges);
        assertArrayEquals(apk, Files.readAllBytes(new File(FileConstants.DIR_DOWNLOAD, "7update.apk").toPath()));
        // The last report must reach the full length on both counts, and the offsets must never go
        // backwards across the cut.
        long[] last = progress.get(progress.size() - 1);
        assertEquals(apk.length, last[0]);
        assertEquals(apk.length, last[1]);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i)[0] >= progress.get(i - 1)[0]);
        }
    }

    /**
     * Sets the shadowed active network to a connected network of the given type before the
     * activity is built, so the login screen's update check sees it.
     */
    private LoginActivity loginScreen(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The server offers the version; the login screen's update check runs; the update dialog it shows, if any. */
    private UpdateDialog check(LoginActivity login, String code, String type) {
        // The LiveData value is captured first and the wait compares references, so any newly
        // posted reply ends the wait even if its content is equal; idling then commits any dialog
        // it triggered.
        server.setLatestVersion(code, type);
        MutableLiveData<UpDataModel> reply = login.getViewModel(LoginViewModel.class).getUpdataLiveData();
        UpDataModel before = reply.getValue();
        login.onAfterAgree();
        TestSupport.waitFor(() -> reply.getValue() != before);
        shadowOf(Looper.getMainLooper()).idle();
        return shownUpdateDialog(login);
    }

    /**
     * Returns the first added UpdateDialog, or null; the isAdded check skips fragments being
     * removed.
     */
    private static UpdateDialog shownUpdateDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialog && f.isAdded()) {
                return (UpdateDialog) f;
            }
        }
        return null;
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
