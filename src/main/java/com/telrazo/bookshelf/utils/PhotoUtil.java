/*
 * Each request has two steps. The caller starts it with one of the four entry points, then passes
 * each activity result to onActivityResult. Static fields carry the state between the steps:
 * sCameraFile is the camera's target, sCrop says whether to crop, and sCropFile is the crop's
 * target. A second request started before the first returns overwrites them. Camera requests first
 * ask for the CAMERA permission through PermissionHelper. A gallery pick is copied into a new
 * local file. A crop is a second round trip that only an Activity context can start.
 */
package com.telrazo.bookshelf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally cropped square, and
 * hands the image file back through onActivityResult. Files go to savePath, or to the app's cache
 * folder "photo" when savePath is empty; the camera and crop write through the FileProvider
 * "<package>.fileProvider".
 */
public class PhotoUtil {
    /**
     * onActivityResult dispatches on these codes, so a caller's own request that uses the same
     * value would be handled as a photo result.
     */
    public static final int REQUEST_CAMERA = 0x5101;
    public static final int REQUEST_PHOTO_LIB = 0x5102;
    public static final int REQUEST_CROP = 0x5103;

    /**
     * Set when the camera intent is built and returned when REQUEST_CAMERA comes back OK.
     */
    private static File sCameraFile;
    private static File sCropFile;
    /**
     * Set by every entry point; the two Fragment entry points always clear it, so their results
     * are never cropped.
     */
    private static boolean sCrop;

    private interface Starter {
        void start(Intent intent);
    }

    public static void requestPermissionCamera(final Activity activity, boolean crop) {
        sCrop = crop;
        // The cast throws ClassCastException when the activity is not a FragmentActivity.
        openCamera((FragmentActivity) activity, new Starter() {
            @Override
            public void start(Intent intent) {
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
    }

    public static void getPhotoLib(Activity activity, boolean crop) {
        sCrop = crop;
        // Picking from the gallery asks for no permission here.
        activity.startActivityForResult(pickIntent(), REQUEST_PHOTO_LIB);
    }

    public static void takePhoto(final Fragment fragment) {
        sCrop = false;
        openCamera(fragment.requireActivity(), new Starter() {
            @Override
            public void start(Intent intent) {
                fragment.startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
    }

    public static void pickPhoto(Fragment fragment) {
        sCrop = false;
        fragment.startActivityForResult(pickIntent(), REQUEST_PHOTO_LIB);
    }

    /**
     * The image file of a finished request, or null: on cancel, for other request codes, and
     * while a crop started here is still open (its result arrives with REQUEST_CROP).
     */
    public static File onActivityResult(int requestCode, int resultCode, Intent data, Context context, String savePath) {
        // Any cancelled or failed request gives null, including a cancelled crop.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        File file;
        if (requestCode == REQUEST_CAMERA) {
            file = sCameraFile;
        } else if (requestCode == REQUEST_PHOTO_LIB) {
            // Copies the picked content into a file of its own, so the caller always receives a
            // File whatever the source URI was.
            file = data == null || data.getData() == null ? null : copyToFile(context, data.getData(), savePath);
        } else if (requestCode == REQUEST_CROP) {
            // The crop result is returned as it is and is never sent to crop again.
            return sCropFile;
        } else {
            return null;
        }
        // Cropping needs sCrop, an Activity context and an installed crop app. When all three
        // hold, the caller gets null now and the cropped file later with REQUEST_CROP. With no
        // crop app, the uncropped file comes back at once.
        if (file != null && sCrop && context instanceof Activity && startCrop((Activity) context, file, savePath)) {
            return null;
        }
        return file;
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static void openCamera(final FragmentActivity activity, final Starter starter) {
        new PermissionHelper(activity).request(Collections.singletonList(Manifest.permission.CAMERA).iterator(), new PermissionCallback() {
            @Override
            public void onGranted() {
                // The empty savePath puts camera shots in the cache folder "photo", whatever
                // savePath the caller later passes.
                sCameraFile = newImageFile(activity, "");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this URI, and the grant
                // flags let the camera app write through the FileProvider.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, sCameraFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                starter.start(intent);
            }

            @Override
            public void onDenied(String subject, String detailMsg) {
                // On denial the detail message is shown as a toast and no request is started.
                ToastUtil.show(activity, detailMsg);
            }
        });
    }

    /**
     * Starts the system crop when one is installed; false when there is none.
     */
    private static boolean startCrop(Activity activity, File source, String savePath) {
        // The crop target is chosen before checking for a crop app; only its folder is created
        // here, not the file.
        sCropFile = newImageFile(activity, savePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(activity, source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The 1:1 aspect and the 400×400 output give a square image.
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, sCropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The crop action is not guaranteed to exist, so the intent is resolved first and false
        // leads the caller to use the uncropped file.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    private static Uri uriOf(Context context, File file) {
        // The authority must match a provider declared in the manifest, and the file's folder must
        // be covered by its paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    private static File newImageFile(Context context, String savePath) {
        File dir = TextUtils.isEmpty(savePath) ? new File(context.getCacheDir(), "photo") : new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Files are named by millisecond timestamp, e.g. IMG_1700000000000.jpg.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static File copyToFile(Context context, Uri uri, String savePath) {
        File file = newImageFile(context, savePath);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; the method then returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Any read or write failure gives null instead of a file.
            e.printStackTrace();
            return null;
        }
    }
}
