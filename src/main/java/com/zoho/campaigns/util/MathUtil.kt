/*
 * Raises any nonzero value below one, negatives included, to one.
 */
package com.zoho.campaigns.util

fun roundToOne(f: Float): Float {
    return if (f == 0f) 0f
    else if (f < 1f) 1f
    else f
}
