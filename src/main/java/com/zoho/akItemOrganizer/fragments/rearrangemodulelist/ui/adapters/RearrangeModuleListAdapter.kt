/*
 * Shows a flat list of group rows and module rows in a RecyclerView, where rows can be reordered
 * by dragging and group rows expand or collapse when clicked. Binding picks the holder type from
 * the item's subtype. It wires the rearrange handle and long-press to the drag listener, and sends
 * group clicks to the listener. onRowSelected starts a drag by setting dragDisabled, onRowMoved
 * reorders mData in place, and onRowClear refreshes the list and re-enables dragging on a later
 * main-thread turn. A clicked group's expand or collapse animation reaches its next bind through
 * view tags, animatedPosition and showWithAnim.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.RearrangeModuleListGroupLayoutBinding
import com.zoho.akItemOrganizer.databinding.RearrangeModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.interactions.RearrangeModuleListListeners
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.ModuleListItemType
import com.zoho.akItemOrganizer.utils.RVItemMoveCallback
import com.zoho.akItemOrganizer.utils.ViewUtils
import java.util.ArrayList
import java.util.Collections

/**
 * mData is the adapter's own backing list: onRowMoved reorders it in place, so callers holding the
 * same list see the new order.
 */
class RearrangeModuleListAdapter(
    val context: Context,
    val mData: ArrayList<AllModuleListViewItem>,
    val listener: RearrangeModuleListListeners,
    var expandedGroupIndex: Int,
    val dragListener: RVItemMoveCallback.DragListener,
) : RecyclerView.Adapter<RearrangeModuleListViewHolder>(), RVItemMoveCallback.ItemTouchHelperContract {
    /**
     * Set to true once a row is selected for dragging and cleared by a posted runnable after the
     * row is released, so touches during that window request no second drag.
     */
    var dragDisabled = false

    /**
     * Three states: true means the next matching group bind animates an expand, false means it
     * animates a collapse, and null means no animation.
     */
    var showWithAnim: Boolean? = null
    /**
     * Taken from the selected row's adapter position at drag start; the above and below values are
     * one less and one more, so selecting row 0 gives -1 above.
     */
    var selectedPosition: Int = -1
    var aboveToSelectedPosition: Int = -1
    var belowToSelectedPosition: Int = -1
    /**
     * Final adapter position of the dragged row, recorded in onRowClear.
     */
    var movedToPosition: Int = -1

    override fun getItemCount(): Int {
        return mData.size
    }

    // View types: 0 = group row, 1 = module row
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every item is one of these two subtypes.
        return when (mData[position]) {
            is AllModuleListViewItem.GroupItem -> ModuleListItemType.GROUP
            is AllModuleListViewItem.ModuleItem -> ModuleListItemType.MODULE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RearrangeModuleListViewHolder {
        // viewType comes from getItemViewType, so the else branch only triggers for a value
        // outside those two constants.
        return when (viewType) {
            ModuleListItemType.GROUP -> {
                val view =
                    RearrangeModuleListGroupLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                RearrangeModuleListViewHolder.GroupViewHolder(view)
            }

            ModuleListItemType.MODULE -> {
                val view =
                    RearrangeModuleListItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                RearrangeModuleListViewHolder.ModuleItemViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Invalid viewType provided!")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RearrangeModuleListViewHolder, position: Int) {
        when (holder) {
            is RearrangeModuleListViewHolder.GroupViewHolder -> {
                // The cast holds because the holder was created for this position's view type.
                val groupItem = mData[position] as AllModuleListViewItem.GroupItem
                val nextPosition = position + 1
                // True when this group is the list's last row or is followed by a module row. For
                // [G0, G1, M], G0 gets false and G1 gets true, so a run of groups shows one bottom
                // divider under its last member.
                val isLastGroupItem =
                    nextPosition > mData.size - 1 || mData[nextPosition] !is AllModuleListViewItem.GroupItem

                // Pre-bind decides showWithAnim for this holder and post-bind clears it, so only
                // the clicked group's rebind animates and other rows bind with null.
                setAnimTagPreBind(holder)
                holder.bind(
                    expandedGroupIndex,
                    context,
                    groupItem,
                    listener,
                    showTopDivider = true,
                    showBottomDivider = isLastGroupItem,
                    showWithAnim
                )
                resetAnimTagPostBind(holder)

                holder.itemView.setOnClickListener {
                    onGroupItemClick(position, holder, groupItem)
                }
                // Drag starts on ACTION_DOWN on the handle; returning false leaves the event
                // unconsumed.
                holder.groupRearrangeIcon.setOnTouchListener { _, event ->
                    onGroupRearrangeTouch(holder, event)
                }
                holder.itemView.setOnLongClickListener {
                    onGroupRearrangeLongClick(holder)
                }
            }

            is RearrangeModuleListViewHolder.ModuleItemViewHolder -> {
                val moduleItem = mData[position] as AllModuleListViewItem.ModuleItem
                holder.bind(expandedGroupIndex, moduleItem, listener)
                holder.rearrangeIcon.setOnTouchListener { _, event ->
                    onModuleRearrangeTouch(holder, event)
                }
                holder.itemView.setOnLongClickListener {
                    onModuleRearrangeLongClick(holder)
                }
            }
        }
    }

    /**
     * Same logic as onGroupRearrangeTouch; both only act while dragDisabled is false.
     */
    private fun onModuleRearrangeTouch(
        holder: RearrangeModuleListViewHolder,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && !dragDisabled) {
            dragListener.requestDrag(holder)
        }
        return false
    }

    /**
     * Returns true to consume the long press whether or not a drag was requested.
     */
    private fun onModuleRearrangeLongClick(holder: RearrangeModuleListViewHolder): Boolean {
        if (!dragDisabled) {
            dragListener.requestDrag(holder)
        }
        return true
    }

    private fun onGroupRearrangeTouch(
        holder: RearrangeModuleListViewHolder,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && !dragDisabled) {
            dragListener.requestDrag(holder)
        }
        return false
    }

    private fun onGroupRearrangeLongClick(holder: RearrangeModuleListViewHolder): Boolean {
        if (!dragDisabled) {
            dragListener.requestDrag(holder)
        }
        return true
    }

    private fun onGroupItemClick(
        position: Int,
        holder: RearrangeModuleListViewHolder.GroupViewHolder,
        groupItem: AllModuleListViewItem.GroupItem,
    ) {
        // Stored before tagging so the next bind of a holder tagged with this position finds a
        // match in setAnimTagPreBind.
        animatedPosition = position
        setAnimTagOnClick(holder, position, groupItem)
        listener.expandOrCollapseGroup(groupItem, holder.adapterPosition)
    }

    /**
     * Once bind has used the tag on the animated row, clear the direction tag and showWithAnim for
     * either direction; the position tag stays.
     */
    private fun resetAnimTagPostBind(holder: RearrangeModuleListViewHolder.GroupViewHolder) {
        if (holder.itemView.getTag(R.id.rearrange_anim_item_tag) == true && holder.itemView.getTag(
                R.id.rearrange_animation_item_position_tag
            ) == animatedPosition
        ) {
            holder.itemView.setTag(R.id.rearrange_anim_item_tag, null)
            showWithAnim = null
        } else if (holder.itemView.getTag(R.id.rearrange_anim_item_tag) == false && holder.itemView.getTag(
                R.id.rearrange_animation_item_position_tag
            ) == animatedPosition
        ) {
            holder.itemView.setTag(R.id.rearrange_anim_item_tag, null)
            showWithAnim = null
        }
    }

    var animatedPosition: Int = -1

    /**
     * If the holder's position tag equals animatedPosition, the direction tag sets showWithAnim.
     * Otherwise a leftover direction tag, such as on a recycled holder, is cleared and
     * showWithAnim reset. Example: clicking collapsed group at row 3 tags position 3 and true, so
     * its rebind gets showWithAnim = true. Untagged, unmatched holders change nothing.
     */
    private fun setAnimTagPreBind(holder: RearrangeModuleListViewHolder.GroupViewHolder) {
        val animPosition = animatedPosition
        when {
            animPosition == holder.itemView.getTag(R.id.rearrange_animation_item_position_tag) -> {
                when {
                    holder.itemView.getTag(R.id.rearrange_anim_item_tag) == false -> {
                        showWithAnim = false
                    }
                    holder.itemView.getTag(R.id.rearrange_anim_item_tag) == true -> {
                        showWithAnim = true
                    }
                }
            }
            holder.itemView.getTag(R.id.rearrange_anim_item_tag) == false -> {
                holder.itemView.setTag(R.id.rearrange_anim_item_tag, null)
                showWithAnim = null
            }
            holder.itemView.getTag(R.id.rearrange_anim_item_tag) == true -> {
                holder.itemView.setTag(R.id.rearrange_anim_item_tag, null)
                showWithAnim = null
            }
        }
    }

    /**
     * isExpanded is the state before the toggle, so an expanded group is tagged false for a
     * collapse and a collapsed one true for an expand.
     */
    private fun setAnimTagOnClick(
        holder: RearrangeModuleListViewHolder.GroupViewHolder,
        position: Int,
        groupItem: AllModuleListViewItem.GroupItem,
    ) {
        holder.itemView.setTag(R.id.rearrange_animation_item_position_tag, position)
        if (groupItem.isExpanded) {
            showWithAnim = false
            holder.itemView.setTag(R.id.rearrange_anim_item_tag, false)
        } else {
            showWithAnim = true
            holder.itemView.setTag(R.id.rearrange_anim_item_tag, true)
        }
    }

    /**
     * Blocks further drag requests, highlights the row with a rounded background and hides a
     * group's dividers while it is dragged.
     */
    override fun onRowSelected(viewHolder: RecyclerView.ViewHolder) {
        dragDisabled = true

        aboveToSelectedPosition = viewHolder.adapterPosition - 1
        belowToSelectedPosition = viewHolder.adapterPosition + 1
        selectedPosition = viewHolder.adapterPosition
        val cornerRadius =
            context.resources.getDimension(R.dimen.selected_module_item_background_corner_radius)
        viewHolder.itemView.background = ViewUtils.getRectangularRoundedCornersBackground(
            context,
            cornerRadius,
            R.color.aknb_selected_item_background_color
        )

        if (viewHolder is RearrangeModuleListViewHolder.GroupViewHolder) {
            viewHolder.dividerBottom.visibility = View.GONE
            viewHolder.dividerTop.visibility = View.GONE
        }
    }

    /**
     * Adjacent swaps shift the item one slot at a time. Moving 1 to 3 swaps (1,2) then (2,3), so
     * the old items at 2 and 3 slide up to 1 and 2. Moving 3 to 1 swaps (3,2) then (2,1).
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The full refresh rebinds every row, so neighbours' dividers match the new order; the dragged
     * holder's highlight and dividers are then restored directly.
     */
    override fun onRowClear(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView) {
        movedToPosition = viewHolder.adapterPosition
        notifyRequiredItemsOnRowClear(recyclerView)
        if (viewHolder is RearrangeModuleListViewHolder.GroupViewHolder) {
            viewHolder.itemView.background = null
            viewHolder.dividerBottom.visibility = View.VISIBLE
            viewHolder.dividerTop.visibility = View.VISIBLE
            // Same rule as in binding: hide the bottom divider when another group follows, show it
            // before a module row or at the end of the list.
            val nextPosition = movedToPosition + 1
            if (nextPosition < mData.size) {
                val isLastGroupItem =
                    mData[nextPosition] is AllModuleListViewItem.GroupItem
                if (isLastGroupItem) {
                    viewHolder.dividerBottom.visibility = View.GONE
                } else {
                    viewHolder.dividerBottom.visibility = View.VISIBLE
                }
            } else {
                viewHolder.dividerBottom.visibility = View.VISIBLE
            }
        } else if (viewHolder is RearrangeModuleListViewHolder.ModuleItemViewHolder) {
            viewHolder.itemView.background = null
        }
    }

    /**
     * RecyclerView rejects notifyDataSetChanged while it is computing layout, so in that case the
     * refresh is posted to the main looper instead.
     */
    private fun notifyRequiredItemsOnRowClear(recyclerView: RecyclerView) {
        if (!recyclerView.isComputingLayout) {
            notifyDataSetChanged()
        } else {
            Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
        }
        // Posted after any posted refresh on the same looper, so dragging is re-enabled only after
        // that refresh has run.
        Handler(Looper.getMainLooper()).post { dragDisabled = false }
    }
}
