/*
 * Holds one mailing list record decoded with kotlinx.serialization, where each snake_case JSON key
 * maps to a field; nested enums give its lock state and the sort keys.
 */
package com.zoho.ma.domain.list.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counts and times stay Strings as received, so parse them before doing arithmetic.
 */
@Serializable
data class MailingList(
    @SerialName("created_time")
    val createdTime: String,
    @SerialName("lock_status")
    val lockStatus: LockStatus,
    @SerialName("list_id")
    val id: String,
    @SerialName("unsub_count")
    val unSubCount: String,
    @SerialName("list_name")
    val name: String,
    @SerialName("campaign_count")
    val campaignCount: String,
    @SerialName("lead_count")
    val leadCount: String,

    @SerialName("created_by")
    val createdBy: String,
    @SerialName("created_time_iso")
    val createdTimeISO: String,
    @SerialName("bounced_count")
    val bouncedCount: String

) {


    @Serializable
    enum class LockStatus(val value: String) {
        /**
         * The serializer matches constant names, not value, so the names must stay equal to the
         * JSON strings.
         */
        locked("locked"), unlocked("unlocked");
    }

    enum class SortBy(val value: String) {
        /**
         * Each value equals a field's JSON key above.
         */
        NAME("name"), LEAD_COUNT("lead_count"), UNSUB_COUNT("unsub_count"), CREATED_TIME("created_time");
    }
}
