/*
 * Receives clicked field ids; showToast is optional and does nothing unless overridden.
 */
package com.zoho.displayfields.util.listadapter

interface ItemClickListener {
    fun onItemClick(fieldId: String)
    fun showToast(text: String) {}
}
