/*
 * Final subclass of ZMAError adding nothing beyond its distinct type.
 */
package com.zoho.ma.kmp.base;

public final class NoModulePermissionError extends ZMAError {
}
