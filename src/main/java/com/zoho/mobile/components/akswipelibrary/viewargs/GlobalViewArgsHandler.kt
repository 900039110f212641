/*
 * A singleton map from view id to ViewArgs. A null value may be stored, and lookups return null
 * both for that and for an unknown id.
 */
package com.zoho.mobile.components.akswipelibrary.viewargs

import java.util.HashMap

object GlobalViewArgsHandler : ViewArgsHandler {
  private val globalArgsHashMap: HashMap<String, ViewArgs?> = HashMap()
  override fun getViewArgs(viewId: String): ViewArgs? {
    return globalArgsHashMap[viewId]
  }

  override fun shareViewArgs(
    viewId: String,
    viewArgs: ViewArgs?,
  ) {
    globalArgsHashMap[viewId] = viewArgs
  }

  /**
   * Returns the removed value, or null if none.
   */
  override fun unShareViewArgs(viewId: String): ViewArgs? {
    val viewArgs = globalArgsHashMap[viewId]
    globalArgsHashMap.remove(viewId)
    return viewArgs
  }
}
