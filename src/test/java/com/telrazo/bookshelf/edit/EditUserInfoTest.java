/*
 * Drives the profile editor under Robolectric: each test signs in as reader03, opens the editor
 * from the main screen, then works its views and dialogs, checking toasts, dialogs, started
 * intents and the state held in UserInfoManager. Dialogs are looked up by a fragment tag equal to
 * their simple class name, after idling the main looper so that pending fragment transactions have
 * committed. Network calls go to the test server, so changes are awaited with TestSupport.waitFor.
 * The tests cover the nickname rules and the confirm-and-save flow, gallery upload, the camera
 * permission, rebuilding a dialog with its activity, and an avatar that is under review.
 */
package com.telrazo.bookshelf.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.quararen.json.JsonUtil;
import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.EditInfoBean;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.dialog.CommonTipDialog;
import com.telrazo.bookshelf.dialog.ImagePemissionDialog;
import com.telrazo.bookshelf.dialog.PickPhotoDialog;
import com.telrazo.bookshelf.login.LoginReposity;
import com.telrazo.bookshelf.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** The profile editor as the main screen opens it, for reader03 (uid 10003) on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {

    @Before
    public void signIn() throws ReflectiveOperationException {
        // FileProvider keeps its roots per authority for the process; each test here has a new data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible, and get(null) reads its
        // static value.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        TestSupport.server();
        // Logging out first clears any user left over from an earlier test before reader03 signs
        // in.
        UserInfoManager.INSTANCE.onLogout();
        AtomicReference<Object> got = new AtomicReference<>();
        // Both callbacks store into the same holder; if login fails, the cast below throws a
        // ClassCastException and the test fails in setup.
        new LoginReposity().login("reader03", "password03", "").subscribe(got::set, got::set);
        TestSupport.waitFor(() -> got.get() != null);
        EnvironmentConfig.onLogin((LoginModel) got.get());
    }

    /** Main screen -> route /userCenter/UserInfoEditActivity -> the editor, with /q100/getMultInfo shown. */
    private EditUserInfoActivity openEditor() {
        // setup() takes the main activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen's user info has reached UserInfoManager before tapping edit.
        TestSupport.waitFor(() -> UserInfoManager.INSTANCE.getUserInfo() != null);
        main.findViewById(R.id.btn_edit_info).performClick();
        // The editor may be started asynchronously after the click. peek waits without consuming
        // the intent, and getNextStartedActivity then consumes it.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The editor is built from the captured intent so that whatever the main screen put in it
        // reaches the editor.
        EditUserInfoActivity editor = Robolectric.buildActivity(EditUserInfoActivity.class, next).setup().get();
        TextView id = editor.findViewById(R.id.tv_id);
        // The editor has finished loading once tv_id shows uid 10003.
        TestSupport.waitFor(() -> "10003".equals(id.getText().toString()));
        return editor;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idling the main looper runs pending fragment transactions, so a dialog that was just
        // shown can be found. findFragmentByTag returns null when no such dialog exists, which the
        // assertNull checks rely on.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private static String text(DialogFragment dialog, int id) {
        // requireView throws if the dialog has no view yet.
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameChangeIsConfirmedSavedAndRefreshed() {
        EditUserInfoActivity editor = openEditor();
        View ok = editor.findViewById(R.id.btOk);
        EditText name = editor.findViewById(R.id.etNickname);
        assertEquals("夜读人", name.getText().toString());
        // The OK button stays hidden until the nickname text changes.
        assertEquals(View.GONE, ok.getVisibility());
        name.setText("读书人_03");
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();

        CommonTipDialog confirm = dialog(editor, CommonTipDialog.class);
        assertEquals("昵称修改机会还剩1次，请确认", text(confirm, R.id.tvContent));
        // Confirming the dialog is what sends the save request.
        confirm.requireView().findViewById(R.id.btnConfirm).performClick();

        // The save is complete only when the refreshed user info shows the new name; the login
        // model must match it, and the editor then finishes.
        TestSupport.waitFor(() -> "读书人_03".equals(UserInfoManager.INSTANCE.getUserInfo().getNickname()));
        assertEquals("读书人_03", UserInfoManager.INSTANCE.getLoginModel().getNickname());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nicknameRulesStopBadNamesBeforeTheConfirmDialog() {
        EditUserInfoActivity editor = openEditor();
        EditText name = editor.findViewById(R.id.etNickname);
        View ok = editor.findViewById(R.id.btOk);

        // "读 书" is only 3 characters long, but the space breaks the character rule, so a toast
        // appears and no confirm dialog opens.
        name.setText("读 书");
        ok.performClick();
        assertEquals("昵称只能使用字母数字中文下划线", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(editor, CommonTipDialog.class));

        // "abcdefghij_" uses only allowed characters but is 11 long, one over the limit of 10.
        name.setText("abcdefghij_");
        ok.performClick();
        assertEquals("昵称不能超过10个字哦", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(editor, CommonTipDialog.class));

        // Ten Chinese characters pass, so the limit counts characters, not bytes.
        name.setText("一二三四五六七八九十");
        ok.performClick();
        assertEquals("昵称修改机会还剩1次，请确认", text(dialog(editor, CommonTipDialog.class), R.id.tvContent));
    }

    @Test
    public void pickedPhotoIsUploadedAndTheNewAvatarShown() throws IOException {
        EditUserInfoActivity editor = openEditor();
        editor.findViewById(R.id.ivEditAvatar).performClick();
        dialog(editor, PickPhotoDialog.class).requireView().findViewById(R.id.tvPickPhoto).performClick();
        // Choosing the gallery entry dismisses the picker dialog.
        assertNull(dialog(editor, PickPhotoDialog.class));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(editor.getCacheDir(), "gallery/IMG_0001.png");
        photo.getParentFile().mkdirs();
        // Writes a real 48x48 PNG into the cache folder so the returned URI points to an image
        // that can be decoded and uploaded.
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Delivers the pick result the way the gallery would, with the file URI as data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ImageView avatar = editor.findViewById(R.id.ivEditAvatar);
        // Polls the Glide request attached to the avatar view until its description contains the
        // uploaded path for uid 10003, which proves the new avatar is being shown.
        TestSupport.waitFor(() -> {
            Request shown = new DrawableImageViewTarget(avatar).getRequest();
            return shown != null && shown.toString().contains("/uploads/avatar-10003-");
        });
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoManager.INSTANCE.getLoginModel().getAvatar().contains("/uploads/avatar-10003-"));
    }

    @Test
    public void takingAPhotoNeedsTheCameraPermission() {
        EditUserInfoActivity editor = openEditor();
        editor.findViewById(R.id.ivEditAvatar).performClick();
        dialog(editor, PickPhotoDialog.class).requireView().findViewById(R.id.tvTakePhoto).performClick();
        // The camera permission is not granted at first, so tapping take photo asks for CAMERA
        // instead of opening the camera.
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Clearing started activities makes the assertNull below check only what happens after the
        // denial.
        shadowOf(editor).clearNextStartedActivities();
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the toast posted after the denial appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("需要权限，请在「设置」-「系统设置」"));
        assertNull(shadowOf(editor).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.ivEditAvatar).performClick();
        dialog(editor, PickPhotoDialog.class).requireView().findViewById(R.id.tvTakePhoto).performClick();
        // With the permission granted, the capture intent is started for a result right away.
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's authority is the package name plus ".fileProvider", which depends on
        // the FileProvider roots that signIn resets.
        assertEquals(editor.getPackageName() + ".fileProvider", output.getAuthority());
    }

    @Test
    public void permissionDialogIsRebuiltWithItsActivity() {
        // A bare AppCompatActivity hosts the dialog, so only the dialog's own behaviour is tested.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ImagePemissionDialog(controller.get()).show(controller.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog. Clicking rlCamera then leads to a permission request on the new activity, which
        // shows the restored dialog works with the rebuilt activity.
        controller.recreate();
        ImagePemissionDialog rebuilt = dialog(controller.get(), ImagePemissionDialog.class);
        rebuilt.requireView().findViewById(R.id.rlCamera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
    }

    @Test
    public void avatarUnderReviewShowsTheTipInsteadOfThePicker() {
        EditUserInfoActivity editor = openEditor();
        assertEquals(View.GONE, editor.findViewById(R.id.tvCheckAvatar).getVisibility());
        // is_check and nickname_check are both true, marking the avatar and the nickname as under
        // review.
        EditInfoBean review = JsonUtil.fromJson("{\"id\":10003,\"is_check\":true,\"nickname_check\":true}", EditInfoBean.class);
        // Setting the LiveData directly on the main thread skips the network and updates the views
        // at once.
        editor.getViewModel(EditUserInfoVm.class).getEditUserInfoLiveData().setValue(review);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tvCheckAvatar).getVisibility());
        // While the nickname is under review, its field is disabled.
        assertFalse(editor.findViewById(R.id.etNickname).isEnabled());

        editor.findViewById(R.id.ivEditAvatar).performClick();
        // Tapping the avatar shows the under-review tip in a CommonTipDialog, and the photo picker
        // never opens.
        assertEquals(editor.getString(R.string.tip_avatar_ischeck), text(dialog(editor, CommonTipDialog.class), R.id.tvContent));
        assertNull(dialog(editor, PickPhotoDialog.class));
    }
}
