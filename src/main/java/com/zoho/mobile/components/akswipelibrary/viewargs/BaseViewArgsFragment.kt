/*
 * A Fragment base that passes a ViewArgs object between instances through the process-wide
 * GlobalViewArgsHandler, keyed by an id kept in the arguments under "permanent_view_id".
 * onCreateNewInstance stores the args under a fresh id before attach. onAttach reads that id,
 * looks the args up and hands them to onInitViewArgs. onStart removes the entry, and
 * onSaveInstanceState stores it again so a recreated fragment can recover it.
 */
package com.zoho.mobile.components.akswipelibrary.viewargs

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class BaseViewArgsFragment<VA : ViewArgs> : Fragment() {
  private var viewArgs: VA? = null
  var viewId: String = ""

  private fun getSharedViewArgs(viewId: String): VA? {
    // Returns null when no entry is stored for this id.
    return getViewArgsHandler().getViewArgs(viewId) as? VA
  }

  abstract fun onInitViewArgs(viewArgs: VA?)

  private fun getViewArgsHandler(): ViewArgsHandler {
    return GlobalViewArgsHandler
  }

  private fun shareViewArgs(
    viewId: String,
    viewArgs: VA?,
  ) {
    getViewArgsHandler().shareViewArgs(viewId, viewArgs)
  }

  private fun unShareViewArgs(viewId: String) {
    getViewArgsHandler().unShareViewArgs(viewId)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val args = arguments ?: Bundle().also {
      setArguments(it)
    }
    // The id is kept in the arguments so a recreated fragment finds its shared args again
    if(args.getString("permanent_view_id") == null) {
      // With no stored id, the hash code becomes the id, and any lookup right after will find
      // nothing unless something was already shared under it.
      viewId = hashCode().toString()
      args.putString("permanent_view_id", viewId)
    } else {
      viewId = args.getString("permanent_view_id").orEmpty()
    }
    viewArgs = getSharedViewArgs(viewId)
    onInitViewArgs(viewArgs)
  }

  /**
   * Must run before the fragment attaches, so that onAttach reads this id and finds the shared
   * args.
   */
  fun onCreateNewInstance(viewArgs: VA?) {
    val randomViewId = hashCode().toString()
    val args = arguments ?: Bundle()
    args.putString("permanent_view_id", randomViewId)
    arguments = args
    shareViewArgs(randomViewId, viewArgs)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    shareViewArgs(viewId, viewArgs)
  }

  override fun onStart() {
    super.onStart()
    // Drops the map entry once started; the viewArgs field keeps its own reference.
    unShareViewArgs(viewId)
  }
}
