/*
 * Sealed set of chip content kinds; deepCopy copies each data class, also copying text content's
 * text.
 */
package com.zoho.utilitybar

sealed interface AKDynamicViewData {

    fun deepCopy(): AKDynamicViewData = when (this) {
        is AKTextDynamicViewData -> this.copy(text = this.text.copy())
        is AKLayoutDynamicViewData -> this.copy()
        is AKImageDynamicViewData -> this.copy()
        else -> this
    }
}
