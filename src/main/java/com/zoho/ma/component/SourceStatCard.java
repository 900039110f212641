/*
 * A class with no behaviour; its only member is a static int constant set to 0.
 */
package com.zoho.ma.component;

public final class SourceStatCard {
    public static final int $stable = 0;
}
