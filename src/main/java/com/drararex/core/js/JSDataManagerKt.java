/*
 * Holds one public string constant, the prefix "ZC-".
 */
package com.drararex.core.js;

public final class JSDataManagerKt {

    public static final String ZCPrefixForJS = "ZC-";
}
