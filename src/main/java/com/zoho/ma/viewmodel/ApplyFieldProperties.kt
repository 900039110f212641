/*
 * Publishes the fetched field types through fieldPropertyValues, then sets the caller-owned
 * BooleanRef so the success is visible after return.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.fieldtype.responsemodel.FieldType
import kotlin.jvm.internal.Ref

fun ContactListViewModel.applyFieldProperties(
    fieldProperties: ArrayList<FieldType>,
    isFieldPropertySuccess: Ref.BooleanRef
) {
    fieldPropertyValues.setValue(fieldProperties)
    isFieldPropertySuccess.element = true
}
