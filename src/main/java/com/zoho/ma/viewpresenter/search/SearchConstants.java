/*
 * Holds the shared key "current_module" for search code; the private constructor leaves INSTANCE
 * as the only object.
 */
package com.zoho.ma.viewpresenter.search;

public final class SearchConstants {

    public static final int $stable = 0;

    public static final String CURRENT_MODULE = "current_module";

    public static final SearchConstants INSTANCE = new SearchConstants();

    private SearchConstants() {}
}
