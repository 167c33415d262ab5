/*
 * Holds a synchronized HashMap and runs put and remove under the map's own lock, each returning
 * the previous value or null.
 */
package com.quararen.ut.safe;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public class SafeMap<K,V> {

    public Map<K,V> map= Collections.synchronizedMap(new HashMap<K,V>());

    public V put(K k,V v){
        synchronized (map){
            return map.put(k,v);
        }
    }

    public V remove(K k){
        synchronized (map){
            return map.remove(k);
        }
    }

}
