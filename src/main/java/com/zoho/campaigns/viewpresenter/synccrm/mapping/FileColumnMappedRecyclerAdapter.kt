/*
 * Shows CRM-to-campaign mapping entries as rows that pair a column name, suffixed "(CRM)", with
 * its mapped field name. Callers replace the whole list through swapItem, which can also ask for
 * the first row to be highlighted. onBindViewHolder reads the list and the flag afresh on every
 * bind. A row tap reports the entry and its position through the callback, and each row's view
 * also carries the entry as its tag.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowImportMappingItemBinding
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

import java.util.ArrayList

/**
 * The list is nullable, but getItemCount and onBindViewHolder dereference it with !!, so it needs
 * a value whenever the adapter is queried.
 */
class FileColumnMappedRecyclerAdapter(private var mappedFileMeta: ArrayList<CRMAndCampaignMetaData>?, private var context: Context, private val bulkImportFileColumnMappedRecyclerAdapterCallback: MappingFragment.BulkImportFileColumnMappedRecyclerAdapterCallback) :  RecyclerView.Adapter<FileColumnMappedRecyclerAdapter.UnMappingFileListViewHolder>() {


    /**
     * It is changed only together with a new list in swapItem, and while true it marks the row at
     * position 0.
     */
    var isHighlight: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingFileListViewHolder {
        val binding = RowImportMappingItemBinding.inflate(LayoutInflater.from(parent.context),parent,false);
        return UnMappingFileListViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: UnMappingFileListViewHolder, position: Int) {

        val data = mappedFileMeta!![position]
        holder.fileColumnName.text = data.columnName + " " + "(CRM)"
        holder.mappedFieldName.text = data.fieldName

        holder.rightArrow.visible()
        holder.itemView.tag = data

        // The background is cleared first because holders are recycled, so a view highlighted at
        // position 0 would otherwise keep that colour when bound to another row.
        holder.mappingConstraintView.background = null
        if(position == 0 && isHighlight) {
            val outValue = TypedValue()
            // The colour is resolved from a theme attribute, and resolveAttribute places the
            // resulting colour in outValue.data.
            context.theme.resolveAttribute(R.attr.bulkImportRowSelectionColor, outValue, true)
            holder.mappingConstraintView.setBackgroundColor(outValue.data)
        }

        // The divider shows under every row except the last, so with 3 entries positions 0 and 1
        // show it and position 2 hides it.
        if(!(mappedFileMeta!!.size-1 == position)) {
            holder.dividerLine.visible()
        } else {
            holder.dividerLine.gone()
        }

        // The listener captures the position at bind time, and the full rebind in swapItem
        // refreshes it.
        holder.itemView.setOnClickListener {
            bulkImportFileColumnMappedRecyclerAdapterCallback.onBulkImportMappingFileItemSelected(data, position)
        }

    }

    override fun getItemCount(): Int {
        return mappedFileMeta!!.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapItem(swapMappedFileMeta : ArrayList<CRMAndCampaignMetaData>?, isHighlight : Boolean = false) {
        this.mappedFileMeta = swapMappedFileMeta
        this.isHighlight = isHighlight
        notifyDataSetChanged()
    }

    inner  class UnMappingFileListViewHolder(rowImportMappingItemBinding: RowImportMappingItemBinding) : RecyclerView.ViewHolder(rowImportMappingItemBinding.root) {
        var fileColumnName = rowImportMappingItemBinding.fileContainName
        var mappedFieldName = rowImportMappingItemBinding.mappingName
        var rightArrow = rowImportMappingItemBinding.rightArrow
        var dividerLine = rowImportMappingItemBinding.dividerLine
        var mappingConstraintView = rowImportMappingItemBinding.mappingConstraintView
    }
}
