/*
 * Declares a final ZMAError kind that adds no fields or methods.
 */
package com.zoho.ma.kmp.base;

public final class JobCancellationError extends ZMAError {
}
