/*
 * A ZMAError that wraps the exception raised while parsing, so callers can inspect its cause.
 */
package com.zoho.ma.kmp.base

class ParseError(val exception: Exception) : ZMAError()
