/*
 * Declares a typed key-value store. Each value type has a save overload and a pair of reads, where
 * the read without a default falls back to a value the implementation picks. Parcelables, string
 * sets, existence checks, removal and change listeners complete it, and the backing file can be
 * checked for existence and age.
 */
package com.quararen.cache;

import android.content.SharedPreferences;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * A SharedPreferences-like key-value store. Writes without isCommit are applied asynchronously;
 * isCommit true writes synchronously.
 */
public interface CacheInterface {

    void saveData(String key, String value);

    void saveData(String key, String value, boolean isCommit);

    void saveData(String key, int value);

    void saveData(String key, int value, boolean isCommit);

    void saveData(String key, boolean value);

    void saveData(String key, boolean value, boolean isCommit);

    void saveData(String key, long value);

    void saveData(String key, long value, boolean isCommit);

    void saveData(String key, float value);

    void saveData(String key, float value, boolean isCommit);

    void saveData(String key, Set<String> value);

    void saveData(String key, Set<String> value, boolean isCommit);

    /**
     * There is no isCommit variant, so the implementation decides how this write is made.
     */
    void saveData(String key, Parcelable value);

    String readString(String key);

    String readString(String key, String defValue);

    int readInt(String key);

    int readInt(String key, int defValue);

    boolean readBoolean(String key);

    boolean readBoolean(String key, boolean defValue);

    long readLong(String key);

    long readLong(String key, long defValue);

    float readFloat(String key);

    float readFloat(String key, float defValue);

    HashSet<String> readSetString(String key);

    HashSet<String> readSetString(String key, Set<String> defValue);

    <T extends Parcelable> T readParcelable(String key, Class<T> classz);

    boolean contains(String key);

    void remove(String key);

    void clear();

    boolean isCacheFileExists();

    long lastModified();

    /**
     * isAdd true registers the listener and false unregisters it. An implementation may drop the
     * checked exception, as SpCache does.
     */
    void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean isAdd) throws IllegalAccessException;
}
