/*
 * Holds helpers for the edit-navigation list. There is an item decoration that adds outer spacing
 * to the list, and functions that copy, compare, look up and text-match AKNavigationBarItem lists.
 * Each comparison works on item ids, not on whole items.
 */
package com.zoho.akNavigationbar.editnavigation.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.akNavigationbar.AKNavigationBarItem
import java.util.ArrayList

internal object EditNavigationUtil {

    class MarginTopBottomItemDecoration(
        private val topMargin: Int,
        private val bottomMargin: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // A single-item list meets both conditions (position 0 equals itemCount 1 minus 1), so
            // that item gets both margins.
            if (itemPosition == 0) {
                // Adding top margin to the first item
                outRect.top = topMargin
            }
            if (itemPosition == state.itemCount - 1) {
                // Adding bottom margin to the last item
                outRect.bottom = bottomMargin
            }
        }
    }

    /**
     * Builds a new list from each item's copy(), so reordering or editing the result leaves the
     * caller's list order untouched.
     */
    fun getDeepCopyOfItems(fullList: ArrayList<AKNavigationBarItem>): ArrayList<AKNavigationBarItem> {
        val deepCopy = arrayListOf<AKNavigationBarItem>()
        fullList.forEach { item ->
            val moduleItem = item.copy()
            deepCopy.add(moduleItem)
        }
        return deepCopy
    }

    /**
     * Order matters: [A, B] against [B, A] returns false even with the same ids. Fields other than
     * id are ignored.
     */
    fun areListSame(
        oldNavItems: ArrayList<AKNavigationBarItem>,
        newNavItems: ArrayList<AKNavigationBarItem>
    ): Boolean {
        if(oldNavItems.size != newNavItems.size) return false

        oldNavItems.forEachIndexed { index, akNavigationBarItem ->
            if(akNavigationBarItem.id != newNavItems[index].id) return false
        }
        return true
    }

    /**
     * A linear scan by id. The first match returns true.
     */
    fun isItemContainsInList(moduleItem: AKNavigationBarItem, moduleList: ArrayList<AKNavigationBarItem>): Boolean {
        moduleList.forEach { item ->
            if (item.id == moduleItem.id) {
                return true
            }
        }
        return false
    }

    /**
     * The match is a case-insensitive substring check, so an empty searchText matches every
     * target.
     */
    fun isMatches(targetText: String, searchText: String): Boolean {
        return targetText.contains(searchText, true)
    }
}
