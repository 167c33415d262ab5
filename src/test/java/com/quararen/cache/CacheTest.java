/*
 * Tests the storage helpers: CacheManager over a named store, ACache, KVUtils stores by name,
 * SafeList under concurrent adds, JsonUtil, and the generic type lookup in Utils. Each test stands
 * alone. Together they check rules that callers rely on: values outlive a change of backend,
 * stores with different names stay separate, and blank JSON gives null.
 */
package com.quararen.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Point;

import com.google.gson.reflect.TypeToken;
import com.quararen.datasource.cache.Utils;
import com.quararen.json.JsonUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.safe.SafeList;
import com.telrazo.bookshelf.utils.ACache;
import com.telrazo.bookshelf.utils.KVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void cacheManagerValuesSurviveANewBackend() {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.init(new SpCache(app, "lib_cache"));
        Set<String> ids = new HashSet<>(Arrays.asList("1", "2"));
        CacheManager.saveData("name", "reader", true);
        CacheManager.saveData("count", 3);
        CacheManager.saveData("ids", ids);
        CacheManager.saveData("point", new Point(3, 4));

        // Re-initialising with SpUtil's store of the same name must still read every value written
        // through SpCache, including the string set and the Point, which is read back as a
        // Parcelable.
        CacheManager.init(SpUtil.get("lib_cache"));
        assertEquals("reader", CacheManager.readString("name"));
        assertEquals(3, CacheManager.readInt("count"));
        assertEquals(ids, CacheManager.readSetString("ids"));
        assertEquals(new Point(3, 4), CacheManager.readParcelable("point", Point.class));
        assertTrue(CacheManager.isCacheFileExists());
        // Values written under lib_cache do not appear under another store name.
        assertFalse(SpUtil.get("lib_other").contains("name"));

        // After removal the store no longer has the key, and readString returns the given default.
        CacheManager.remove("name", true);
        assertFalse(SpUtil.get("lib_cache").contains("name"));
        assertEquals("none", CacheManager.readString("name", "none"));
    }

    @Test
    public void aCacheKeepsEachKeyApartAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ACache.get(app).getAsString("lib_never_put"));
        // "Aa" and "BB" share String.hashCode, since 65 × 31 + 97 and 66 × 31 + 66 both give 2112.
        // The check shows that keys with equal hashes stay apart, and that a second put on "Aa"
        // replaces the first.
        ACache.get(app).put("Aa", "first");
        ACache.get(app).put("BB", "second");
        ACache.get(app).put("Aa", "first again");
        assertEquals("first again", ACache.get(app).getAsString("Aa"));
        assertEquals("second", ACache.get(app).getAsString("BB"));
    }

    @Test
    public void kvUtilsKeepsOneWrapperPerStore() {
        KVUtils a = KVUtils.get("lib_a");
        // get returns the same wrapper for a name, while lib_b and the default store do not see
        // the token written to lib_a.
        assertSame(a, KVUtils.get("lib_a"));
        a.saveData("token", "t1");
        assertEquals("t1", KVUtils.get("lib_a").readString("token"));
        assertNull(KVUtils.get("lib_b").readString("token"));
        assertNull(KVUtils.getDefault().readString("token"));
    }

    @Test
    public void safeListAddsEachValueOnceAcrossThreads() throws Exception {
        SafeList<Integer> list = new SafeList<>();
        List<Thread> threads = new ArrayList<>();
        // Four threads each offer 0 to 499; a final size of exactly 500 means no value was added
        // twice while they raced.
        for (int t = 0; t < 4; t++) {
            Thread thread = new Thread(() -> {
                for (int i = 0; i < 500; i++) {
                    list.addIfAbsent(i);
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(500, list.size());
        // addIfAbsent reports false for a value already present, and true again once that value
        // has been removed.
        assertFalse(list.addIfAbsent(1));
        assertTrue(list.remove(1));
        assertTrue(list.addIfAbsent(1));
    }

    static class Item {
        String name;
        int n;
    }

    static class Holder extends HashMap<String, List<Integer>> {
    }

    @Test
    public void jsonUtilAndTypeFinderFollowTheirRules() {
        // Empty and null JSON both give null rather than an exception.
        assertNull(JsonUtil.fromJson("", Item.class));
        assertNull(JsonUtil.fromJson(null, Item.class));
        Item item = new Item();
        item.name = "a";
        item.n = 2;
        List<Item> items = JsonUtil.fromJson(JsonUtil.toJson(Arrays.asList(item, item)),
                new TypeToken<List<Item>>() {}.getType());
        assertEquals(2, items.size());
        assertEquals("a", items.get(1).name);
        assertEquals(2, JsonUtil.fromJson(JsonUtil.toJson(item), Item.class).n);

        assertEquals(String.class, Utils.findNeedType(Holder.class));
        // The nested List<Integer> counts among the superclass type arguments, giving three
        // entries with Integer last. findNeedType yields the first one, String, and a class with
        // no generic superclass gives null.
        assertEquals(3, Utils.getSuperclassTypeArguments(Holder.class).size());
        assertEquals(Integer.class, Utils.getSuperclassTypeArguments(Holder.class).get(2));
        assertNull(Utils.findNeedType(Item.class));
    }
}
