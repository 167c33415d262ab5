/*
 * Drives the app's custom widgets under Robolectric and checks what each one shows or does. It
 * covers five widgets: the countdown button's pause, resume, stop and finish notice; the
 * pull-to-refresh header's fade and scale; the empty-state view's texts and click routing; the
 * image view's playback of animated and still images; and the cover's aspect ratio with the fast
 * scroller's jumps. Widgets are built directly with the test activity as their context, not
 * inflated from a layout. Image loads finish in the background and are awaited with
 * TestSupport.waitFor, while the countdown is moved on by idling the main looper.
 */
package com.telrazo.bookshelf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.splash.customview.CountDownNumberView;
import com.telrazo.bookshelf.widget.image.CoverImageView;
import com.telrazo.bookshelf.widget.recycler.scroller.FastScrollRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /** A 1x1 GIF carrying the looping (NETSCAPE2.0) block of an animation. */
    private static final int[] ANIMATED_GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xff, 0xff, 0xff,
            0x21, 0xff, 0x0b, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
            0x21, 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity to use as the widgets' context.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void countDownPausesResumesThenOffersSkip() {
        // A countDownTime of 2 gives the initial label checked below, ending in "2s", before any
        // counting starts.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.countDownTime, "2").build();
        CountDownNumberView view = new CountDownNumberView(activity, attrs);
        AtomicInteger finished = new AtomicInteger();
        view.setAddCountDownListener(finished::incrementAndGet);
        assertEquals("倒计时\n2s", view.getText().toString());

        // Pausing right after starting, before the main looper has run anything, keeps the
        // countdown label and stops counting. The finish listener stays uncalled even once pending
        // tasks are idled.
        view.startCountDown();
        view.pauseCountDown();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        assertTrue(view.getText().toString().startsWith("倒计时\n"));
        assertFalse(view.isCountDowning());
        assertEquals(0, finished.get());
        // After resuming, one idle of the main looper is enough for the countdown to finish: the
        // label turns into the two-line skip prompt and the listener fires exactly once.
        view.resumeCountDown();
        assertTrue(view.isCountDowning());
        main.idle();
        assertEquals("点击\n跳过", view.getText().toString());
        assertEquals(1, finished.get());
        assertFalse(view.isCountDowning());

        // Stopping a running countdown also notifies the listener, raising the count to 2.
        view.startCountDown();
        view.stopCountDown();
        assertEquals(2, finished.get());
        // With the finish notice turned off, a stop no longer reaches the listener, so the count
        // stays at 2.
        view.setNoticeFinish(false);
        view.startCountDown();
        view.stopCountDown();
        assertEquals(2, finished.get());
    }

    @Test
    public void refreshHeaderFollowsThePull() {
        // The header's animation view starts fully transparent and loads its image in the
        // background, so the test waits for a drawable before pulling.
        MyRefreshHeader header = new MyRefreshHeader(activity);
        SimpleWebpView image = header.findViewById(R.id.animation_view);
        assertEquals(0f, image.getAlpha(), 0f);
        TestSupport.waitFor(() -> image.getDrawable() != null);

        // Pulling half the header height (percent 0.5, offset 50 of 100) gives alpha and scale
        // 0.5, so both follow the pull fraction.
        header.onMoving(true, 0.5f, 50, 100, 200);
        assertEquals(0.5f, image.getAlpha(), 0.001f);
        assertEquals(0.5f, image.getScaleX(), 0.001f);
        // Beyond a full pull alpha stays at 1, and pulls of 1.3 and then 1.6 both leave the scale
        // at 1.3, so the scale stops growing there.
        header.onMoving(true, 1f, 100, 100, 200);
        header.onMoving(true, 1.3f, 130, 100, 200);
        header.onMoving(true, 1.6f, 160, 100, 200);
        assertEquals(1f, image.getAlpha(), 0.001f);
        assertEquals(1.3f, image.getScaleY(), 0.001f);
        SmartRefreshLayout layout = new SmartRefreshLayout(activity, null);
        // Going through release to the idle state must leave the image animation stopped.
        header.onStateChanged(layout, RefreshState.PullDownToRefresh, RefreshState.RefreshReleased);
        header.onStateChanged(layout, RefreshState.RefreshReleased, RefreshState.None);
        assertFalse(image.isRunning());
    }

    @Test
    public void emptyViewShowsEachStateAndPassesClicksOutsideNetworkError() {
        // A new empty view is hidden and reports state 3, the same state that hides it again at
        // the end.
        CommonEmptyView empty = new CommonEmptyView(activity);
        TextView text = empty.findViewById(R.id.empty_text);
        AtomicInteger clicks = new AtomicInteger();
        empty.setOnLayoutClickListener(v -> clicks.incrementAndGet());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(3, empty.getErrorState());

        // Type 1 shows the network-error text and swallows clicks on the layout, so the counter
        // stays 0.
        empty.setErrorType(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络异常", text.getText().toString());
        empty.performClick();
        assertEquals(0, clicks.get());

        // Custom tips replace the text for type 2, and clicks on both the layout and its img child
        // reach the listener, giving 2.
        empty.setEmptyTips("书架是空的");
        empty.setErrorType(2);
        assertEquals("书架是空的", text.getText().toString());
        empty.performClick();
        empty.findViewById(R.id.img).performClick();
        assertEquals(2, clicks.get());

        // Empty tips fall back to the default text for type 4, and the state reads back as 4.
        empty.setEmptyTips("");
        empty.setErrorType(4);
        assertEquals("暂无内容", text.getText().toString());
        assertEquals(4, empty.getErrorState());

        empty.setErrorType(3);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(3, empty.getErrorState());
    }

    @Test
    public void webpViewPlaysAnAnimatedImageOnlyOnceLoaded() throws Exception {
        File gif = tmp.newFile("loading.gif");
        // The table is kept as ints because values such as 0xff do not fit a byte literal; the
        // narrowing cast turns them into the signed bytes written to the file.
        byte[] bytes = new byte[ANIMATED_GIF.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ANIMATED_GIF[i];
        }
        Files.write(gif.toPath(), bytes);
        List<String> events = new ArrayList<>();
        SimpleWebpView view = new SimpleWebpView(activity);
        view.loadNet(Uri.fromFile(gif).toString());
        // Starting before any image has loaded has nothing to play, so the view is not running.
        view.start();
        assertFalse(view.isRunning());
        AnimationListener listener = new AnimationListener() {
            @Override
            public void onAnimationStart(AnimatedDrawable2 drawable) {
                events.add("start");
            }

            @Override
            public void onAnimationStop(AnimatedDrawable2 drawable) {
                events.add("stop");
            }
        };
        // With auto-play on, the animation starts by itself once loaded, and stopping it then
        // reaches the listener, giving exactly one start and one stop.
        view.setAutoPlay(true, listener);
        TestSupport.waitFor(view::isRunning);
        view.stop();
        assertFalse(view.isRunning());
        assertEquals(List.of("start", "stop"), events);

        // Keeping the old drawable lets the test wait for the reload to replace it; with auto-play
        // off, the new animation stays idle until start is called.
        Object played = view.getDrawable();
        view.loadNet(Uri.fromFile(gif).toString());
        view.setAutoPlay(false);
        TestSupport.waitFor(() -> view.getDrawable() != played);
        assertFalse(view.isRunning());
        view.start();
        assertTrue(view.isRunning());

        // A 4x4 PNG has no animation, so it must not run even after start.
        File png = tmp.newFile("still.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Each pass tries one of the two play modes with the same listener. Since the event list
        // still holds only the earlier start and stop afterwards, neither mode made the still
        // image run.
        for (int i = 0; i < 2; i++) {
            SimpleWebpView still = new SimpleWebpView(activity);
            still.loadNet(Uri.fromFile(png).toString());
            if (i == 0) {
                still.setAutoPlay(true, listener);
            } else {
                still.setPlayControRepeat(true, listener);
            }
            TestSupport.waitFor(() -> still.getDrawable() != null);
            still.start();
            assertFalse(still.isRunning());
        }
        assertEquals(List.of("start", "stop"), events);
    }

    @Test
    public void coverKeepsBookRatioAndFastScrollerJumpsByEdge() {
        // With the width fixed at 300 and no height limit the cover measures 400 high, a 3:4
        // width-to-height ratio.
        CoverImageView cover = new CoverImageView(activity, null);
        cover.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(400, cover.getMeasuredHeight());

        List<Integer> jumps = new ArrayList<>();
        FastScrollRecyclerView list = new FastScrollRecyclerView(activity, null);
        // Overriding scrollToPosition records each jump the scroller asks for instead of
        // scrolling.
        list.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void scrollToPosition(int position) {
                jumps.add(position);
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        // Measuring and laying out by hand gives the list a 500 by 1000 area without attaching it
        // to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        // A tap at x 100, far from the right edge, must not jump.
        touch(list, MotionEvent.ACTION_DOWN, 100, 500);
        touch(list, MotionEvent.ACTION_UP, 100, 500);
        assertEquals(List.of(), jumps);
        // Touching at x 495, near the right edge, jumps on down, move and up. Across 100 items, y
        // 500 of 1000 gives 50, and y 995 gives 99, the last position, for both the move and the
        // up.
        touch(list, MotionEvent.ACTION_DOWN, 495, 500);
        touch(list, MotionEvent.ACTION_MOVE, 495, 995);
        touch(list, MotionEvent.ACTION_UP, 495, 995);
        assertEquals(List.of(50, 99, 99), jumps);
    }

    /**
     * Builds a single-pointer event at the current uptime, with equal down and event times and no
     * meta state, and hands it straight to onTouchEvent, skipping dispatch and interception;
     * recycling returns it to the pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
