/*
 * Final ZMAError subtype with no members beyond those it inherits.
 */
package com.zoho.ma.kmp.base;

public final class TokenFetchError extends ZMAError {
}
