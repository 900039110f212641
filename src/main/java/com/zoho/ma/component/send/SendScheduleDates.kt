@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.component.send

import androidx.compose.material3.SelectableDates
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.TimePickerStats
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Shared zone/date arithmetic for the sheet's schedule step. Stateless; every call keyed off a time zone ID.
 */
object SendScheduleDates {

    /** The zone ID of the date picker's millis. */
    const val DATE_ZONE_ID = "UTC"

    /**
     * `ZoneId.of` throws on a null or unknown ID. Either case falls back to the device zone.
     */
    private fun accountZone(zoneId: String?): ZoneId = runCatching { ZoneId.of(zoneId) }.getOrDefault(ZoneId.systemDefault())

    /** [date] as the picker's UTC-midnight millis. */
    private fun toPickerMillis(date: LocalDate): Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    /**
     * Prefills from [scheduled] (ISO offset date-time, an absolute instant): the picker date and the
     * wall-clock time of that instant in [zone]. Null when [scheduled] doesn't parse.
     */
    fun fromSchedule(scheduled: String?, zone: String?): Pair<Long, TimePickerStats>? {
        val odt = runCatching { OffsetDateTime.parse(scheduled) }.getOrNull() ?: return null
        // ZoneId.of throws on a missing/invalid zone id; fall back to the parsed offset's local time.
        val local = runCatching { odt.atZoneSameInstant(ZoneId.of(zone)).toLocalDateTime() }.getOrDefault(odt.toLocalDateTime())
        // The hour and minute are wall-clock in the target zone, but the date is stored as UTC
        // midnight to match the picker.
        return Pair(toPickerMillis(local.toLocalDate()), TimePickerStats(local.hour, local.minute))
    }

    /**
     * Picker dates selectable from today in the account zone onward; every year stays selectable.
     */
    fun fromToday(zoneId: String?): SelectableDates {
        // Today in the account zone is mapped to UTC midnight, so it compares correctly with the
        // picker's UTC millis whatever the device zone.
        val today = toPickerMillis(LocalDate.now(accountZone(zoneId)))
        return object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis >= today
            override fun isSelectableYear(year: Int) = true
        }
    }

    /**
     * The default schedule: 30 minutes past *now* in the account zone, rounded up to the next half hour.
     */
    fun nextHalfHour(zoneId: String?): Pair<Long, TimePickerStats> {
        // Seconds are dropped so that the rounding lands exactly on :00 or :30.
        val now = ZonedDateTime.now(accountZone(zoneId))
            .plusMinutes(30)
            .truncatedTo(ChronoUnit.MINUTES)
        // The outer `% 30` leaves an exact half hour unchanged. At 10:07 the sum is 10:37, plus 23
        // gives 11:00. At 10:00 it is 10:30, plus 0 stays 10:30.
        val rounded = now.plusMinutes(((30 - now.minute % 30) % 30).toLong())
        return Pair(
            toPickerMillis(rounded.toLocalDate()),
            TimePickerStats(rounded.hour, rounded.minute),
        )
    }

    /** Today's date formatted with `DateTimeUtil.format` in the account zone, or "-" when it can't be formatted. */
    fun todayText(zoneId: String?): String = DateTimeUtil.format(
        timeStamp = System.currentTimeMillis(),
        defaultTimeZone = accountZone(zoneId).id,
    ) ?: "-"
}
