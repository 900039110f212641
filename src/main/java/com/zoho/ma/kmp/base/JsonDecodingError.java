/*
 * Final error type extending ZMAError, carrying no data of its own.
 */
package com.zoho.ma.kmp.base;

public final class JsonDecodingError extends ZMAError {
}
