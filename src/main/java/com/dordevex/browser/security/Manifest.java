/*
 * Defines the app's custom message permission name as a string constant.
 */
package com.dordevex.browser.security;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dordevex.browser.security.permission.C2D_MESSAGE";
    }
}
