/*
 * Wraps one token and returns it unchanged on each invocation.
 */
package com.zoho.accounts.zohoaccounts

internal class IntegrityTokenBlock(private val finalNonce: IAMToken) {

    suspend operator fun invoke(): IAMToken{
        return finalNonce
    }

}
