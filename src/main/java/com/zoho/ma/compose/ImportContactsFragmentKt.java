/*
 * Holds the app field identifier string used for the subscription type field.
 */
package com.zoho.ma.compose;

public final class ImportContactsFragmentKt {
    public static final String SUBSCRIPTION_TYPE_APP_FIELD_ID = "subscription_type";
}
