/*
 * Sealed base type for colors, extended by DFColorInt and DFColorRes.
 */
package com.zoho.displayfields.helper

sealed class DFColor
