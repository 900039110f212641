/*
 * Lists the file columns that still lack a mapping, showing one column name per row. It follows
 * the same flow as the mapped adapter: swapItem replaces the list and rebinds every row, and a tap
 * sends the entry and its position through the callback. The highlight here marks the last row
 * instead of the first, so with 4 entries, position 3 gets the selection colour and also drops its
 * divider.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.RowImportUnmappingItemBinding
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

import java.util.ArrayList

/**
 * The nullable list is dereferenced with !! in binding and counting, so it must hold a value
 * whenever the adapter is queried.
 */
class FileColumnUnMappedRecyclerAdapter(private var unMappedFileMeta: ArrayList<CRMAndCampaignMetaData>?, private var context: Context, private val bulkImportUnMappingFileDataRecyclerViewAdapterCallback: MappingFragment.BulkImportUnMappingFileDataRecyclerViewAdapterCallback) :  RecyclerView.Adapter<FileColumnUnMappedRecyclerAdapter.UnMappingFileListViewHolder>() {

    /**
     * This flag is written only by swapItem, and while true the final row is tinted.
     */
    var isHighlight: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingFileListViewHolder {

        val binding = RowImportUnmappingItemBinding.inflate(LayoutInflater.from(parent.context),parent,false);
        return UnMappingFileListViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: UnMappingFileListViewHolder, position: Int) {

        val data = unMappedFileMeta!![position]
        holder.fileColumnName.text = data.columnName

        holder.rightArrow.visible()
        holder.itemView.tag = data

        // A recycled view may still carry the highlight from a previous bind, so the background is
        // reset before the last-row check runs.
        holder.unMappingConstraintView.background = null

        // Both the index check and the flag must hold, and an empty list never reaches this code
        // because getItemCount is then zero.
        if(position == unMappedFileMeta!!.size-1 && isHighlight) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.bulkImportRowSelectionColor, outValue, true)
            holder.unMappingConstraintView.setBackgroundColor(outValue.data)
        }

        // Every row except the final one shows the divider beneath it.
        if(!(unMappedFileMeta!!.size-1 == position)) {
            holder.dividerLine.visible()
        } else {
            holder.dividerLine.gone()
        }

        holder.itemView.setOnClickListener {
            bulkImportUnMappingFileDataRecyclerViewAdapterCallback.onBulkImportUnMappingFileItemSelected(data, position)
        }

    }

    override fun getItemCount(): Int {
        return unMappedFileMeta!!.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapItem(swapUnMappedFileMeta : ArrayList<CRMAndCampaignMetaData>?, isHighlight : Boolean = false  ) {
        this.unMappedFileMeta = swapUnMappedFileMeta
        this.isHighlight = isHighlight
        notifyDataSetChanged()
    }

    inner  class UnMappingFileListViewHolder(rowImportUnmappingItemBinding: RowImportUnmappingItemBinding) : RecyclerView.ViewHolder(rowImportUnmappingItemBinding.root) {
        var fileColumnName = rowImportUnmappingItemBinding.fileContainName
        var rightArrow = rowImportUnmappingItemBinding.rightArrow
        var dividerLine = rowImportUnmappingItemBinding.dividerLine
        var unMappingConstraintView = rowImportUnmappingItemBinding.unMappingConstraintView

    }
}
