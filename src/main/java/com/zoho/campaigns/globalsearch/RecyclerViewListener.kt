/*
 * Row-click callback passing the view, its backing Cursor, a header label and the position.
 */
package com.zoho.campaigns.globalsearch

import android.database.Cursor
import android.view.View

interface RecyclerViewListener {
    fun recyclerViewListClicked(v: View, cursor : Cursor, clicked_header: String, position: Int)
}
