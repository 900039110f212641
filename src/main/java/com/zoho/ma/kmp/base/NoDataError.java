/*
 * Empty final class extending ZMAError; its identity is its class.
 */
package com.zoho.ma.kmp.base;

public final class NoDataError extends ZMAError {
}
