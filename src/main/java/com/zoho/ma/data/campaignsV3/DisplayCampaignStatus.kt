/*
 * Groups lowercase campaign status keys and maps a status string to a list of strings.
 */
package com.zoho.ma.data.campaignsV3

object DisplayCampaignStatus {
    const val SENT = "sent"
    const val IN_PROGRESS = "in_progress"
    const val PAUSED = "paused"
    const val SCHEDULED = "scheduled"
    const val DRAFT = "draft"


    /**
     * Every branch, including the else that catches PAUSED and unrecognized input, returns a
     * one-element list, so the result is never empty.
     */
    fun getDisplayStatus(status: String): List<String> {
        return when (status) {
            SENT -> {
                listOf("")
            }
            IN_PROGRESS -> {
                listOf("")
            }
            DRAFT -> {
                listOf("")
            }
            SCHEDULED -> {
                listOf("")
            }
            else -> {
                listOf("")
            }
        }
    }
}
