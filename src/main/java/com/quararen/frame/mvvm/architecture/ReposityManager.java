/*
 * Keeps a process-wide registry of repository singletons, keyed by class and created lazily by
 * reflection.
 */
package com.quararen.frame.mvvm.architecture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per repository class, created through its no-arg constructor on first request.
 */
public class ReposityManager {
    private static final ReposityManager INSTANCE = new ReposityManager();
    private final Map<Class<?>, Object> mRepos = new ConcurrentHashMap<>();

    public static ReposityManager get() {
        return INSTANCE;
    }

    public <T> T getRepo(Class<T> reposityClass) {
        Object repo = mRepos.get(reposityClass);
        // Double-checked: the unlocked read serves the common case, and the second read under the
        // lock stops two threads from both constructing one class.
        if (repo == null) {
            synchronized (mRepos) {
                repo = mRepos.get(reposityClass);
                if (repo == null) {
                    try {
                        repo = reposityClass.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        // A class without an accessible no-arg constructor, or whose constructor
                        // throws, fails here with an unchecked exception.
                        throw new RuntimeException("Cannot create an instance of " + reposityClass, e);
                    }
                    mRepos.put(reposityClass, repo);
                }
            }
        }
        return reposityClass.cast(repo);
    }
}
