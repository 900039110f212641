/*
 * One queued offline change: its category, action, key and payload.
 */
package com.zoho.campaigns.data.sync

data class Transaction(val category: String,
                       val action: String,
                       val uniqueId: String,
                       val data: Any)
