/*
 * Adds its two ints, for example 30 and 12 give 42.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal object LeftResetSumInts : Function2<Int, Int, Int> {

    override fun invoke(w: Int, h: Int): Int {
        return w + h
    }

}
