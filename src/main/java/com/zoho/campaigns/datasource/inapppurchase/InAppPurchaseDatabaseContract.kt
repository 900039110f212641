/*
 * Declares an interface with no members, so it places no requirements on implementers.
 */
package com.zoho.campaigns.datasource.inapppurchase

interface InAppPurchaseDatabaseContract {
}
