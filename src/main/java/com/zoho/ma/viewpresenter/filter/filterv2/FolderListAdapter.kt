/*
 * Shows folders as a selectable list in a RecyclerView. setData swaps in the rows and the selected
 * id, then redraws every row, and binding puts a tick on the row whose folderId equals
 * selectedFolderId. Each row's root tag holds its folderId, written at bind time, so the click
 * handler set once per view holder reports whichever folder is currently bound to it. A click
 * never changes selectedFolderId here, so the caller must push the new selection back through
 * setData.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.databinding.SortFieldListItemBinding
import com.zoho.ma.viewpresenter.filter.FilterDataModel

class FolderListAdapter(
    var allowReSelecting: Boolean = false,
    val onClickListener: (String) -> Unit
) : RecyclerView.Adapter<FolderListAdapter.FilterViewHolder>() {

    private var folderList: List<FilterDataModel> = emptyList()

    /**
     * Compared by string equality with each row's folderId, so an empty value ticks no row unless
     * some row's folderId is also empty.
     */
    var selectedFolderId = ""

    fun setData(list: List<FilterDataModel>, folderId: String) {
        folderList = list
        selectedFolderId = folderId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = folderList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = SortFieldListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val data = folderList[position]

        with(holder.binding) {
            ziSortFieldText.text = FilterHelperV3.getFolderName(
                root.context,
                data.folderId,
                data.folderName
            )
            // Only the last row hides its divider, so a list of one item shows no divider at all.
            ziSortFieldDivider.visibility = if (position == folderList.size - 1) View.GONE else View.VISIBLE
            ziSortFieldTickMark.visibility = if (selectedFolderId == data.folderId) View.VISIBLE else View.GONE
            root.tag = data.folderId
        }
    }

    inner class FilterViewHolder(
        val binding: SortFieldListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Tapping the already selected folder does nothing unless reselection is allowed
                if (selectedFolderId == binding.root.tag as? String ?: "" && !allowReSelecting) {
                    return@setOnClickListener
                }
                // A row whose tag is not a String reports an empty id; with an empty
                // selectedFolderId and allowReSelecting false, such a row's clicks are swallowed
                // by the check above.
                onClickListener.invoke(binding.root.tag as? String ?: "")
            }
        }
    }
}
