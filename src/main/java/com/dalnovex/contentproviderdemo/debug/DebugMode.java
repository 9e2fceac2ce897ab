/*
 * Global debug flag; the private field has no setter, so isEnabled returns true.
 */
package com.dalnovex.contentproviderdemo.debug;

public class DebugMode {

    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
