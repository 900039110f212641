/*
 * Final ZMAError subclass with no members; only its type distinguishes it.
 */
package com.zoho.ma.kmp.base;

public final class InActiveUserError extends ZMAError {
}
