/*
 * Process-wide cache of repositories keyed by their class; getRepository creates a missing one
 * through its no-argument constructor and registers it, so each class has one shared instance
 * until clear.
 */
package com.quararen.frame.mvvm.architecture;

import java.util.LinkedHashMap;

public class ReposityManager {

    private static ReposityManager instance = null;

    private ReposityManager() {
        repositories = new LinkedHashMap<>();
    }

    public static ReposityManager getInstance() {
        synchronized (ReposityManager.class) {
            if (instance == null) {
                instance = new ReposityManager();
            }
            return instance;
        }
    }

    public void register(BaseReposity<?> repository) {
        // A second repository of the same class replaces the first.
        repositories.put(repository.getClass(), repository);
    }


    public void clear() {
        repositories.clear();
    }


    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> cls) {
        // Only BaseReposity subclasses are accepted; others throw IllegalArgumentException before
        // any lookup.
        if (!BaseReposity.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("the class must extend BaseReposity");
        }
        BaseReposity repository = repositories.get(cls);
        if (repository == null) {
            // If construction fails, the stack trace is printed, nothing is registered and null is
            // returned.
            try {
                repository = (BaseReposity) cls.newInstance();
                register(repository);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) repository;
    }

    private LinkedHashMap<Class<? extends BaseReposity>, BaseReposity> repositories = null;
}
