package com.zoho.displayfields.helper

/**
 * Represents data for a field to be displayed in the Display Fields Customizer UI.
 *
 * @property fieldId Unique identifier for the field.
 * @property displayName The label shown to the user for this field.
 * @property isRemovable Whether the field can be removed from the list.
 *                       Default is true (field can be removed/deleted).
 *
 * Example:
 * ```
 * // Locked field - primary identifier that cannot be removed
 * val titleField = DFFieldData(
 *     fieldId = "title",
 *     displayName = "Title",
 *     isRemovable = false
 * )
 *
 * // Optional field - user can remove this from display list
 * val phoneField = DFFieldData(
 *     fieldId = "phone_number",
 *     displayName = "Phone Number"
 * )
 * ```
 */
data class DFFieldData(
    val fieldId: String,
    val displayName: String,
    val isRemovable: Boolean = true,
)
