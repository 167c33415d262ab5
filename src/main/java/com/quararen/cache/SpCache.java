/*
 * Implements the cache on one SharedPreferences file per name. Every save builds a single-key edit
 * and hands it to write, which commits or applies it; the overloads without isCommit pass false,
 * so they apply. Reads go straight to the preferences, with 0, false or null as the default. The
 * file checks rebuild the path of the preferences XML under the app data directory. The Parcelable
 * pair turns an object into a Base64 string and back through a pooled Parcel.
 */
package com.quararen.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * CacheInterface over the SharedPreferences file with the given name. A Parcelable is stored as
 * its marshalled Parcel bytes in Base64.
 */
public class SpCache implements CacheInterface {

    private final Context context;
    private final String name;
    private final SharedPreferences sp;

    public SpCache(Context context, String name) {
        // Keeps the application context when there is one, so the cache does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.sp = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk before it returns; apply updates memory at once and writes in the
     * background. The boolean result of commit is dropped.
     */
    private static void write(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public void saveData(String key, String value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, String value, boolean isCommit) {
        write(sp.edit().putString(key, value), isCommit);
    }

    @Override
    public void saveData(String key, int value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, int value, boolean isCommit) {
        write(sp.edit().putInt(key, value), isCommit);
    }

    @Override
    public void saveData(String key, boolean value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, boolean value, boolean isCommit) {
        write(sp.edit().putBoolean(key, value), isCommit);
    }

    @Override
    public void saveData(String key, long value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, long value, boolean isCommit) {
        write(sp.edit().putLong(key, value), isCommit);
    }

    @Override
    public void saveData(String key, float value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, float value, boolean isCommit) {
        write(sp.edit().putFloat(key, value), isCommit);
    }

    @Override
    public void saveData(String key, Set<String> value) {
        saveData(key, value, false);
    }

    @Override
    public void saveData(String key, Set<String> value, boolean isCommit) {
        write(sp.edit().putStringSet(key, value), isCommit);
    }

    @Override
    public void saveData(String key, Parcelable value) {
        // A null object deletes the key instead of storing anything, so a later readParcelable
        // returns null.
        if (value == null) {
            write(sp.edit().remove(key), false);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // writeParcelable records the class name ahead of the fields, which lets
            // readParcelable rebuild the object later.
            parcel.writeParcelable(value, 0);
            // NO_WRAP keeps the text on one line and must match the flag used when decoding. The
            // string goes through the apply overload.
            saveData(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            // Returns the Parcel to its pool even when marshalling throws.
            parcel.recycle();
        }
    }

    @Override
    public String readString(String key) {
        return sp.getString(key, null);
    }

    @Override
    public String readString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    @Override
    public int readInt(String key) {
        return sp.getInt(key, 0);
    }

    @Override
    public int readInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    @Override
    public boolean readBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    @Override
    public boolean readBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    @Override
    public long readLong(String key) {
        return sp.getLong(key, 0L);
    }

    @Override
    public long readLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    @Override
    public float readFloat(String key) {
        return sp.getFloat(key, 0f);
    }

    @Override
    public float readFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    @Override
    public HashSet<String> readSetString(String key) {
        return readSetString(key, null);
    }

    @Override
    public HashSet<String> readSetString(String key, Set<String> defValue) {
        Set<String> value = sp.getStringSet(key, defValue);
        // Copies into a new HashSet, so the caller gets its own mutable set and changes never
        // reach the set the preferences hold.
        return value == null ? null : new HashSet<>(value);
    }

    @Override
    public <T extends Parcelable> T readParcelable(String key, Class<T> classz) {
        // The key must have been written by saveData(String, Parcelable). Any other string is not
        // in the Base64-of-Parcel form this expects.
        String encoded = sp.getString(key, null);
        if (encoded == null) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // After unmarshall the position sits at the end of the data, so it must be rewound to
            // 0 or nothing would be read.
            parcel.setDataPosition(0);
            // The class loader of classz lets the Parcel find the creator of app classes. cast
            // throws ClassCastException when the stored object is of another type.
            return classz.cast(parcel.readParcelable(classz.getClassLoader()));
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public boolean contains(String key) {
        return sp.contains(key);
    }

    @Override
    public void remove(String key) {
        write(sp.edit().remove(key), false);
    }

    @Override
    public void clear() {
        write(sp.edit().clear(), false);
    }

    private File file() {
        // Rebuilds the path where SharedPreferences keeps name.xml. The file may not exist until a
        // first write has reached disk.
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), name + ".xml");
    }

    @Override
    public boolean isCacheFileExists() {
        return file().exists();
    }

    @Override
    public long lastModified() {
        return file().lastModified();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean isAdd) {
        if (isAdd) {
            sp.registerOnSharedPreferenceChangeListener(listener);
        } else {
            sp.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
