/*
 * Stand-in for MMKV (com.tencent.mmkv), written for this project: only the members its code calls.
 * The served MMKV needs its native library, which cannot load on the JVM. This one keeps each store
 * (one per mmap id) in memory and writes it through to a properties file under the directory set by
 * initialize(context), context.getFilesDir()/mmkv. Values are stored with their type; Parcelables are
 * stored as their marshalled Parcel bytes, like MMKV does.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Keeps one cached instance per mmap id under the root set by initialize, loads its properties
 * file once, and then rewrites the whole file through a temporary file on every encode, remove or
 * clearAll. The library instead appends each change to a memory-mapped binary file, so files
 * written by this class and by the library cannot be read by each other.
 */
public class MMKV implements SharedPreferences.Editor {
    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (INSTANCES) {
            if (!dir.getAbsolutePath().equals(rootDir)) {
                INSTANCES.clear();
            }
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapId) {
        synchronized (INSTANCES) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapId);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapId));
                INSTANCES.put(mmapId, kv);
            }
            return kv;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, "b", String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, "i", String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, "l", String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, "f", String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, "d", String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return value == null ? removeKey(key) : put(key, "s", value);
    }

    public boolean encode(String key, Set<String> value) {
        return value == null ? removeKey(key) : put(key, "S", new JSONArray(value).toString());
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? removeKey(key) : put(key, "y", Base64.getEncoder().encodeToString(value));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return removeKey(key);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, "p", Base64.getEncoder().encodeToString(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, "s");
        return v == null ? defaultValue : v;
    }

    public Set<String> decodeStringSet(String key) {
        String v = get(key, "S");
        if (v == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(v);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (JSONException e) {
            return null;
        }
    }

    public byte[] decodeBytes(String key) {
        String v = get(key, "y");
        return v == null ? null : Base64.getDecoder().decode(v);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = get(key, "p");
        if (v == null || tClass == null) {
            return null;
        }
        byte[] bytes = Base64.getDecoder().decode(v);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator =
                    (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void clearAll() {
        synchronized (this) {
            values.clear();
            save();
        }
    }

    // ---- SharedPreferences.Editor ----

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        removeKey(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    /**
     * Left empty because every put, remove and clear has already saved the file by the time it
     * returns, whereas the library's apply schedules an asynchronous sync of its memory-mapped
     * file.
     */
    @Override
    public void apply() {
    }

    // ---- storage ----

    private String get(String key) {
        synchronized (this) {
            String stored = values.getProperty(key);
            return stored == null || stored.length() < 2 ? null : stored.substring(2);
        }
    }

    private String get(String key, String type) {
        synchronized (this) {
            String stored = values.getProperty(key);
            return stored != null && stored.startsWith(type + ":") ? stored.substring(2) : null;
        }
    }

    private boolean put(String key, String type, String value) {
        synchronized (this) {
            values.setProperty(key, type + ":" + value);
            return save();
        }
    }

    private boolean removeKey(String key) {
        synchronized (this) {
            values.remove(key);
            return save();
        }
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
