/*
 * Stateless function object adding its two integers, so 3 and 4 give 7.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal object AKSLeftResetSum : (Int, Int) -> Int{
    override fun invoke(first: Int, second: Int) = first + second
}
