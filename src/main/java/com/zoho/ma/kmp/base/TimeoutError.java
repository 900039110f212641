/*
 * Empty final error class under ZMAError, carrying no extra data.
 */
package com.zoho.ma.kmp.base;

public final class TimeoutError extends ZMAError {
}
