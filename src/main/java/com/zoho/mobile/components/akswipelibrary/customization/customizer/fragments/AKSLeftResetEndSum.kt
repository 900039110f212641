/*
 * Stateless function object returning the sum of its two integers; Int addition wraps on overflow.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments

internal object AKSLeftResetEndSum : (Int, Int) -> Int{
    override fun invoke(first: Int, second: Int) = first + second
}
