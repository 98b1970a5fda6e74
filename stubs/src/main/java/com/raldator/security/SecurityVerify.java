/*
 * Stand-in for the maker's licence check. No licence server can be reached here, so it always
 * refuses and every screen shows its security notice.
 */
package com.raldator.security;

public class SecurityVerify {
    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
