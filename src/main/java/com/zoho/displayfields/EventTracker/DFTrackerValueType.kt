package com.zoho.displayfields.EventTracker

/**
 * Keys of the data map sent with a [DFEvent]; the constant's name is the key.
 */
@Suppress("EnumEntryName")
enum class DFTrackerValueType {
    alignment,
    destinationFieldId,
    destinationPosition,
    destinationRowIndex,
    displayName,
    fieldId,
    fieldIds,
    id,
    shape,
    size,
    sourceFieldId,
    sourceRowIndex,
    sourceRowType,
    type,
}
