/*
 * Callbacks for loading further items and for taps on cursor-backed rows.
 */
package com.zoho.campaigns.adapter

import android.database.Cursor

interface OnLoadMoreListener {
    fun onLoadMore()
    fun onItemClick(cursor: Cursor, position: Int)
}
