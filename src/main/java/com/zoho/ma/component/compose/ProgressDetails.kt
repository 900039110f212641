/*
 * Describes one progress row as label and value texts plus a float progress amount.
 */
package com.zoho.ma.component.compose

class ProgressDetails(
    val label: TextDetails,
    val value: TextDetails,
    val progressValue: Float
)
