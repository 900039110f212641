package com.zoho.ma.data.campaignsV3.filter

import xl.n_2

// Helper functions to create common criteria values
fun criteriaValue(name: String, value: String): CriteriaValue {
    val properValue = n_2.b(value)
    return CriteriaValue(name, properValue)
}

/**
 * Overload for numbers, so callers need not convert them to String first.
 */
fun criteriaValue(name: String, value: Int): CriteriaValue {
    val properValue = n_2.a(value)
    return CriteriaValue(name, properValue)
}
