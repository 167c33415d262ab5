package com.quararen.ut.safe;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public class SafeMap<K,V> {

    public Map<K,V> map= DesugarCollections.synchronizedMap(new HashMap<K,V>());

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
