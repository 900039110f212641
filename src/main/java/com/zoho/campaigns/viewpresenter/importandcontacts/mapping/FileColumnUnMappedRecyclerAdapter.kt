/*
 * Shows one row per file column that is not yet mapped, labelled with the column name and id. The
 * fragment replaces the list through swapItem, which also sets whether the last row is highlighted
 * and then forces a full rebind. A row tap sends that row's data and position to the callback.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowImportUnmappingItemBinding
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class FileColumnUnMappedRecyclerAdapter(private var unMappedFileMeta:ArrayList<FileAndAccountMetaData>?, private var context: Context, private val bulkImportUnMappingFileDataRecyclerViewAdapterCallback: MappingFragment.BulkImportUnMappingFileDataRecyclerViewAdapterCallback)
	:RecyclerView.Adapter<FileColumnUnMappedRecyclerAdapter.UnMappingFileListViewHolder>() {

	inner class UnMappingFileListViewHolder(rowImportUnmappingItemBinding: RowImportUnmappingItemBinding): RecyclerView.ViewHolder(rowImportUnmappingItemBinding.root) {

        var fileColumnName = rowImportUnmappingItemBinding.fileContainName
        var rightArrow = rowImportUnmappingItemBinding.rightArrow
        var dividerLine = rowImportUnmappingItemBinding.dividerLine
        var unMappingConstraintView = rowImportUnmappingItemBinding.unMappingConstraintView

    }

    var isHighlight = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingFileListViewHolder {

        return UnMappingFileListViewHolder(RowImportUnmappingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun onBindViewHolder(holder: UnMappingFileListViewHolder, position: Int) {
        val data = unMappedFileMeta!![position]
        data.run {

            // A column named "Phone" with id 5 shows as "Phone (Col:5)".
            holder.fileColumnName.text = columnName + " " + "(Col:$columnId)"

            holder.rightArrow.visible()
            holder.itemView.tag = data
            // The background is reset on every bind because views are reused. Without this, a
            // highlight drawn earlier would appear on an unrelated row.
            holder.unMappingConstraintView.background = null
            // Here the highlight goes on the last position, not the first. With 6 items, only
            // position 5 gets the theme's selection colour.
            if (position==unMappedFileMeta!!.size - 1 && isHighlight){
                val typedValue = TypedValue()
                context.theme.resolveAttribute(R.attr.bulkImportRowSelectionColor, typedValue, true)
                holder.unMappingConstraintView.setBackgroundColor(typedValue.data)

            }
        }
        // The last row drops its divider, and every other row shows one.
        if (unMappedFileMeta!!.size - 1 == position) {
            holder.dividerLine.gone()
        } else {
            holder.dividerLine.visible()
        }
        holder.itemView.setOnClickListener {
            bulkImportUnMappingFileDataRecyclerViewAdapterCallback.onBulkImportUnMappingFileItemSelected(data,position)

        }

    }

    override fun getItemCount(): Int {
        return unMappedFileMeta!!.size
    }

    /**
     * Leaving out isHighlight turns the highlight off for the new list.
     */
    fun swapItem(swapUnMappedFileMeta: ArrayList<FileAndAccountMetaData>?, isHighlight:Boolean = false) {
        this.unMappedFileMeta = swapUnMappedFileMeta
        this.isHighlight = isHighlight
        notifyDataSetChanged()
    }

}
