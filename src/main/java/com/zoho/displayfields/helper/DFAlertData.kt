/*
 * Bundles an alert message, two button labels and their click actions.
 */
package com.zoho.displayfields.helper

data class DFAlertData(val alertMessage: String, val positiveButtonText: String, val negativeButtonText: String, val positiveButtonClicked: () -> Unit, val negativeButtonClicked: () -> Unit)
