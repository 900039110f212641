/*
 * Returns an error token carrying the invalid_authtoken code.
 */
package com.zoho.accounts.zohoaccounts

internal fun enhanceTokenInvalidAuthToken(): IAMToken = IAMToken(IAMErrorCodes.invalid_authtoken)
