/*
 * Shows every navigation item as a row with a checkbox and lets the selected rows be dragged into
 * a new order. allItems supplies the rows and their order. Whether an item is in selectedItems,
 * checked against the min and max counts, decides whether its row is checked, enabled, greyed out
 * or shows a reorder handle. Row listeners start drags through dragListener, and the touch-helper
 * callbacks then highlight, move and clear rows. The adapter reports checkbox clicks and moves to
 * the listener; it only reorders the lists and never adds or removes entries.
 */
package com.zoho.akNavigationbar.editnavigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.R
import com.zoho.akNavigationbar.editnavigation.listeners.EditNavigationListListener
import com.zoho.akNavigationbar.editnavigation.util.EditNavigationUtil
import com.zoho.akNavigationbar.editnavigation.util.ViewUtils

import java.util.ArrayList
import java.util.Collections

@SuppressLint("ClickableViewAccessibility")
internal class EditNavigationListAdapter(
    val context: Context,
    var allItems: ArrayList<AKNavigationBarItem>,
    var selectedItems: ArrayList<AKNavigationBarItem>,
    private val minBottomBarModulesCount: Int,
    private val maxBottomBarModulesCount: Int,
    private val listener: EditNavigationListListener,
    private val dragListener: RecyclerViewItemMoveCallback.DragListener
) : RecyclerView.Adapter<EditNavigationListAdapter.EditNavigationItemViewHolder>(), RecyclerViewItemMoveCallback.ItemTouchHelperContract {

    /**
     * When false, checkbox clicks are not reported. The CheckBox has already toggled itself before
     * its click listener runs, so the handler flips it back.
     */
    private var isTouchEnable = true

    /**
     * Read only while binding, so a change shows after rows are rebound. When false, no handle
     * shows, which also blocks long-press drags.
     */
    var allowReordering: Boolean = true

    private fun setActiveColors(itemHolder: EditNavigationItemViewHolder) {
        itemHolder.itemDisplayName.setTextColor(itemHolder.itemView.context.getColor(R.color.aknl_en_list_item_text_color))
        itemHolder.itemStartIcon.setColorFilter(itemHolder.itemView.context.getColor(R.color.aknl_en_list_item_text_color))
    }

    private fun setInactiveColors(itemHolder: EditNavigationItemViewHolder) {
        itemHolder.itemDisplayName.setTextColor(itemHolder.itemView.context.getColor(R.color.aknl_en_list_item_disabled_text_color))
        itemHolder.itemStartIcon.setColorFilter(itemHolder.itemView.context.getColor(R.color.aknl_en_list_item_disabled_icon_color))
    }


    fun disableTouch() {
        isTouchEnable = false
    }

    fun enableTouch() {
        isTouchEnable = true
    }

    override fun getItemCount(): Int {
        return allItems.size
    }

    override fun onRowClear(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView) {
        // Undoes the onRowSelected highlight when a drag ends; null also drops any background the
        // row layout had.
        viewHolder.itemView.background = null
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Swapping equal indices in both lists assumes the first selectedItems.size rows of
        // allItems are the selected items in order. With 3 selected, a drop on index 3 or beyond
        // is ignored and nothing is notified.
        if (toPosition >= selectedItems.size) return //prevents users reordering unselected items

        //Changing the position of items in Data view
        ///For Moving from index 0 to 5
        if (fromPosition < toPosition) {
            // Adjacent swaps carry the item along: moving A from 0 to 2 in [A,B,C] swaps (0,1)
            // then (1,2), giving [B,C,A].
            for (i in fromPosition until toPosition) {
                Collections.swap(allItems, i, i + 1)
                Collections.swap(selectedItems, i, i + 1)
            }
        }
        ///For Moving from index 5 to 0
        else {
            // Mirror case: moving C from 2 to 0 in [A,B,C] swaps (2,1) then (1,0), giving [C,A,B].
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(allItems, i, i - 1)
                Collections.swap(selectedItems, i, i - 1)
            }
        }

        // The listener hears of the move only after both lists are reordered.
        listener.onItemMove(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(viewHolder: RecyclerView.ViewHolder) {
        val selectedItemCornerRadius =
            context.resources.getDimension(R.dimen.aknl_en_list_item_selected_background_corner_radius)
        viewHolder.itemView.background = ViewUtils.getRectangularRoundedCornersBackground(
            context,
            selectedItemCornerRadius,
            R.color.aknl_en_list_item_selected_background_color
        )
    }

    override fun onBindViewHolder(holder: EditNavigationItemViewHolder, position: Int) {

        val currentItem = allItems[position]

        holder.itemDisplayName.text = currentItem.displayName

        holder.itemStartIcon.setImageResource(currentItem.iconRes)

        // Three row states: selected (checked, handle if reorderable), unselected with room left,
        // and unselected at the maximum (disabled, greyed).
        if (EditNavigationUtil.isItemContainsInList(currentItem, this.selectedItems)) {
            holder.itemCheckBox.isChecked = true
            holder.itemReorderIcon.visibility = View.VISIBLE
            setActiveColors(holder)
            holder.itemView.alpha = 1f
            holder.itemCheckBox.isEnabled = true
            // With a minimum of 2 and 2 selected, no handle shows, so rows cannot be dragged.
            if (allowReordering && selectedItems.size > minBottomBarModulesCount) {
                holder.itemReorderIcon.visibility = View.VISIBLE
            } else {
                holder.itemReorderIcon.visibility = View.GONE
            }
        } else {
            // With a maximum of 5 and 5 selected, every unchecked row gets a disabled checkbox.
            if (selectedItems.size < maxBottomBarModulesCount) {
                holder.itemCheckBox.isChecked = false
                holder.itemReorderIcon.visibility = View.GONE
                holder.itemCheckBox.isEnabled = true
                setActiveColors(holder)
                holder.itemView.alpha = 1f
            } else {
                holder.itemCheckBox.isChecked = false
                holder.itemReorderIcon.visibility = View.GONE
                holder.itemCheckBox.isEnabled = false
                setInactiveColors(holder)
                holder.itemView.alpha = 1f
            }
        }


        //Reorder functionality of enabled items
        holder.itemReorderIcon.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Pressing the handle starts the drag at once; returning false leaves the event to
                // other handlers.
                dragListener.requestDrag(holder)
            }
            false
        }


        holder.itemView.setOnLongClickListener {
            // A long press drags the row only while its handle shows, and consumes the click then.
            if (holder.itemReorderIcon.visibility == View.VISIBLE) {
                dragListener.requestDrag(holder)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        holder.itemCheckBox.setOnClickListener {
            // currentItem is the item captured at this bind.
            if (isTouchEnable) listener.onCheckBoxClicked(holder, currentItem)
            else holder.itemCheckBox.isChecked = !holder.itemCheckBox.isChecked
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditNavigationItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.en_list_item_layout, parent, false)
        return EditNavigationItemViewHolder(view)
    }

    inner class EditNavigationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemStartIcon: ImageView = itemView.findViewById(R.id.en_item_icon)
        val itemDisplayName: TextView = itemView.findViewById(R.id.en_item_name)
        val itemCheckBox: CheckBox = itemView.findViewById(R.id.en_item_checkbox)
        val itemReorderIcon: ImageView = itemView.findViewById(R.id.en_item_reorder_icon)
    }
}
