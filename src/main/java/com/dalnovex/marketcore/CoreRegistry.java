/*
 * Maps service interfaces to implementation classes and caches built instances. register fills the
 * first map, and getCore lazily fills the second, giving one shared instance per interface.
 */
package com.dalnovex.marketcore;

import java.util.HashMap;

public class CoreRegistry {
    private static final HashMap<Class<? extends CoreService>, Class<? extends BaseCoreClient>> interfaceToImpl = new HashMap<>();
    private static final HashMap<Class<? extends CoreService>, CoreService> instances = new HashMap<>();

    /**
     * Null gives null. A missing registration throws IllegalArgumentException, and its message
     * depends on whether clazz is an interface. The cast to T is unchecked.
     */
    public static <T extends CoreService> T getCore(Class<T> clazz) {
        T instance = null;
        if (clazz == null) return instance;
        else {
            //noinspection unchecked
            instance = (T) instances.get(clazz);
            if (instance == null) {
                //noinspection unchecked
                Class<T> implementation = (Class<T>) interfaceToImpl.get(clazz);
                if (implementation == null) {
                    if (clazz.isInterface()) {
                        throw new IllegalArgumentException("No registered core class for: " + clazz.getName());
                    } else {
                        throw new IllegalArgumentException("Not interface core class for: " + clazz.getName());
                    }
                } else {
                    try {
                        instance = implementation.newInstance();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // A failed construction is printed and null is returned uncached, so the next
                    // call tries again.
                    if (instance != null) {
                        instances.put(clazz, instance);
                    }
                }
            }
        }
        return instance;
    }

    public static void register(Class<? extends CoreService> coreClass, Class<? extends BaseCoreClient> clazz) {
        if (coreClass == null) return;
        if (clazz == null) return;
        // Replaces an earlier pairing, but an instance already cached for coreClass keeps being
        // returned.
        interfaceToImpl.put(coreClass, clazz);
        return;
    }

    protected static boolean isRegistered(Class<? extends CoreService> coreClass) {
        if (coreClass == null) return false;
        return interfaceToImpl.containsKey(coreClass);
    }
}
