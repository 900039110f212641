/*
 * Produces display text for a value. When customFormat is the boolean-values format, the strings
 * "true" and "false" become Yes and No. Otherwise the value is turned into a string, upper- or
 * lowercased according to letterCase, and passed to the Formats base formatting.
 */
package com.drararex.core.formatter

import com.drararex.core.scale.ZDataType

open class OrdinalFormats() : Formats() {
	private var letterCase = LetterCase.NONE

	enum class LetterCase {
		UPPER, LOWER, NONE
	}

	override fun formatValue(
		source: Any?,
		value: Any?,
		dataType: String,
		valueType: ZDataType
	): String {

		// Only the exact strings "true" and "false" match here, so a Boolean true or any other
		// value returns nullFormatting.
		if (customFormat == "FORMAT_BOOLEAN_VALUES") {
			return when (value) {
				"true" -> "Yes"
				"false" -> "No"
				else -> {
					nullFormatting
				}
			}
		}

		return when (letterCase) {
			LetterCase.UPPER -> {
				super.formatValue(source, "$value".uppercase(), dataType, valueType)
			}
			LetterCase.LOWER -> {
				super.formatValue(source, "$value".lowercase(), dataType, valueType)
			}
			LetterCase.NONE -> {
				super.formatValue(source, "$value", dataType, valueType)
			}
		}
	}

	fun getLetterCase(): LetterCase {
		return letterCase
	}

	fun setLetterCase(letterCase: LetterCase) {
		this.letterCase = letterCase
	}
}
