/*
 * Wraps a single portal ID and, unlike the planner parameters, extends no base class.
 */
package com.zoho.ma.kmp.planner

open class HomeCurrencyParameter(
    val portalId: String
) {}
