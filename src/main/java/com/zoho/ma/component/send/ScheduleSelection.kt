package com.zoho.ma.component.send

/**
 * The editable part of a "send later": the date and wall-clock time in [dateMillis]/[hour]/[minute]
 * in [timeZoneId], plus [sendOptions], an opaque screen-specific state carried along with it.
 */
data class ScheduleSelection(
    val dateMillis: Long?,
    val hour: Int,
    val minute: Int,
    val timeZoneId: String?,
    val sendOptions: Any? = null,
)
