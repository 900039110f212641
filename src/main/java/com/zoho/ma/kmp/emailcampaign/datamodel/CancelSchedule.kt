/*
 * Holds one status string; as a data class, it compares by value.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class CancelSchedule(val status: String)
