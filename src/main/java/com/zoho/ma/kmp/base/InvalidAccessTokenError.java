/*
 * Member-less final subtype of ZMAError, told apart from others by type.
 */
package com.zoho.ma.kmp.base;

public final class InvalidAccessTokenError extends ZMAError {
}
