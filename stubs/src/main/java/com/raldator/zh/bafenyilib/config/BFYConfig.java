/*
 * Stand-in for the maker's SDK remote parameters. No remote parameters exist here, so every key
 * gives its default and the area is not restricted.
 */
package com.raldator.zh.bafenyilib.config;

public class BFYConfig {
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static boolean getTenseCity() {
        return false;
    }
}
