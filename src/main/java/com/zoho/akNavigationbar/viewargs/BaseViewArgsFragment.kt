/*
 * Passes a view-args object to a fragment by parking it in the process-wide GlobalViewArgsHandler
 * map under an id kept in the fragment's arguments bundle. onCreateNewInstance stores that id and
 * shares the args before the fragment attaches. onAttach reads the id, or makes one from hashCode
 * if none exists, then fetches the args and hands them to onInitViewArgs. onStart removes the map
 * entry, and onSaveInstanceState puts the current args back so a recreated fragment with the same
 * arguments can pick them up.
 */
package com.zoho.akNavigationbar.viewargs

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class BaseViewArgsFragment<VA : ViewArgs> : Fragment() {

    /**
     * Key into the handler's map; it stays empty until onAttach or onCreateNewInstance sets it.
     */
    var viewId: String = ""

    private var viewArgs: VA? = null

    private fun getViewArgsHandler(): ViewArgsHandler {
        return GlobalViewArgsHandler
    }

    private fun shareViewArgs(id: String, viewArgs: VA?) {
        getViewArgsHandler().shareViewArgs(id, viewArgs)
    }

    private fun unShareViewArgs(id: String) {
        getViewArgsHandler().unShareViewArgs(id)
    }

    private fun getSharedViewArgs(id: String): VA? {
        // The cast is unchecked because of generic erasure, so a stored object of another ViewArgs
        // subtype only fails where the subclass uses it.
        return getViewArgsHandler().getViewArgs(id) as VA?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaches a new bundle when there is none, so the id written below travels with the
        // fragment's arguments.
        val args = arguments ?: Bundle().also { arguments = it }

        if (args.getString("permanent_view_id") == null) {
            // Only reached when onCreateNewInstance never ran; the id is this instance's hashCode
            // as text.
            viewId = hashCode().toString()
            args.putString("permanent_view_id", viewId)
        } else {
            viewId = args.getString("permanent_view_id") ?: ""
        }

        // Null when nothing was shared under this id.
        viewArgs = getSharedViewArgs(viewId)
        onInitViewArgs(viewArgs)
    }

    abstract fun onInitViewArgs(initialViewArgs: VA?)

    fun onCreateNewInstance(viewArgs: VA?) {
        // Uses the same hashCode rule as onAttach, so onAttach later finds this id and does not
        // replace it.
        val permanentViewId = hashCode().toString()
        var args = arguments
        if (args == null) {
            args = Bundle()
        }
        args.putString("permanent_view_id", permanentViewId)
        arguments = args

        shareViewArgs(permanentViewId, viewArgs)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Re-shares the args so a recreated fragment with the saved arguments finds them in its
        // onAttach.
        shareViewArgs(viewId, viewArgs)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onAttach has already read the args, so an entry lives in the map only until
        // the next start.
        unShareViewArgs(viewId)
    }

}
