/*
 * Final ZMAError subtype without members, recognised only through its type.
 */
package com.zoho.ma.kmp.base;

public final class LeadSubscriptionTypeConversionLimitExceeded extends ZMAError {
}
