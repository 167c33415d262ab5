/*
 * Stand-in for the D8 desugared library's j$.util.DesugarCollections, written for this project: only
 * the members its code calls, delegating to java.util.
 */
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <K, V> Map<K, V> synchronizedMap(Map<K, V> map) {
        return Collections.synchronizedMap(map);
    }
}
