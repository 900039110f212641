/*
 * Subtracts the second int from the first, for example 30 and 12 give 18.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.fragments

internal object RightResetAnimateAddDiff : Function2<Int, Int, Int> {

    override fun invoke(w: Int, h: Int): Int {
        return w - h
    }

}
