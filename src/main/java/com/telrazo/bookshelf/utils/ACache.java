package com.telrazo.bookshelf.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A file cache under the app's cache dir: one file per key, in the folder "ACache".
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * Stores value under key, replacing what was there.
     */
    public void put(String key, String value) {
        // The file name is the MD5 hex of the key, so any key gives a valid 32-character name.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, Md5.md5(key)))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text stored under key, or null when nothing is stored.
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, Md5.md5(key));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The length is read once, up front; a file of 2 GB or more does not fit in an int.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the file has become shorter, the bytes read so far are returned.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
