/*
 * Wraps a synchronized ArrayList and takes its lock for each change, so the check and the add in
 * addIfAbsent run as one step. The list field is public, so code that uses it directly skips these
 * methods.
 */
package com.quararen.ut.safe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SafeList<E> {

    public List<E> list;
    public SafeList(){
        this.list=Collections.synchronizedList(new ArrayList<E>());
    }
    public int size(){
        return list.size();
    }
    public void add(E e){
        synchronized (list){
            list.add(e);
        }
    }
    public boolean addIfAbsent(E e){
        synchronized (list){
            boolean b=!list.contains(e);
            if(b){
                list.add(e);
            }
            return b;
        }
    }

    public boolean remove(E e){
        synchronized (list){
            return list.remove(e);
        }
    }
}
