/*
 * Static facade that forwards every read, write, removal and listener call to one CacheInterface
 * installed through init, so callers reach the cache backend without holding a reference to it.
 * The class keeps no data of its own, and its only shared state is the static backend. init must
 * therefore run before any other method, or each call fails with a NullPointerException. Overloads
 * with an isCommit flag pass it through unchanged, and read overloads without a default leave the
 * fallback value to the backend.
 */
package com.quararen.cache;

import android.content.SharedPreferences;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class CacheManager {

  /**
   * Single backend shared by every caller in the process; each init call replaces it, so all later
   * calls go to the newest backend.
   */
  private static CacheInterface cacheInterface;

  /**
   * Only assigns the reference: nothing stored in a previous backend is carried over to the new
   * one.
   */
  public static void init(CacheInterface cacheInterface) {
    CacheManager.cacheInterface = cacheInterface;
  }

  public static void saveData(String key, String value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, String value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }

  public static void saveData(String key, int value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, int value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }

  public static void saveData(String key, boolean value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, boolean value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }

  public static void saveData(String key, long value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, long value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }



  public static void saveData(String key, float value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, float value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }

  public static void saveData(String key, Set<String> value) {
    cacheInterface.saveData(key, value);
  }

  /**
   * Parcelable values are handed to the backend as they are; reading them back needs
   * readParcelable with the matching class.
   */
  public static void saveData(String key, Parcelable value) {
    cacheInterface.saveData(key, value);
  }

  public static void saveData(String key, Set<String> value, boolean isCommit) {
    cacheInterface.saveData(key, value, isCommit);
  }

  public static String readString(String key) {
    return cacheInterface.readString(key);
  }

  public static String readString(String key, String defValue) {
    return cacheInterface.readString(key, defValue);
  }

  public static int readInt(String key) {
    return cacheInterface.readInt(key);
  }

  public static int readInt(String key, int defValue) {
    return cacheInterface.readInt(key, defValue);
  }

  public static boolean readBoolean(String key) {
    return cacheInterface.readBoolean(key);
  }

  public static boolean readBoolean(String key, boolean defValue) {
    return cacheInterface.readBoolean(key, defValue);
  }

  public static long readLong(String key) {
    return cacheInterface.readLong(key);
  }

  public static long readLong(String key, long defValue) {
    return cacheInterface.readLong(key, defValue);
  }


  public static float readFloat(String key) {
    return cacheInterface.readFloat(key);
  }

  public static float readFloat(String key, float defValue) {
    return cacheInterface.readFloat(key, defValue);
  }

  /**
   * Returns a HashSet even though saveData accepts any Set, so callers get whatever concrete set
   * the backend builds.
   */
  public static HashSet<String> readSetString(String key) {
    return cacheInterface.readSetString(key);
  }

  public static HashSet<String> readSetString(String key, Set<String> defValue) {
    return cacheInterface.readSetString(key, defValue);
  }

  /**
   * classz goes to the backend so the result comes back typed as T, with no cast at the call site.
   */
  public static <T extends Parcelable> T readParcelable(String key, Class<T> classz) {
    return cacheInterface.readParcelable(key, classz);
  }

  public static boolean contains(String key) {
    return cacheInterface.contains(key);
  }

  public static void remove(String key) {
    cacheInterface.remove(key);
  }

  public static void remove(String key, boolean isCommit) {
    cacheInterface.remove(key);
  }

  public static void clear() {
    cacheInterface.clear();
  }

  /**
   * Together with lastModified, this reports on the backend's storage as a whole rather than on a
   * single key.
   */
  public static boolean isCacheFileExists() {
    return cacheInterface.isCacheFileExists();
  }

  public static long lastModified() {
    return cacheInterface.lastModified();
  }

  /**
   * A checked IllegalAccessException raised by the backend reaches the caller; isAdd is forwarded
   * unchanged with the listener.
   */
  public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean isAdd) throws IllegalAccessException {
    cacheInterface.registerOnSharedPreferenceChangeListener(listener, isAdd);
  }
}
