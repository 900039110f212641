/*
 * Room type converter that stores a string list in one column by joining it with commas, and
 * splits the stored string back into a list.
 */
package com.zoho.apptics.core

import androidx.room.TypeConverter

class Converters {
	@TypeConverter
	fun fromListToString(list : ArrayList<String>) : String {
		var csvData = ""
		list.forEachIndexed { idx, element ->
			var value = element
			if(idx < list.size-1) {
				value+=","
			}
			csvData+=value
		}
		return csvData
	}


	@TypeConverter
	fun fromStringToList(commaString : String) : ArrayList<String> {
		val array = ArrayList<String>()
		// An empty string yields an empty list rather than a list holding one empty element.
		if (commaString.isNotEmpty()) {
			commaString.split(",").forEach {
				array.add(it)
			}
		}
		return array
	}
}
