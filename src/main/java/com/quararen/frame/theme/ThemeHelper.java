/*
 * Process-wide singleton that looks up an int theme id by group name and key through nested hash
 * maps. It returns 0 when either the group or the key is absent.
 */
package com.quararen.frame.theme;

import java.util.HashMap;
import java.util.Map;

public class ThemeHelper {

    private static final ThemeHelper ourInstance = new ThemeHelper();

    public static ThemeHelper getInstance() {
        return ourInstance;
    }

    private Map<String, ThemeGroup> map = new HashMap<>();

    private ThemeHelper() {

    }

    public int getTheme(String group, String key) {
        ThemeGroup themeGroup = map.get(group);
        if (themeGroup == null) {
            return 0;
        }

        return themeGroup.getThemeByKey(key);
    }

    public static class ThemeGroup {
        /**
         * Sized for a small number of keys, but it grows as needed.
         */
        private Map<String, Integer> themeMap;

        public ThemeGroup() {
            themeMap = new HashMap<>(3);
        }

        public int getThemeByKey(String key) {
            Integer theme = themeMap.get(key);
            // A missing key yields null, which would throw if unboxed, so it maps to 0.
            return theme == null ? 0 : theme;
        }

        public void setTheme(String key, int id) {
            themeMap.put(key, id);
        }

    }


}
