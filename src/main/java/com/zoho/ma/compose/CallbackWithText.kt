/*
 * Pairs a label with the no-argument callback to run for it.
 */
package com.zoho.ma.compose

data class CallbackWithText(val text: String, val callBack: () -> Unit)
