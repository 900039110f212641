/*
 * Formats a time value as text. A four-character value is parsed as a year, and anything else as
 * epoch milliseconds. The resulting instant is rendered with the specifier pattern through the
 * base Formats or, when specifier is empty, by zDBDate at the tickType granularity.
 */
package com.drararex.core.formatter

import com.drararex.core.axis.DateTimeTickType
import com.drararex.core.scale.ZDataType
import com.drararex.core.utils.CustomSimpleDateFormat
import com.drararex.core.utils.ZDBDate
import kotlinx.datetime.Instant

open class TimeFormats() : Formats() {
	var tickType = DateTimeTickType.DAY
	var zDBDate = ZDBDate()

	private var dateFormatter = CustomSimpleDateFormat("")
	var specifier = ""
		set(value) {
			field = value
			// Rebuilding here keeps dateFormatter matched to specifier, because this setter is the
			// only place it is replaced.
			dateFormatter = CustomSimpleDateFormat(value)
		}

	override fun formatValue(
		source: Any?,
		value: Any?,
		dataType: String,
		valueType: ZDataType
	): String {
		if (value == null || value.toString() == "null" || value.toString().length != 4) {
			if (specifier != "") {
				// A value such as "1700000000000.5" fails toLongOrNull, parses as a double and
				// truncates to 1700000000000; null or unparsable text uses epoch 0.
				val parsed: Long? = "$value".toLongOrNull()
					?: "$value".toDoubleOrNull()?.toLong()
				val converted = dateFormatter.format(Instant.fromEpochMilliseconds(parsed ?: 0L)).toString()
				return super.formatValue(source, converted, dataType, valueType)
			} else {
				val parsed: Long? = "$value".toLongOrNull()
					?: "$value".toDoubleOrNull()?.toLong()
				return zDBDate.getTimeString(
					parsed ?: 0L,
					tickType.value
				)
			}
		}

		// A four-character value is read as a year
		val date = yearParser.parse(value.toString()) ?: Instant.fromEpochMilliseconds(0L)

		if (specifier != "") {
			val converted = dateFormatter.format(date).toString()
			return super.formatValue(source, converted, dataType, valueType)
		}

		return zDBDate.getTimeString(date.toEpochMilliseconds(), tickType.value)
	}

	companion object {
		/**
		 * Shared by all instances and used only for the four-character year path.
		 */
		private val yearParser = CustomSimpleDateFormat("YYYY")
	}
}
