package com.galmeto.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK. From Android 7 the file is handed over as a
 * content uri of the FileProvider with the given authority.
 */
public class ApkInstallUtils {

    private ApkInstallUtils() {
    }

    public static void installApk(Context context, File apk, String fileProviderAuthority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when context is not an activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, fileProviderAuthority, apk);
            // The installer can read the content uri only through this temporary grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
