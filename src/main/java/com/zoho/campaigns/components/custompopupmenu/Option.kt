/*
 * Holds one popup menu entry: a numeric id and its displayed text.
 */
package com.zoho.campaigns.components.custompopupmenu

data class Option(val id: Int, val value: String)
