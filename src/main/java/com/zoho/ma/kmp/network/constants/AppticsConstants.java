/*
 * Holds the key names code, message and missing_fields as static strings, behind a private
 * constructor with one shared INSTANCE.
 */
package com.zoho.ma.kmp.network.constants;

/**
 * Object to hold Apptics-related constants
 */

public final class AppticsConstants {

    private AppticsConstants() {
    }

    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String MISSING_FIELDS = "missing_fields";

    public static final AppticsConstants INSTANCE = new AppticsConstants();
}
