/*
 * Returns an error token signalling the scope is already enhanced.
 */
package com.zoho.accounts.zohoaccounts

internal fun enhanceTokenAlreadyEnhanced(): IAMToken = IAMToken(IAMErrorCodes.scope_already_enhanced)
