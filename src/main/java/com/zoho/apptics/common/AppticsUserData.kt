package com.zoho.apptics.common

/**
 * Wrapper class to hold customer data(userId, orgId and userProperties).
 * @property userId - The customer user Id.
 * @property orgId - The customer organization Id.
 * @property userProperty - The customer user property as `AppticsUserProperty` instance.
 */
data class AppticsUserData(val userId: String, val orgId: String?, val userProperty: AppticsUser.AppticsUserProperty?)
