/*
 * Helpers clear input focus while hiding the soft keyboard and center a RecyclerView item.
 */
package com.zoho.mobile.aklist.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    fun removeFocusAndHideKeyboard(view: View, activity: Activity) {
        activity.currentFocus?.clearFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun scrollRecyclerViewItemToCenter(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val selectedViewTopOffset = 0
        val selectedView = layoutManager.findViewByPosition(position)
        // The view scrolls only when the item's bottom lies below the middle; an item that is not
        // laid out counts as bottom 0 and never scrolls.
        if ((selectedView?.bottom ?: 0) > recyclerView.height / 2) {
            // The offset centers the item: a height of 1000 and an item of 200 give an offset of
            // 400.
            layoutManager.scrollToPositionWithOffset(
                position,
                (recyclerView.height - (selectedView?.measuredHeight
                    ?: selectedViewTopOffset)) / 2
            )
        }
    }
}
