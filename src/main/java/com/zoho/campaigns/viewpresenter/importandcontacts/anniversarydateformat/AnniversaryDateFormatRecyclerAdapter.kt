/*
 * Shows date formats as selectable rows, each with the format text and a sample date, and keeps
 * track of which one is chosen. When a row is bound, the adapter stores its DateFormat in the
 * row's tag. A click then reads that tag, makes it the selection, reports it through the fragment
 * callback and rebinds every row. After the rebind, only the row whose format matches the
 * selection appears checked and dimmed.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.anniversarydateformat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.databinding.RowImportDateListBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

class AnniversaryDateFormatRecyclerAdapter(
    private var selectedDateItem: DateFormat?,
    private val context: Context,
    val bulkImportDateFormatRecyclerViewAdapterCallback: AnniversaryDateFormatFragment.BulkImportAnniversaryDateFormatRecyclerViewAdapterCallback,
    private var dateFormatList: ArrayList<DateFormat>
) :
    RecyclerView.Adapter<AnniversaryDateFormatRecyclerAdapter.AnniversaryDateFormatListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnniversaryDateFormatListViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding = RowImportDateListBinding.inflate(inflater, parent, false)
        return AnniversaryDateFormatListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnniversaryDateFormatListViewHolder, position: Int) {
        val importDate: DateFormat = dateFormatList[position]


        holder.dateFormatText.text = importDate.dateFormat
        holder.dateFormatSample.text = importDate.sampleDate
        // The click listener is attached once per holder, and holders are reused across positions,
        // so it reads the row's current item from this tag.
        holder.itemView.tag = importDate

        // Rows match on their dateFormat values compared with equals, not by object identity.
        if (selectedDateItem != null && selectedDateItem!!.dateFormat.equals(importDate.dateFormat)) {
            // Both branches set every property, because a recycled holder may still carry the
            // checked, disabled or dimmed state of the row it showed before.
            holder.dateFormatText.isEnabled = false
            holder.dateFormatSample.isEnabled = false
            holder.selectionRadioButton.isEnabled = false
            holder.selectionRadioButton.isChecked = true

            holder.dateFormatText.alpha = 0.5f
            holder.dateFormatSample.alpha = 0.5f
        } else {
            holder.dateFormatText.isEnabled = true
            holder.dateFormatSample.isEnabled = true
            holder.selectionRadioButton.isEnabled = true
            holder.selectionRadioButton.isChecked = false

            holder.dateFormatText.alpha = 1.0f
            holder.dateFormatSample.alpha = 1.0f
        }
    }

    override fun getItemCount(): Int {
        return dateFormatList.size
    }

    inner class AnniversaryDateFormatListViewHolder(rowImportDateListBinding: RowImportDateListBinding) :
        RecyclerView.ViewHolder(rowImportDateListBinding.root) {
        var selectionRadioButton: MaterialRadioButton
        var dateFormatText: TextView
        var dateFormatSample: TextView

        init {
            selectionRadioButton = rowImportDateListBinding.selectionRadioButtonDateFormat
            dateFormatText = rowImportDateListBinding.dateFormatText
            dateFormatSample = rowImportDateListBinding.dateFormatSample
            rowImportDateListBinding.root.setOnClickListener {
                selectedDateItem = rowImportDateListBinding.root.tag as DateFormat
                // The selection was just assigned from the tag, so the non-null assertion holds
                // here.
                bulkImportDateFormatRecyclerViewAdapterCallback.onBulkImportDateFormatItemSelected(selectedDateItem!!)
                // Rebinding all rows unchecks the previously selected row and checks the new one.
                notifyDataSetChanged()
            }
        }
    }


}
