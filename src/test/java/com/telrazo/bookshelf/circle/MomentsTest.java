/*
 * Drives the moments forum end to end in Robolectric against the in-process replacement server.
 * Each test first signs in reader02, then opens the forum from MainActivity's circle button. The
 * tests cover paging, empty and error states, likes, reports, publishing with a cover, keeping
 * drafts and cover sizing. Helpers reach into the circle activity's RecyclerView, its
 * BFCircleFragment and that fragment's child fragment manager, where dialogs are found by simple
 * class name. Network replies arrive on other threads, so tests wait with TestSupport.waitFor and
 * settle the main looper before reading views.
 */
package com.telrazo.bookshelf.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.json.JsonUtil;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.dialog.CommonTipDialog;
import com.telrazo.bookshelf.dialog.ItemChatListDialog;
import com.telrazo.bookshelf.dialog.PickPhotoDialog;
import com.telrazo.bookshelf.login.LoginReposity;
import com.telrazo.bookshelf.utils.KVUtils;
import com.telrazo.bookshelf.view.activity.MainActivity;
import com.telrazo.bookshelf.widget.CommonEmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** The moments forum ("书友论坛") as the main screen opens it, for reader02 (uid 10002) on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    private static final String UID = "10002";

    @Before
    public void signIn() {
        // Points the app's hosts at the replacement server and starts logged out before signing
        // in.
        TestSupport.server();
        UserInfoManager.INSTANCE.onLogout();
        AtomicReference<Object> got = new AtomicReference<>();
        // Success and error both land in got, so the wait ends either way; on an error, the cast
        // below fails the test.
        new LoginReposity().login("reader02", "password02", "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        EnvironmentConfig.onLogin((LoginModel) got.get());
        // Clearing the draft store keeps a draft left by another test from filling the publish
        // box.
        KVUtils.get(PublishDynamicDialog.SP_NAME_DYNAMIC).clear();
    }

    private static void settle() {
        // 600 ms of main-looper time lets posted and delayed UI work, such as dialog transactions,
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static BFCircleActivity openCircle() {
        // The forum is opened the way a reader does it: clicking btn_circle must start
        // BFCircleActivity, which is then built from that same Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_circle).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BFCircleActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BFCircleActivity.class, next).setup().get();
    }

    private static BFCircleActivity openLoadedCircle() {
        BFCircleActivity circle = openCircle();
        // Returns only once the first page has rows.
        TestSupport.waitFor(() -> rows(circle).getData().size() > 0);
        settle();
        return circle;
    }

    /**
     * The forum screen hosts BFCircleFragment in fl_parent; dialogs it opens live in that
     * fragment's child fragment manager.
     */
    private static BFCircleFragment fragment(BFCircleActivity circle) {
        return (BFCircleFragment) circle.getSupportFragmentManager().findFragmentById(R.id.fl_parent);
    }

    private static FragmentManager dialogs(BFCircleActivity circle) {
        return fragment(circle).getChildFragmentManager();
    }

    private static SimpleDynamicAdapter rows(BFCircleActivity circle) {
        return (SimpleDynamicAdapter) ((RecyclerView) circle.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static View row(BFCircleActivity circle, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the tests
        // only ask for row 0.
        return ((RecyclerView) circle.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its top, drags it down far past the header and lets go, as a reader does to refresh. */
    private static void pullDown(BFCircleActivity circle) {
        // A refresh replaces the adapter's list object, so the wait compares references rather
        // than contents.
        List<MomentModel> before = rows(circle).getData();
        ((RecyclerView) circle.findViewById(R.id.recycler_view)).scrollBy(0, -1_000_000);
        View layout = circle.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        // Down at y 10, a short move to 60, then a long move to 1000 and release there, all at one
        // timestamp and at the layout's horizontal centre.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 1000},
                {MotionEvent.ACTION_UP, 1000}};
        for (int[] step : steps) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], layout.getWidth() / 2f, step[1], 0));
        }
        TestSupport.waitFor(() -> rows(circle).getData() != before);
        settle();
    }

    /** Scrolls the list up a little and then flings it to its end, as a reader does to see more. */
    private static void scrollToEnd(BFCircleActivity circle) {
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        // The small upward scroll makes sure the big scroll actually moves the list, so scroll
        // listeners fire even if it was already at its end.
        list.scrollBy(0, -200);
        list.scrollBy(0, 1_000_000);
    }

    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        // Settles first so pending show and dismiss transactions have applied; returns null when
        // no such dialog is attached.
        settle();
        return type.cast(fm.findFragmentByTag(type.getSimpleName()));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int dp(float dp) {
        // Converts dp to whole pixels at the test display's density, rounding to the nearest
        // pixel.
        return (int) (dp * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static List<String> ids(List<MomentModel> moments) {
        return moments.stream().map(MomentModel::getAuthid).collect(Collectors.toList());
    }

    /** The whole list as the server gives it to this reader now. */
    @SuppressWarnings("unchecked")
    private static List<MomentModel> onServer() {
        AtomicReference<Object> got = new AtomicReference<>();
        // Asks the repository directly for page 1 with 20 rows; the list test expects fewer than
        // 20 moments, so this returns the whole list.
        ReposityManager.get().getRepo(SimpleDynamicReposity.class)
                .dynamicList("", "0", UID, "", "", "0", 20, 1).subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        return ((LastIdModel<MomentModel>) got.get()).getList();
    }

    private static void waitForServer(String authid, boolean liked, int count) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each poll is a fresh server request that waits for its own reply, and get() throws
            // if the moment is gone; the loop ends once both the liked flag and the count match.
            MomentModel m = onServer().stream().filter(x -> x.getAuthid().equals(authid)).findFirst().get();
            if (m.isIs_like() == liked && m.getLike_num() == count) {
                return;
            }
            assertTrue("server never got the like", System.currentTimeMillis() < end);
        }
    }

    private static void setOnline(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to the app.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void listShowsTheServersMomentsAndPagesWithLastId() {
        BFCircleActivity circle = openLoadedCircle();
        List<MomentModel> server = onServer();
        // Between 11 and 19 moments means the first page of 10 is partial and a single load-more
        // brings the rest.
        assertTrue(server.size() > 10 && server.size() < 20);
        SimpleDynamicAdapter rows = rows(circle);
        assertEquals(ids(server.subList(0, 10)), ids(rows.getData()));
        assertEquals(View.GONE, circle.findViewById(R.id.emptyView).getVisibility());

        MomentModel first = server.get(0);
        View row = row(circle, 0);
        assertEquals(first.getNickname(), text(row, R.id.tvNickName));
        assertEquals(first.getContent(), text(row, R.id.tvContent));
        assertEquals(String.valueOf(first.getLike_num()), text(row, R.id.tvLike));
        assertEquals(first.isIs_like(), row.findViewById(R.id.tvLike).isSelected());
        // Reads the Glide request attached to the avatar view and checks that it loads the
        // moment's avatar URL.
        Request avatar = new DrawableImageViewTarget(row.findViewById(R.id.civAvatar)).getRequest();
        assertTrue(avatar.toString().contains(first.getAvatar()));

        // Loading more appends exactly the rest in server order; pulling down afterwards resets
        // the list to the first 10, and paging then works again.
        scrollToEnd(circle);
        TestSupport.waitFor(() -> rows.getData().size() > 10);
        assertEquals(ids(server), ids(rows.getData()));

        pullDown(circle);
        assertEquals(10, rows(circle).getData().size());
        assertEquals(ids(server.subList(0, 10)), ids(rows.getData()));
        scrollToEnd(circle);
        TestSupport.waitFor(() -> rows.getData().size() > 10);
        assertEquals(ids(server), ids(rows.getData()));
    }

    @Test
    public void failedOrEmptyLoadsShowTheEmptyViewStates() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline from the start: the empty view reaches error state 1 with the network-error
        // text, and the list stays empty.
        setOnline(null);
        BFCircleActivity circle = openCircle();
        CommonEmptyView empty = circle.findViewById(R.id.emptyView);
        TestSupport.waitFor(() -> empty.getErrorState() == 1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络异常", text(empty, R.id.empty_text));
        assertEquals(0, rows(circle).getData().size());

        // With the list failed, publishing is refused with a toast and no publish dialog opens.
        circle.findViewById(R.id.btnPublish).performClick();
        TestSupport.waitFor(() -> "出现错误，不能发布动态".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(dialogs(circle), PublishDynamicDialog.class));

        setOnline(online);
        pullDown(circle);
        assertEquals(10, rows(circle).getData().size());
        assertEquals(View.GONE, empty.getVisibility());
        // A direct view-model call with these arguments gets no moments back, and the list then
        // shows the empty view with the no-content text.
        fragment(circle).getViewModel(SimpleDynamicVm.class).getDynamic(0, "1", 10, 1);
        TestSupport.waitFor(() -> rows(circle).getData().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无内容", text(empty, R.id.empty_text));

        pullDown(circle);
        assertEquals(View.GONE, empty.getVisibility());
        // A load-more that fails offline sets the moment LiveData to null but keeps the 10 rows
        // and leaves the empty view hidden; once online, the next load-more fetches the remainder.
        setOnline(null);
        scrollToEnd(circle);
        SimpleDynamicVm vm = fragment(circle).getViewModel(SimpleDynamicVm.class);
        TestSupport.waitFor(() -> vm.getMomentLiveData().getValue() == null);
        assertEquals(10, rows(circle).getData().size());
        assertEquals(View.GONE, empty.getVisibility());
        setOnline(online);
        scrollToEnd(circle);
        TestSupport.waitFor(() -> rows(circle).getData().size() > 10);
        assertEquals(ids(onServer()), ids(rows(circle).getData()));
    }

    @Test
    public void likeFlipsAtOnceOnListAndDetailAndReachesTheServer() {
        BFCircleActivity circle = openLoadedCircle();
        MomentModel moment = rows(circle).getData().get(0);
        String authid = moment.getAuthid();
        boolean liked = moment.isIs_like();
        int count = moment.getLike_num();
        // Expected count after one tap: liked with 5 likes gives 4, not liked with 5 gives 6.
        int flipped = liked ? count - 1 : count + 1;

        TextView like = row(circle, 0).findViewById(R.id.tvLike);
        // The row flips its state and count at once, before the server replies; waitForServer then
        // checks that the server agrees.
        like.performClick();
        assertEquals(!liked, like.isSelected());
        assertEquals(String.valueOf(flipped), like.getText().toString());
        waitForServer(authid, !liked, flipped);

        // Tapping the row opens DynamicDetailActivity already showing the flipped state; tapping
        // like there restores the original state on screen and on the server.
        row(circle, 0).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        assertEquals(moment.getNickname(), detail.<TextView>findViewById(R.id.tvNickName).getText().toString());
        assertEquals(moment.getContent(), detail.<TextView>findViewById(R.id.tvContent).getText().toString());
        TextView detailLike = detail.findViewById(R.id.tvLike);
        assertEquals(!liked, detailLike.isSelected());
        assertEquals(String.valueOf(flipped), detailLike.getText().toString());

        detailLike.performClick();
        assertEquals(liked, detailLike.isSelected());
        assertEquals(String.valueOf(count), detailLike.getText().toString());
        waitForServer(authid, liked, count);

        // After a refresh the top row is still the same moment and shows the server's restored
        // count and flag.
        pullDown(circle);
        assertEquals(10, rows(circle).getData().size());
        assertEquals(authid, rows(circle).getData().get(0).getAuthid());
        assertEquals(String.valueOf(count), text(row(circle, 0), R.id.tvLike));
        assertEquals(liked, row(circle, 0).findViewById(R.id.tvLike).isSelected());
    }

    @Test
    public void reportOpensTheReasonsAndToastsOnListAndDetail() {
        BFCircleActivity circle = openLoadedCircle();
        // The report icon opens ItemChatListDialog with four fixed reasons; picking the third
        // shows the success toast and closes the dialog.
        row(circle, 0).findViewById(R.id.ivReport).performClick();
        ItemChatListDialog reasons = dialog(dialogs(circle), ItemChatListDialog.class);
        RecyclerView list = reasons.requireView().findViewById(R.id.dialogList);
        assertEquals(Arrays.asList("不喜欢这个内容", "色情低俗内容", "垃圾广告信息", "涉嫌违法犯罪"), reasons.getItems());
        assertEquals("垃圾广告信息", text(list.getChildAt(2), R.id.strItem));
        list.getChildAt(2).performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(dialogs(circle), ItemChatListDialog.class));

        row(circle, 0).performClick();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // Toasts are reset so the close button can be shown to raise none; picking a reason on the
        // detail screen then shows the same success toast as the list.
        ShadowToast.reset();
        detail.findViewById(R.id.ivReport).performClick();
        reasons = dialog(detail.getSupportFragmentManager(), ItemChatListDialog.class);
        list = reasons.requireView().findViewById(R.id.dialogList);
        assertEquals(4, list.getChildCount());
        reasons.requireView().findViewById(R.id.tvClose).performClick();
        assertNull(dialog(detail.getSupportFragmentManager(), ItemChatListDialog.class));
        assertNull(ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ivReport).performClick();
        dialog(detail.getSupportFragmentManager(), ItemChatListDialog.class).requireView()
                .<RecyclerView>findViewById(R.id.dialogList).getChildAt(0).performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // The back button finishes the detail activity.
        detail.findViewById(R.id.ivBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void publishWithCoverAddsAMomentTheNextListShowsItsAuthor() throws IOException {
        BFCircleActivity circle = openLoadedCircle();
        // A saved draft is loaded into the content box when the publish sheet opens.
        KVUtils.get(PublishDynamicDialog.SP_NAME_DYNAMIC).saveData(PublishDynamicDialog.KEY_DYNAMIC_TEXT, "上次的草稿");
        circle.findViewById(R.id.btnPublish).performClick();
        PublishDynamicDialog publish = dialog(dialogs(circle), PublishDynamicDialog.class);
        // Waits for the free-post count that the publish view model fetches; the test needs it
        // above zero to publish.
        TestSupport.waitFor(() -> publish.getViewModel().getFreeNumLiveData().getValue() != null);
        assertTrue(publish.getViewModel().getFreeNumLiveData().getValue().getNum() > 0);
        View sheet = publish.requireView();
        assertEquals("上次的草稿", text(sheet, R.id.etContent));

        ((EditText) sheet.findViewById(R.id.etContent)).setText("");
        // Publishing with empty content is rejected with a toast.
        sheet.findViewById(R.id.btnPublish).performClick();
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.btn_cover_add).performClick();
        // The photo picker starts ACTION_PICK for a result; the test writes a 72 by 96 PNG under
        // the cache directory and returns its file Uri as that result.
        dialog(dialogs(circle), PickPhotoDialog.class).requireView().findViewById(R.id.tvPickPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(circle.getCacheDir(), "gallery/IMG_0002.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(72, 96, BufferedImage.TYPE_INT_RGB), "png", photo);
        Uri picked = Uri.fromFile(photo);
        shadowOf(circle).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivCover).getVisibility());

        // nanoTime makes the text unique, so the wait below can only match this post; the list is
        // expected to show it without the surrounding spaces and newline.
        String content = "周末读完《围城》 " + System.nanoTime();
        ((EditText) sheet.findViewById(R.id.etContent)).setText("  " + content + "\n");
        sheet.findViewById(R.id.btnPublish).performClick();
        // After submitting, a CommonTipDialog in the publish sheet's own child fragment manager
        // says the upload awaits review; confirming it closes both dialogs.
        TestSupport.waitFor(() -> publish.getChildFragmentManager().findFragmentByTag("CommonTipDialog") != null);
        CommonTipDialog tip = dialog(publish.getChildFragmentManager(), CommonTipDialog.class);
        assertEquals("动态上传已提交，等待审核中", text(tip.requireView(), R.id.tvContent));
        tip.requireView().findViewById(R.id.btnConfirm).performClick();

        TestSupport.waitFor(() -> content.equals(rows(circle).getData().get(0).getContent()));
        settle();
        assertNull(dialog(dialogs(circle), PublishDynamicDialog.class));
        assertNull(dialog(dialogs(circle), CommonTipDialog.class));
        View row = row(circle, 0);
        assertEquals(content, text(row, R.id.tvContent));
        // The new moment starts with zero likes, and its cover gets the dp(200) by dp(268) size
        // the sizing test expects for zero or missing sizes.
        assertEquals("0", text(row, R.id.tvLike));
        ViewGroup.LayoutParams cover = row.findViewById(R.id.ivCover).getLayoutParams();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCover).getVisibility());
        assertEquals(dp(200), cover.width);
        assertEquals(dp(268), cover.height);
        // The cover was uploaded: its served path is under the server's uploads and reads back at
        // 72 by 96, and the draft has been removed.
        String served = rows(circle).getData().get(0).getPic_path().get(0);
        assertTrue(served, served.startsWith(TestSupport.server().baseUrl() + "uploads/"));
        BufferedImage uploaded = ImageIO.read(new URL(served));
        assertEquals(72, uploaded.getWidth());
        assertEquals(96, uploaded.getHeight());
        assertNull(KVUtils.get(PublishDynamicDialog.SP_NAME_DYNAMIC).readString(PublishDynamicDialog.KEY_DYNAMIC_TEXT));
    }

    @Test
    public void leavingWithUnsavedTextAsksToKeepTheDraft() {
        BFCircleActivity circle = openLoadedCircle();
        KVUtils drafts = KVUtils.get(PublishDynamicDialog.SP_NAME_DYNAMIC);

        circle.findViewById(R.id.btnPublish).performClick();
        PublishDynamicDialog first = dialog(dialogs(circle), PublishDynamicDialog.class);
        ((EditText) first.requireView().findViewById(R.id.etContent)).setText("还没写完的书评");
        // Cancelling with new text asks whether to keep it; keeping stores that text as the draft.
        first.requireDialog().cancel();
        CommonTipDialog ask = dialog(dialogs(circle), CommonTipDialog.class);
        assertEquals("此次将编辑保留", text(ask.requireView(), R.id.tvContent));
        assertEquals("保留", text(ask.requireView(), R.id.btnConfirm));
        assertEquals("不保留", text(ask.requireView(), R.id.btnCancel));
        ask.requireView().findViewById(R.id.btnConfirm).performClick();
        assertNull(dialog(dialogs(circle), CommonTipDialog.class));
        assertEquals("还没写完的书评", drafts.readString(PublishDynamicDialog.KEY_DYNAMIC_TEXT));

        circle.findViewById(R.id.btnPublish).performClick();
        // Each open creates a fresh sheet filled from the draft; cancelling it with the draft
        // unchanged asks nothing.
        PublishDynamicDialog again = dialog(dialogs(circle), PublishDynamicDialog.class);
        assertFalse(again == first);
        assertEquals("还没写完的书评", text(again.requireView(), R.id.etContent));
        again.requireDialog().cancel();
        assertNull(dialog(dialogs(circle), CommonTipDialog.class));

        circle.findViewById(R.id.btnPublish).performClick();
        PublishDynamicDialog third = dialog(dialogs(circle), PublishDynamicDialog.class);
        ((EditText) third.requireView().findViewById(R.id.etContent)).setText("还没写完的书评，改了");
        // Declining to keep deletes the stored draft, so the next sheet opens empty.
        third.requireDialog().cancel();
        dialog(dialogs(circle), CommonTipDialog.class).requireView().findViewById(R.id.btnCancel).performClick();
        assertNull(drafts.readString(PublishDynamicDialog.KEY_DYNAMIC_TEXT));

        circle.findViewById(R.id.btnPublish).performClick();
        assertEquals("", text(dialog(dialogs(circle), PublishDynamicDialog.class).requireView(), R.id.etContent));
    }

    @Test
    public void wallEntriesSortLitFirstThenByPrice() {
        List<UinfoModel.GrabWall.ListBean> wall = new ArrayList<>();
        // The sort puts lit entries first and orders each group by price from high to low, giving
        // 1:3.5, 1:2.2, 1:2.0, then 0:2.5, 0:1.0.
        String[][] entries = {{"0", "1.0"}, {"1", "2.0"}, {"1", "3.5"}, {"0", "2.5"}, {"1", "2.2"}};
        for (String[] entry : entries) {
            UinfoModel.GrabWall.ListBean bean = new UinfoModel.GrabWall.ListBean();
            bean.setIs_light(Integer.parseInt(entry[0]));
            bean.setGrab_price(entry[1]);
            wall.add(bean);
        }
        Collections.sort(wall);
        List<String> order = new ArrayList<>();
        for (UinfoModel.GrabWall.ListBean bean : wall) {
            order.add(bean.getIs_light() + ":" + bean.getGrab_price());
        }
        assertEquals(List.of("1:3.5", "1:2.2", "1:2.0", "0:2.5", "0:1.0"), order);
    }

    @Test
    public void coverIsSizedFromWidthAndHeight() {
        Context context = RuntimeEnvironment.getApplication();
        // Sizes are "width,height" strings. 720,960 stays dp(200) wide with height scaled by
        // 960/720. 1080,720 is dp(270) wide at two thirds height, and a square is dp(270) both
        // ways. 600,1500 would scale to 500dp tall but is expected at dp(444). Zero, part-zero and
        // empty sizes fall back to dp(200) by dp(268).
        List<String> sizes = Arrays.asList("720,960", "1080,720", "720,720", "600,1500", "0,0", "0,500", "");
        List<MomentModel> moments = new ArrayList<>();
        for (String size : sizes) {
            moments.add(JsonUtil.fromJson("{\"authid\":\"" + (moments.size() + 1) + "\",\"content\":\"c\","
                    + "\"pic_path\":[\"http://127.0.0.1/img/c.png\"],\"size\":\"" + size + "\"}", MomentModel.class));
        }
        // This extra moment has no picture, so its cover must be hidden; it sits at index
        // sizes.size().
        moments.add(JsonUtil.fromJson("{\"pic_path\":[],\"size\":\"720,960\"}", MomentModel.class));
        SimpleDynamicAdapter adapter = new SimpleDynamicAdapter(new ArrayList<>(moments));
        FrameLayout parent = new FrameLayout(context);
        int[][] expected = {
                {dp(200), (int) (dp(200) / 720f * 960)},
                {dp(270), (int) (dp(270) / 1080f * 720)},
                {dp(270), dp(270)},
                {dp(200), dp(444)},
                {dp(200), dp(268)},
                {dp(200), dp(268)},
                {dp(200), dp(268)},
        };
        for (int i = 0; i < moments.size(); i++) {
            // Each row is created and bound through the adapter's public calls, without a
            // RecyclerView.
            SimpleDynamicAdapter.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View cover = holder.itemView.findViewById(R.id.ivCover);
            if (i == sizes.size()) {
                assertEquals(View.GONE, cover.getVisibility());
                continue;
            }
            assertEquals(sizes.get(i), View.VISIBLE, cover.getVisibility());
            assertEquals(sizes.get(i), expected[i][0], cover.getLayoutParams().width);
            assertEquals(sizes.get(i), expected[i][1], cover.getLayoutParams().height);
        }

        // Here the detail screen takes its moment from the companion's setModel rather than an
        // Intent; with the picture-less moment it still stays open and has a drawable on its cover
        // view.
        DynamicDetailActivity.Companion.setModel(moments.get(sizes.size()));
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class).setup().get();
        assertFalse(detail.isFinishing());
        assertNotNull(detail.<ImageView>findViewById(R.id.ivCover).getDrawable());
    }
}
