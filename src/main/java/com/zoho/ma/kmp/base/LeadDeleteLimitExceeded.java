/*
 * ZMAError subclass with an empty body; identified purely by its class.
 */
package com.zoho.ma.kmp.base;

public final class LeadDeleteLimitExceeded extends ZMAError {
}
