/*
 * Holds a more-required flag with a maximum value and buffer value, 5 and 2 by default.
 */
package com.zoho.ma.component.compose

data class PlusMoreRequestData(
    val isMoreRequired: Boolean = false,
    val maximumValue:Int = 5,
    val bufferValue:Int = 2

)
