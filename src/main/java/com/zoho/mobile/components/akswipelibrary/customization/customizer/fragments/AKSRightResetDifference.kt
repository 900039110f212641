/*
 * Stateless function object returning first minus second, so 10 and 4 give 6; argument order
 * matters.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal object AKSRightResetDifference : (Int, Int) -> Int{
    override fun invoke(first: Int, second: Int) = first - second
}
