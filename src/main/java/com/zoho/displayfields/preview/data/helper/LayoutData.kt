/*
 * Pairs a record entity with a display-element data provider of the same type.
 */
package com.zoho.displayfields.preview.data.helper

import com.zoho.displayfields.preview.data.DisplayElementDataProvider

data class LayoutData<T>(
    val recordEntity: T,
    val displayElementsDataProvider: DisplayElementDataProvider<T>
)
