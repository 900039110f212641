/*
 * Turns a list of campaign recipients into RecyclerView rows, choosing one of two row layouts for
 * the whole list from the recipient type given to the constructor. onCreateViewHolder builds a tag
 * row for "tags" and an icon-and-name row for any other type, and onBindViewHolder fills whichever
 * holder it receives. The constructor flags change how rows look: a transparent background set at
 * creation, divider margins cleared in icon rows, and whether the last row keeps its divider.
 */
package com.zoho.ma.viewpresenter.recipient

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.R
import com.zoho.ma.databinding.RowRecipientTagBinding
import com.zoho.ma.databinding.RowSmsRecipientBinding
import com.zoho.ma.domain.campaignV3.model.RecipientDetail

class RecipientAdapter(
    private var recipients: List<RecipientDetail>,
    private val recipientType: String,
    private val makeTransParent: Boolean = false,
    private val showEndDivider: Boolean = false,
    private val setMarginsToZero: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val icon: Int = getIcon(recipientType)
    override fun getItemCount(): Int {
        return recipients.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecipientListViewHolder -> {
                val recipient: RecipientDetail = recipients[position]
                // Items with their own type get its icon; blank types fall back to the adapter's type
                val recipientTypeForEachItem: String = if (!recipient.recipientType.isBlank()) {
                    recipient.recipientType
                } else {
                    recipientType
                }
                val icon: Int = getIcon(recipientTypeForEachItem)
                holder.icon.setImageResource(icon)
                holder.name.text = recipients[position].recipientName
                // Only the last row can lose its divider, and only when showEndDivider is false;
                // with 3 items, position 2 hides it and positions 0 and 1 show it. Both branches
                // set visibility, so a recycled holder never keeps a stale state.
                if (recipients.size - 1 == position && !showEndDivider) {
                    holder.divider.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }

            }

            is MaTagViewHolder -> {
                val recipient: RecipientDetail = recipients[position]
                holder.maTagView.setRecipientDetail(recipient.recipientName, recipient.color)
                if (recipients.size - 1 == position && !showEndDivider) {
                    holder.divider.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // viewType is ignored, so every row in one adapter gets the same holder kind; "tags" must
        // match exactly, and any other string, including an empty one, gets the icon row.
        when (recipientType) {
            "tags" -> {
                val binding = RowRecipientTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = MaTagViewHolder(binding)
            }

            else -> {
                val binding = RowSmsRecipientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = RecipientListViewHolder(binding)

            }
        }
        // Applied once per holder at creation, so the background stays in place when the holder is
        // recycled.
        if (makeTransParent) {
            viewHolder.itemView.setBackgroundColor(parent.context.getColor(R.color.color_transparent))
        }
        return viewHolder
    }

    class MaTagViewHolder(binding: RowRecipientTagBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The padding call runs once, when the holder is built, not on every bind.
         */
        val maTagView = binding.maTagRowView.also {
            it.setPaddingForTextAndStatus()
        }
        val divider = binding.divider
    }

    /**
     * Declared inner so the init block can read the adapter's setMarginsToZero flag.
     */
    inner class RecipientListViewHolder(binding: RowSmsRecipientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name = binding.name
        val icon = binding.imageView
        val divider = binding.divider
        init {
            if (setMarginsToZero) {
                (divider.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.marginStart = 0
                    it.marginEnd = 0
                    divider.layoutParams = it
                }
            }
        }
    }

    /**
     * Both "lists" and any unknown type get the list icon; only "segments" gets a different one.
     */
    private fun getIcon(type: String): Int =
        when (type) {
            "lists" -> R.drawable.ic_list
            "segments" -> R.drawable.ic_segment
            else -> R.drawable.ic_list
        }

}
