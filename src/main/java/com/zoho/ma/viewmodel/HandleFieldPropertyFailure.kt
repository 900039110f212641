/*
 * Reports the error through handleFieldPropertyError, then sets the caller's shared success flag
 * to false.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Error
import kotlin.jvm.internal.Ref

fun ContactListViewModel.handleFieldPropertyFailure(
    error: Error,
    isFieldPropertySuccess: Ref.BooleanRef
) {
    handleFieldPropertyError(error)
    isFieldPropertySuccess.element = false
}
