/*
 * Declares the binding id table, whose only entry, _all, is zero.
 */
package com.zoho.utilitybar;

public class BR {
    public static final int _all = 0;
}
