/*
 * Holds HTTP header names as public static final strings, behind a private constructor with one
 * shared INSTANCE.
 */
package com.zoho.ma.kmp.network.constants;

/**
 * Object to hold HTTP header constants
 */

public final class HeaderConstants {

    private HeaderConstants() {
    }

    public static final String APP_BUILD_ID = "X-App-BuildID";
    public static final String CONTENT_LANGUAGE = "Content-Language";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * HTTP header names match case-insensitively, so this uppercase spelling still matches any
     * casing on the wire.
     */
    public static final String HEADER_X_CAMPAIGNS_WORKSPACE = "X-CAMPAIGNS-WORKSPACE";
    public static final String USER_AGENT = "User-Agent";

    public static final HeaderConstants INSTANCE = new HeaderConstants();
}
