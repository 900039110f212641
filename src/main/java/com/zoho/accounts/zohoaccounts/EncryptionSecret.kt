/*
 * Pairs a key alias with its associated secret data string.
 */
package com.zoho.accounts.zohoaccounts

data class EncryptionSecret(val alias:String,val data:String)
