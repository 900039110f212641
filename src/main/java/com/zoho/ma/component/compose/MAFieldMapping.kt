/*
 * Holds one column's sample value, name, number, and optional mhFieldId and cmpColumnName.
 * Equality and hashing use columnNumber alone, so two mappings for column 3 with different names
 * count as duplicates in sets.
 */
package com.zoho.ma.component.compose

data class MAFieldMapping(
    var sampleColumnValue: String,
    var columnName: String,
    var columnNumber: Long,
    var mhFieldId: String?,
    var cmpColumnName: String? = null,
) {

    /**
     * Copies the current fields into a new instance, so later edits to one don't affect the other.
     */
    fun deepClone(): MAFieldMapping {
        return MAFieldMapping(sampleColumnValue, columnName, columnNumber, mhFieldId, cmpColumnName)
    }

    override fun equals(other: Any?): Boolean {
        if (other is MAFieldMapping) {
            return columnNumber == other.columnNumber
        }
        return super.equals(other)
    }

    // Must agree with equals, which compares columnNumber only
    override fun hashCode(): Int {
        return columnNumber.hashCode()
    }

    override fun toString(): String {
        return "MAFieldMapping(sampleColumnValue=$sampleColumnValue, columnName=$columnName, columnNumber=$columnNumber, mhFieldId=$mhFieldId, cmpColumnName=$cmpColumnName)"
    }
}
