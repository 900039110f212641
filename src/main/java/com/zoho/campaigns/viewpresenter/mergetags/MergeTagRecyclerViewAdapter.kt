/*
 * Binds a list of merge tags to rows that show each tag's description and turns a row tap into a
 * call to the supplied block with that tag. updateMergeTags replaces the whole list and refreshes
 * every row. The adapter also tells the divider decoration which rows get a divider.
 * MergeTagDiffUtilCallback compares two tag lists by tag and description.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.RowMergeTagBinding
import com.zoho.campaigns.domain.campaign.model.MergeTag

class MergeTagRecyclerViewAdapter(
    context: Context,
    private var mergeTagList: List<MergeTag>,
    val onMergeTagSelectedBlock: (MergeTag) -> Unit
) : RecyclerView.Adapter<MergeTagRecyclerViewAdapter.MergeTagViewHolder>(),
    CustomDividerItemDecoration.CustomDividerCallback {

    /**
     * Created once from the given context and shared by every view holder.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeTagViewHolder {
        return MergeTagViewHolder(parent)
    }

    /**
     * By default the holder inflates its own row without attaching it, because RecyclerView
     * attaches it.
     */
    inner class MergeTagViewHolder(
        val parent: ViewGroup,
        val binding: RowMergeTagBinding = RowMergeTagBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            // bindingAdapterPosition is -1 while a row has no position, for example during
            // removal. The bounds check ignores such taps as well as positions beyond the current
            // list.
            if (bindingAdapterPosition >= 0 && bindingAdapterPosition < mergeTagList.size) {
                onMergeTagSelectedBlock(mergeTagList[bindingAdapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: MergeTagViewHolder, position: Int) {
        val mergeTag = mergeTagList.get(position)
        holder.binding.apply {
            mergeTagGroupNameTextView.text = mergeTag.description
        }
    }

    override fun getItemCount(): Int {
        return mergeTagList.size
    }

    /**
     * Returns true for every position inside the list, so every row, including the last, gets a
     * divider.
     */
    override fun hasDivider(childAdapterPosition: Int): Boolean {
        return childAdapterPosition < mergeTagList.size
    }

    fun updateMergeTags(data: List<MergeTag>) {
        mergeTagList = data as ArrayList<MergeTag>
        // Rebinds all rows without item animations.
        notifyDataSetChanged()
    }

    class MergeTagDiffUtilCallback(
        private val oldList: List<MergeTag>,
        private val newList: List<MergeTag>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are the same item when their tags match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].tag == newList[newItemPosition].tag)
        }

        /**
         * Contents match only if both tag and description are equal, so a changed description with
         * the same tag counts as the same item with new contents.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].tag == newList[newItemPosition].tag)
                    && (oldList[oldItemPosition].description == newList[newItemPosition].description)
        }
    }
}
