package com.zoho.ma.ktextensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object LocalDateTimeHelper {
	/**
	 * returns the current date and time in the specified timezone.
	 */
	fun getCurrentMillisWithDate(timeZone: String): ZonedDateTime {
		// The wall-clock fields are read in timeZone for the current instant. ZoneId.of throws for
		// an unknown zone id.
		return ZonedDateTime.now(ZoneId.of(timeZone))
	}

	/**
	 * returns milliseconds calculated with system's default time zone.
	 */
	fun getCurrentMillisWithDateAndTime(): Long {
		return LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
	}

	/**
	 * Fetches formatted date from milliseconds.
	 */
	fun getFormattedDateFromMillis(millis: Long, conversionFormat: String = "yyyy-MM-dd'T'HH:mm:ss", atStartOfDay: Boolean = false, atEndOfDay: Boolean = false, utc: Boolean = false): String {
		// Uses the device's default zone, so the same millis can format differently on devices in
		// other zones. utc is for MaterialDatePicker selections, which are UTC midnights.
		val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), if (utc) ZoneOffset.UTC else ZoneId.systemDefault())
		// If both flags are true, atStartOfDay wins. Only hour, minute and second are replaced;
		// nanoseconds are kept.
		val finalLocalDateTime = when {
			atStartOfDay -> localDateTime.withHour(0).withMinute(0).withSecond(0)
			atEndOfDay -> localDateTime.withHour(23).withMinute(59).withSecond(59)
			else -> localDateTime
		}
		return finalLocalDateTime.format(DateTimeFormatter.ofPattern(conversionFormat))
	}

	/**
	 * returns an instance of LocalDateTime of system's time zone from milliseconds.
	 */
	fun getLocalDateTimeFromMillis(millis: Long): LocalDateTime {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
	}

	/**
	 * returns ZonedDateTime based on the specified timezone.
	 */
	fun getMillisFromStringWithDate(dateString: String?, conversionFormat: String = "yyyy-MM-dd'T'HH:mm:ss", timeZone: String): ZonedDateTime {
		// Throws DateTimeParseException if the text does not match the pattern, or the pattern
		// lacks time fields. A null dateString also throws.
		val dateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern(conversionFormat))
		return dateTime.atZone(ZoneId.of(timeZone))
	}

	/**
	 * returns milliseconds calculated with system's default time zone.
	 */
	fun getMillisFromStringWithDateAndTime(dateString: String?, conversionFormat: String = "yyyy-MM-dd'T'HH:mm:ss"): Long {
		val dateTime = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern(conversionFormat))
		// A local time inside a daylight-saving gap is moved forward. In an overlap, the earlier
		// offset is used.
		return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
	}

	/**
	 * returns LocalDateTime based on the specified time.
	 */
	fun getMillisFromStringWithDateAtStart(dateString: String?, conversionFormat: String = "yyyy-MM-dd'T'HH:mm:ss"): LocalDateTime {
		return LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern(conversionFormat))
	}
}
