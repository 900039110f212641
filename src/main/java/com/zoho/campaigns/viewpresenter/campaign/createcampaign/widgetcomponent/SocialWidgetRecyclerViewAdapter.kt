/*
 * Shows social widgets from a list the caller passes in, and changes that same list in place when
 * a widget is moved, removed (with a one-step undo), appended or edited. isAddSocialWidget picks
 * one holder type for every row. The editable row shows the URL, has a drag handle and records the
 * clicked position. The add row shows only the name and reports clicks. onSocialWidgetEdited
 * depends on an earlier editable-row click to set currentlySelectedSocialWidgetPosition, and
 * onUndoInvoked depends on an earlier onItemRemoved to store the widget and its index.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget

class SocialWidgetRecyclerViewAdapter(val context: Context, private val socialWidgetList: ArrayList<SocialWidget>, val onSocialWidgetClickListener: OnSocialWidgetClickListener, val onDragHandleDownListener: OnDragHandleDownListener? = null, private val socialWidgetEditorCallbacks: SocialWidgetPagerAdapter.SocialWidgetEditorCallbacks?, val isAddSocialWidget: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Only the latest removal is kept, so a second removal before undo overwrites the first.
     */
    var recentlyDeletedSocialWidget: SocialWidget? = null
    var recentlyDeletedSocialWidgetPosition: Int = -1
    /**
     * Stays -1 until an editable row is clicked, because clicks on AddSocialWidgetViewHolder never
     * update it.
     */
    var currentlySelectedSocialWidgetPosition: Int = -1

    override fun getItemCount(): Int {
        return socialWidgetList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so the adapter never mixes both row kinds in one list.
        return if (isAddSocialWidget) {
            AddSocialWidgetViewHolder(parent)
        } else
            SocialWidgetViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val socialWidget = socialWidgetList[position]
        when (holder) {
            is SocialWidgetViewHolder -> {
                holder.socialWidgetNameTextView.text = socialWidget.displayName
                holder.socialWidgetUrlTextView.text = socialWidget.url
            }
            is AddSocialWidgetViewHolder -> {
                holder.socialWidgetNameTextView.text = socialWidget.displayName
            }
        }
    }

    /**
     * Indices shift after removeAt. For example, [A,B,C] moved from 0 to 2 becomes [B,C] and then
     * [B,C,A]. No notify call happens here, so only the backing order changes.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        socialWidgetList.add(toPosition, socialWidgetList.removeAt(fromPosition))
    }

    fun onItemRemoved(adapterPosition: Int) {
        recentlyDeletedSocialWidget = socialWidgetList.removeAt(adapterPosition)
        recentlyDeletedSocialWidgetPosition = adapterPosition
        // The callback gets the removed widget and this adapter before the row removal is
        // dispatched.
        socialWidgetEditorCallbacks?.onSocialWidgetRemoved(recentlyDeletedSocialWidget!!, this)
        notifyItemRemoved(adapterPosition)
    }

    fun onUndoInvoked() {
        // Reinserts at the stored index. For example, removing index 1 from [A,B,C] leaves [A,C],
        // and undo restores [A,B,C].
        socialWidgetList.add(recentlyDeletedSocialWidgetPosition, recentlyDeletedSocialWidget!!)
        notifyItemInserted(recentlyDeletedSocialWidgetPosition)
    }

    fun onSocialWidgetAdded(socialWidget: SocialWidget) {
        // The copy is required because the next line mutates socialWidgetList itself. Without it,
        // the old and new lists would be one object and DiffUtil would see no insertion.
        val oldSocialWidgetList = ArrayList(socialWidgetList)
        socialWidgetList.add(socialWidget)
        val socialWidgetListDiffUtilCallback = SocialWidgetListDiffUtilCallback(oldSocialWidgetList, socialWidgetList)
        val diffResult = DiffUtil.calculateDiff(socialWidgetListDiffUtilCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget) {
        // Replaces the widget at the last clicked position instead of finding it by id, so the
        // position must still point at the same row.
        socialWidgetList.removeAt(currentlySelectedSocialWidgetPosition)
        socialWidgetList.add(currentlySelectedSocialWidgetPosition, updatedSocialWidget)
        notifyItemChanged(currentlySelectedSocialWidgetPosition)
    }

    override fun hasDivider(childAdapterPosition: Int): Boolean {
        // Every row except the last gets a divider. With 3 items, positions 0 and 1 return true.
        return childAdapterPosition < socialWidgetList.size - 1
    }

    inner class SocialWidgetViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_social_widget, parent, false)), View.OnClickListener {
        val socialWidgetNameTextView: TextView = itemView.findViewById(R.id.socialWidgetNameTextView)
        val socialWidgetUrlTextView: TextView = itemView.findViewById(R.id.socialWidgetUrlTextView)
        private val reArrangeSocialWidgetFrameLayout: FrameLayout = itemView.findViewById(R.id.reArrangeSocialWidgetFrameLayout)

        init {
            reArrangeSocialWidgetFrameLayout.setOnTouchListener { _, motionEvent ->
                if (motionEvent != null && motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    onDragHandleDownListener?.onDragHandleDown(this)
                }
                // Returns true for every touch on the handle, consuming the whole gesture so the
                // handle does not feed the row's own click handling. Only ACTION_DOWN starts a
                // drag.
                true
            }
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val attachmentPosition = adapterPosition
            // adapterPosition is -1 while the row has no adapter position, for example during a
            // pending removal, so the bounds check stops a stale click from indexing the list.
            if (attachmentPosition >= 0 && attachmentPosition < socialWidgetList.size) {
                currentlySelectedSocialWidgetPosition = attachmentPosition
                onSocialWidgetClickListener.onSocialWidgetClicked(socialWidgetList[attachmentPosition])
            }
        }
    }

    inner class AddSocialWidgetViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_add_social_widget, parent, false)) {
        val socialWidgetNameTextView: TextView = itemView.findViewById(R.id.socialWidgetNameTextView)

        init {
            itemView.setOnClickListener {
                val attachmentPosition = adapterPosition
                if (attachmentPosition >= 0 && attachmentPosition < socialWidgetList.size) {
                    onSocialWidgetClickListener.onSocialWidgetClicked(socialWidgetList[attachmentPosition])
                }
            }
        }
    }

    /**
     * Compares the snapshot with the updated list so that an append is dispatched as a targeted
     * change.
     */
    class SocialWidgetListDiffUtilCallback(private val oldList: List<SocialWidget>, private val newList: List<SocialWidget>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their widgetId values match, even if other fields
            // differ.
            return oldList[oldItemPosition].widgetId == newList[newItemPosition].widgetId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Equal ids with unequal objects are dispatched as a change to that row.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    interface OnDragHandleDownListener {
        fun onDragHandleDown(viewHolder: RecyclerView.ViewHolder)
    }

    interface OnSocialWidgetClickListener {
        fun onSocialWidgetClicked(socialWidget: SocialWidget)
    }
}
