/*
 * Stateless function object returning first minus second, so 4 and 10 give -6.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal object AKSRightResetEndDifference : (Int, Int) -> Int{
    override fun invoke(first: Int, second: Int) = first - second
}
