/*
 * Shows a searchable RecyclerView list of field metadata items, one row per field name, where date
 * and birthday fields show an arrow instead of a radio button. Tapping a row stores that item as
 * selectedMappingItem, passes it to the callback and redraws every row. The filter searches the
 * list captured when getFilter first runs and swaps the matching items into unMappingList, which
 * is the list the adapter binds and counts. The search text is kept so that bound rows can
 * highlight it, and items already marked selected are dimmed and disabled unless they are date or
 * birthday fields.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.databinding.RowImportItemSelectionBinding
import com.zoho.campaigns.domain.importandcontacts.model.FileAndAccountMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils

import java.util.Locale

class UnMappingRecyclerAdapter(private var selectedMappingItem: FileAndAccountMetaData?,
                               private var context: Context,
                               val onSearchResultsListener: SearchResultsListener,
                               val bulkImportUnMappingRecyclerViewAdapterCallback: UnMappingFragment.BulkImportUnMappingRecyclerViewAdapterCallback,
                               private var unMappingList: ArrayList<FileAndAccountMetaData>) : RecyclerView.Adapter<UnMappingRecyclerAdapter.UnMappingListViewHolder>(), Filterable {
    /**
     * Source list for every search; it stays null until getFilter runs, and it then points to the
     * same list object that unMappingList held at that moment.
     */
    private var unMappingFilterData: ArrayList<FileAndAccountMetaData>? = null
    private var unMappingListFilter: UnMappingListFilter? = null
    /**
     * Set by performFiltering and read in onBindViewHolder; while it is empty, rows show the plain
     * field name with no highlight.
     */
    private var searchString: String = ""

    override fun getFilter(): Filter {
        // The filter is built only once, so the source list is captured only on the first call;
        // later calls return the same filter even after filtering has replaced unMappingList.
        if (unMappingListFilter == null) {
            this.unMappingFilterData = this.unMappingList
            unMappingListFilter = UnMappingListFilter()
            return unMappingListFilter!!
        }
        return unMappingListFilter!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingListViewHolder {
        val rowUnMappingItemBinding = RowImportItemSelectionBinding.inflate(LayoutInflater.from(context), parent, false)

        return UnMappingListViewHolder(rowUnMappingItemBinding)
    }

    override fun onBindViewHolder(holder: UnMappingRecyclerAdapter.UnMappingListViewHolder, position: Int) {
        val unMapping = unMappingList[position]

        if (searchString.isNotEmpty())
            holder.unMappingItemText.setSpannableString(context, unMapping.fieldName, searchString)
        else
            holder.unMappingItemText.text = unMapping.fieldName

        // Rows are recycled, so the radio button and arrow are reset here first; otherwise a row
        // reused from a date field would keep its arrow.
        holder.rightArrow.gone()
        holder.selectionRadioButton.visible()
        // The type is lowercased, so "Date" and "DATE" both take the arrow branch; any other type
        // keeps the radio button set just above.
        when (unMapping.fieldDataType.lowercase(Locale.getDefault())) {
                "date" -> {
                    holder.selectionRadioButton.gone()
                    holder.rightArrow.visible()
                    holder.rightArrow.setPadding(ViewUtils.convertDpToPixels(R.dimen.margin_16dp),
                            ViewUtils.convertDpToPixels(R.dimen.margin_12dp), ViewUtils.convertDpToPixels(R.dimen.margin_20dp),
                            ViewUtils.convertDpToPixels(R.dimen.margin_12dp))
                }
                "birthday" -> {
                    holder.selectionRadioButton.gone()
                    holder.rightArrow.visible()
                    holder.rightArrow.setPadding(ViewUtils.convertDpToPixels(R.dimen.margin_16dp),
                            ViewUtils.convertDpToPixels(R.dimen.margin_12dp), ViewUtils.convertDpToPixels(R.dimen.margin_20dp),
                            ViewUtils.convertDpToPixels(R.dimen.margin_12dp))
                }
            }

        // The row's click listener reads this tag, so a click always reports the item that is
        // bound to that row now.
        holder.itemView.tag = unMapping

        // Both branches set every enabled flag and the alpha, so a recycled row that was dimmed is
        // restored once it shows an unselected item.
        if (!unMapping.isSelected) {
            holder.unMappingItemText.isEnabled = true
            holder.selectionRadioButton.isEnabled = true
            holder.rightArrow.isEnabled = true
            holder.unMappingItemText.alpha = 1f
        } else when (unMapping.fieldDataType.lowercase(Locale.getDefault())) {
            "date", "birthday" -> {
                /**
                 * Allow the user to use date and birthday field to perform a mapping operation
                 */
                holder.unMappingItemText.isEnabled = true
                holder.selectionRadioButton.isEnabled = true
                holder.rightArrow.isEnabled = true
                holder.unMappingItemText.alpha = 1f
            }
            else -> {
                // A selected item that is not a date or birthday field is disabled, unchecked and
                // drawn at half alpha.
                holder.unMappingItemText.isEnabled = false
                holder.selectionRadioButton.isEnabled = false
                holder.selectionRadioButton.isChecked = false
                holder.rightArrow.isEnabled = false
                holder.unMappingItemText.alpha = .5f
            }
        }
    }

    override fun getItemCount(): Int {
        return unMappingList.size
    }

    inner class UnMappingListViewHolder(rowImportItemSelectionBinding: RowImportItemSelectionBinding) : RecyclerView.ViewHolder(rowImportItemSelectionBinding.root) {
        var selectionRadioButton: MaterialRadioButton = rowImportItemSelectionBinding.selectionRadioButton
        var unMappingItemText: TextView = rowImportItemSelectionBinding.unMappingItem
        var rightArrow: ImageView = rowImportItemSelectionBinding.rightArrow

        init {
            rowImportItemSelectionBinding.root.setOnClickListener {
                // The cast depends on onBindViewHolder having set the tag before any click can
                // happen.
                selectedMappingItem = rowImportItemSelectionBinding.root.tag as FileAndAccountMetaData
                bulkImportUnMappingRecyclerViewAdapterCallback.onBulkImportUnMappingItemSelected(selectedMappingItem!!)
                // The whole list is redrawn, not only the tapped row, so every row's enabled and
                // dimmed state is bound again.
                notifyDataSetChanged()
            }
        }
    }

    inner class UnMappingListFilter : Filter() {
        override fun performFiltering(searchedString: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Both strings are lowercased before the match, so a search for "mail" keeps a field
            // named "Email Address".
            searchString = searchedString.toString()
            if (searchString.isEmpty()) {
                // An empty search returns the source list itself rather than a copy, so
                // publishResults makes unMappingList that same list object again.
                filterResults.values = unMappingFilterData
                filterResults.count = unMappingFilterData!!.size
            } else {
                val filteredList = ArrayList<FileAndAccountMetaData>()
                for (data in unMappingFilterData!!) {
                    if (data.fieldName.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault())))
                        filteredList.add(data)
                }
                filterResults.values = filteredList
                filterResults.count = filteredList.size
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResult: FilterResults?) {
            // Swapping the list changes what getItemCount and onBindViewHolder see; an empty
            // result goes to onEmptySearchResultFounded before the rows are redrawn.
            unMappingList = filterResult!!.values as ArrayList<FileAndAccountMetaData>
            if (unMappingList.isEmpty())
                onSearchResultsListener.onEmptySearchResultFounded()
            else
                onSearchResultsListener.onSearchResultFounded()
            notifyDataSetChanged()
        }
    }


}
