/*
 * Snackbar display lengths in milliseconds: 10000 is ten seconds and 20000 is twenty.
 */
package com.zoho.ma.util;

public final class SnackBarDuration {
    public static final int $stable = 0;
    public static final int TEN_SECONDS = 10000;
    public static final int TWENTY_SECONDS = 20000;

    public static final SnackBarDuration INSTANCE = new SnackBarDuration();

    private SnackBarDuration() {
    }
}
