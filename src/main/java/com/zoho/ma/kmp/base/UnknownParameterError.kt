/*
 * A ZMAError for invalid parameters, with a default message used when no message is given.
 */
package com.zoho.ma.kmp.base

class UnknownParameterError(
    val message: String = "Some parameters are not valid"
): ZMAError()
