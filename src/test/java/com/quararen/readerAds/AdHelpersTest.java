/*
 * Tests the banner and draw-video ad helpers and records their handler and callback events in
 * order. idle runs the tasks the helpers post to the main looper, so assertions made right after
 * idle see every callback from the calls made before it.
 */
package com.quararen.readerAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quararen.readerAds.banner.BannerAdHelper;
import com.quararen.readerAds.draw.DrawVideoAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The ad helpers on the Pangle stand-in, initialised by MApplication at start. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    /**
     * JUnit builds a new instance for each test method, so these initialisers run again each time
     * and neither the activity nor the events carry over.
     */
    private final ActivityController<AppCompatActivity> controller =
            Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final AppCompatActivity activity = controller.get();
    private final List<String> events = new ArrayList<>();

    private final AdsHelper.OnLoadAdSimpleHandler handler = new AdsHelper.OnLoadAdSimpleHandler() {
        @Override
        public void onLoadAdSuccess() {
            events.add("success");
        }

        @Override
        public void onLoadAdError() {
            events.add("error");
        }
    };

    @Test
    public void bannerFillsContainerAndAsksForNewOneWhenHidden() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BannerAdHelper banner = new BannerAdHelper(activity, 3000, activity.getLifecycle(), "banner-1", true, handler);
        // setOnNeedRefreshLoad takes a Kotlin function, so the Java lambda has to return
        // Unit.INSTANCE.
        banner.setOnNeedRefreshLoad(() -> {
            events.add("refresh");
            return Unit.INSTANCE;
        });
        banner.loadBannerAd(320f, 6.4, container, activity);
        idle();
        assertEquals(List.of("success"), events);
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertSame(banner.getAdWeak().get().getExpressAdView(), ad);
        float density = activity.getResources().getDisplayMetrics().density;
        // The ad view is the container's only child and the same view the helper's weak reference
        // holds; its height is 50 dp converted to pixels and rounded.
        assertEquals(Math.round(50 * density), ad.getLayoutParams().height);

        // A pause and resume with the container visible asks for nothing; once the container is
        // GONE, the same cycle triggers the refresh callback.
        controller.pause().resume();
        assertEquals(List.of("success"), events);
        container.setVisibility(View.GONE);
        controller.pause().resume();
        assertEquals(List.of("success", "refresh"), events);

        // An empty ad id ends in onLoadAdError and leaves the container with no children, removing
        // the earlier banner too.
        new BannerAdHelper(activity, 3000, activity.getLifecycle(), "", true, handler)
                .loadBannerAd(320f, 6.4, container, activity);
        idle();
        assertEquals(List.of("success", "refresh", "error"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void drawVideoLoadsOneAtATimeAndHandsOverRenderedView() {
        List<View> rendered = new ArrayList<>();
        DrawVideoAdHelper draw = new DrawVideoAdHelper(activity, activity.getLifecycle(), "draw-1", true, handler,
                view -> {
                    rendered.add(view);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        // Two calls before any idle still give one load and one rendered view, so a call made
        // while a load is pending starts nothing.
        draw.loadOneDrawVideoAd();
        draw.loadOneDrawVideoAd();
        idle();
        assertEquals(List.of("success"), events);
        assertEquals(1, rendered.size());

        // Once the first load has finished, the next call loads and renders again.
        draw.loadOneDrawVideoAd();
        idle();
        assertEquals(List.of("success", "success"), events);
        assertEquals(2, rendered.size());

        DrawVideoAdHelper noId = new DrawVideoAdHelper(activity, activity.getLifecycle(), "", true, handler,
                view -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // With an empty id, each call reports an error, and an earlier error does not stop the
        // next call from trying.
        noId.loadOneDrawVideoAd();
        idle();
        noId.loadOneDrawVideoAd();
        idle();
        assertEquals(List.of("success", "success", "error", "error"), events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
