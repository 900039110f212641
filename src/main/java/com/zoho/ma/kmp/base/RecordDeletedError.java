/*
 * Final ZMAError descendant with no state, recognised by type alone.
 */
package com.zoho.ma.kmp.base;

public final class RecordDeletedError extends ZMAError {
}
