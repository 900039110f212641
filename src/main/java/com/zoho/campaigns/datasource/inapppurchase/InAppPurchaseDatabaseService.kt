/*
 * Declares a singleton object that has no members and no state.
 */
package com.zoho.campaigns.datasource.inapppurchase

object InAppPurchaseDatabaseService {
}
