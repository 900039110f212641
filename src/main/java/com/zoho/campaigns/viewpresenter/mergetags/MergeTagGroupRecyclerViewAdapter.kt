/*
 * Shows a list of string pairs as tappable rows, each displaying the pair's second value. A tap
 * sends both values, first then second, to the constructor's callback. New lists go through
 * updateMergeTagGroups, which uses DiffUtil so that only changed rows are animated and rebound.
 * The adapter also decides per row whether a divider is drawn.
 */
package com.zoho.campaigns.viewpresenter.mergetags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.databinding.RowMergeTagGroupBinding

class MergeTagGroupRecyclerViewAdapter(
    context: Context,
    private var mergeTagGroupList: List<Pair<String, String>>,
    val onGroupSelectedBlock: (String, String)->Unit
): RecyclerView.Adapter<MergeTagGroupRecyclerViewAdapter.MergeTagGroupViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback{

    /**
     * Used by the view holder's default binding argument, which is why the holder is an inner
     * class.
     */
    val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MergeTagGroupViewHolder(parent)

    override fun getItemCount() = mergeTagGroupList.size

    override fun onBindViewHolder(
        holder: MergeTagGroupViewHolder,
        position: Int
    ) {
        // Only the second element is shown; the first element is kept for identity and for the
        // click callback.
        val group = mergeTagGroupList[position].second
        val groupName = group
        holder.binding.mergeTagGroupNameTextView.text = groupName
    }

    fun updateMergeTagGroups(data: List<Pair<String, String>>) {
        // The diff has to be computed while the field still holds the old list.
        val diffUtil = MergeTagGroupDiffUtilCallback(this.mergeTagGroupList, data)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        // The list is swapped before dispatching, so rows rebound by the dispatch read the new
        // data.
        this.mergeTagGroupList = data
        diffResult.dispatchUpdatesTo(this)
    }

    inner class MergeTagGroupViewHolder(
        val parent: ViewGroup,
        val binding: RowMergeTagGroupBinding = RowMergeTagGroupBinding.inflate(layoutInflater, parent, false)
    ): RecyclerView.ViewHolder(binding.root), View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // bindingAdapterPosition is -1 while a row is being removed or is not yet laid out, so
            // this range check drops such taps instead of indexing out of bounds.
            if(bindingAdapterPosition in 0 until mergeTagGroupList.size){
                val group = mergeTagGroupList[bindingAdapterPosition]

                val groupTechnical = group.first
                val groupDisplay = group.second

                onGroupSelectedBlock.invoke(groupTechnical,groupDisplay)
            }
        }
    }

    /**
     * Returns boolean value that says if the view at 'position' should have divider below itself or not.
     * @return true if position < mergeTagGroupList.size, false otherwise
     * */
    override fun hasDivider(childAdapterPosition: Int) = childAdapterPosition < mergeTagGroupList.size

    /**
     * Rows match by their first element, and contents also compare the second. A pair whose key is
     * the same but whose display text changed is reported as a change and rebound in place, not
     * removed and reinserted.
     */
    class MergeTagGroupDiffUtilCallback(
        private val oldList: List<Pair<String, String>>,
        private val newList: List<Pair<String, String>>
    ): DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].first == newList[newItemPosition].first
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].first == newList[newItemPosition].first
                    && oldList[oldItemPosition].second == newList[newItemPosition].second
        }

    }
}
