/*
 * Declares an empty final ZMAError subtype distinguished only by class.
 */
package com.zoho.ma.kmp.base;

public final class NoNetworkError extends ZMAError {
}
