package com.zoho.ma.kmp.emailcampaign

/**
 * Defines the type of send for a campaign, with the value used for it in the API.
 */
sealed class SendType(val apiValue: String) {
    /** Fixed send type. */
    data object Fixed : SendType("fixed")

    /**
     * Batch send type.
     * @property batchData The configuration for the batch send.
     */
    class BatchSend(val batchData: BatchData) : SendType("batchsend")

    /** Smart send type. */
    data object SmartSend : SendType("smartsend")

    /** Time warp send type. */
    data object TimeWrap : SendType("timewarp")
}
