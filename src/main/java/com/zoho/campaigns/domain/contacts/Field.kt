/*
 * A contact field value with a label; fields sort by label, ignoring case under the default
 * locale.
 */
package com.zoho.campaigns.domain.contacts

import java.util.Locale

data class Field(val label: String, val value: String, val type: FieldType) : Comparable<Field> {

  override fun compareTo(field: Field) =
    this.label.lowercase(Locale.getDefault()).compareTo(field.label.lowercase(Locale.getDefault()))
}
