/*
 * Holds view args in one process-wide HashMap keyed by view id; sharing the same id again replaces
 * the earlier value, and unsharing returns the removed value.
 */
package com.zoho.akNavigationbar.viewargs

object GlobalViewArgsHandler : ViewArgsHandler {
    private val globalArgsHashMap = HashMap<String, ViewArgs?>()

    override fun getViewArgs(viewId: String): ViewArgs? {
        return globalArgsHashMap[viewId]
    }

    override fun shareViewArgs(viewId: String, viewArgs: ViewArgs?) {
        // A null value is stored as is, and a later get returns null just as it would for a
        // missing id.
        globalArgsHashMap[viewId] = viewArgs
    }

    override fun unShareViewArgs(viewId: String): ViewArgs? {
        return globalArgsHashMap.remove(viewId)
    }
}
