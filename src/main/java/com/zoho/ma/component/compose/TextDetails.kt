/*
 * Describes text as a literal string or a string resource ID, with extra resource IDs and strings
 * and flags for formatting and percentage display; the class is open to subclasses.
 */
package com.zoho.ma.component.compose

open class TextDetails(
    val text:String = "",
    val stringResource:Int? = null,
    val additionalStringResources:Array<Int> = emptyArray(),
    val additionalString:Array<String> = emptyArray(),
    val requireFormatting:Boolean = false,
    val requirePercentageFormatting:Boolean = false,
    val shouldShowPercentage:Boolean = false
)
