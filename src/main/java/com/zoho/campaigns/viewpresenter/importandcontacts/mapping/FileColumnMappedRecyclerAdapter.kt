/*
 * Shows one row per file column that has been mapped to an account field: the column name and id,
 * then the mapped field name, with the date format added for date and birthday fields. The
 * fragment supplies the list at construction and replaces it later through swapItem, which also
 * sets whether the first row is highlighted and then forces a full rebind. Each row tap is passed
 * back through the callback with that row's data and position.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowImportMappingItemBinding
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class FileColumnMappedRecyclerAdapter(private var mappedFileMeta:ArrayList<FileAndAccountMetaData>?, private var context: Context, private val bulkImportFileColumnMappedRecyclerAdapterCallback: MappingFragment.BulkImportFileColumnMappedRecyclerAdapterCallback):RecyclerView.Adapter<FileColumnMappedRecyclerAdapter.UnMappingFileListViewHolder>() {

    inner class UnMappingFileListViewHolder(rowImportMappingItemBinding: RowImportMappingItemBinding): RecyclerView.ViewHolder(rowImportMappingItemBinding.root) {

        var fileColumnName = rowImportMappingItemBinding.fileContainName
        var mappedFieldName = rowImportMappingItemBinding.mappingName
        var rightArrow = rowImportMappingItemBinding.rightArrow
        var dividerLine = rowImportMappingItemBinding.dividerLine
        var mappingConstraintView = rowImportMappingItemBinding.mappingConstraintView
    }

    var isHighlight = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingFileListViewHolder {

        return UnMappingFileListViewHolder(RowImportMappingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: UnMappingFileListViewHolder, position: Int) {
        val data = mappedFileMeta!![position]

        data.run {
            // The column label joins the name and id, so a column "Email" with id 3 shows as
            // "Email (Col:3)".
            holder.fileColumnName.text = columnName + " " + "(Col:$columnId)"
            // A format is shown only when dateFormat is set and the type is "date" or "birthday".
            // Any other type, or a missing format, shows the field name alone.
            if (dateFormat!=null && fieldDataType =="date"){
                holder.mappedFieldName.text = fieldName + " " + "(${dateFormat!!.dateFormat})"
            } else if (dateFormat!=null && fieldDataType == "birthday"){
                holder.mappedFieldName.text = fieldName + " " + "(${dateFormat!!.dateFormat})"
            }else{
                holder.mappedFieldName.text = fieldName
            }
            holder.rightArrow.visible()
            holder.itemView.tag = data

            // Holders are recycled, so the background is cleared first. Otherwise a highlight from
            // an earlier bind would stay on whatever row reuses this view.
            holder.mappingConstraintView.background=null
            // Only position 0 is highlighted. The colour is resolved from a theme attribute on
            // each bind, so it follows the current theme.
            if (position==0 && isHighlight){
                val typedValue = TypedValue()
                context.theme.resolveAttribute(R.attr.bulkImportRowSelectionColor, typedValue, true)
                holder.mappingConstraintView.setBackgroundColor(typedValue.data)
            }
        }

        // The last row hides its divider. In a list of 4, only position 3 hides it.
        if (mappedFileMeta!!.size - 1 == position) {
            holder.dividerLine.gone()
        } else {
            holder.dividerLine.visible()
        }
        holder.itemView.setOnClickListener {
            bulkImportFileColumnMappedRecyclerAdapterCallback.onBulkImportMappingFileItemSelected(data,position)

        }
    }

    override fun getItemCount(): Int {
        return mappedFileMeta!!.size
    }

    /**
     * isHighlight defaults to false, so a call that passes only the list also clears the
     * highlight.
     */
    fun swapItem(swapMappedFileMeta: ArrayList<FileAndAccountMetaData>?, isHighlight:Boolean = false) {
        this.mappedFileMeta = swapMappedFileMeta
        this.isHighlight = isHighlight
        notifyDataSetChanged()
    }
}
