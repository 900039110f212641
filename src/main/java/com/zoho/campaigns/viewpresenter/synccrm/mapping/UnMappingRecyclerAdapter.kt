/*
 * Shows a searchable list of CRM and campaign field metadata as single-choice rows. getFilter
 * snapshots the full list the first time it is called. The filter then matches field names against
 * that snapshot, and publishResults swaps the shown list, saves the query for highlighting and
 * tells the search listener whether anything matched. Tapping a row reads the item stored in its
 * tag by onBindViewHolder, makes it the selected item, reports it through the callback and redraws
 * every row so only that radio button stays checked.
 */
package com.zoho.campaigns.viewpresenter.synccrm.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.databinding.RowImportItemSelectionBinding
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible

class UnMappingRecyclerAdapter(private var selectedMappingItem: CRMAndCampaignMetaData?,private var context: Context,private val onSearchResultsListener: SearchResultsListener,val bulkImportUnMappingRecyclerViewAdapterCallback: UnMappingFragment.BulkImportUnMappingRecyclerViewAdapterCallback,
private var unMappingList :ArrayList<CRMAndCampaignMetaData>
):RecyclerView.Adapter<UnMappingRecyclerAdapter.UnMappingListViewHolder>(),Filterable{
    /**
     * Last published query. While it is empty, rows show plain field names with no highlighting.
     */
    private var searchString = ""
    /**
     * Full unfiltered list, captured once by getFilter and used as the source for every search.
     */
    private var unMappingFilterData: ArrayList<CRMAndCampaignMetaData>? = null
    private var unMappingListFilter: UnMappingListFilter? =null

    fun getOnSearchResultsListener(): SearchResultsListener {
        return onSearchResultsListener
    }

    /**
     * The snapshot is taken only on the first call, before any filtering has replaced
     * unMappingList. Later searches therefore run against the full list rather than narrowing an
     * earlier result.
     */
    override fun getFilter(): Filter {
        if (unMappingListFilter == null) {
            unMappingFilterData = unMappingList
            unMappingListFilter = UnMappingListFilter()
        }
        return unMappingListFilter!!
    }

    inner class UnMappingListFilter :Filter(){
        override fun performFiltering(searchedString: CharSequence?): FilterResults {
            val results = FilterResults()
            // The adapter's copy, which onBindViewHolder reads to highlight matches in each row,
            // is set in publishResults together with the list it belongs to.
            val searchString = searchedString.toString()
            // An empty query restores the full snapshot. Otherwise the match is a case-insensitive
            // substring test on fieldName, so "na" keeps both "First Name" and "Last Name".
            if(searchString.isEmpty()){
                results.values = unMappingFilterData
                results.count = unMappingFilterData!!.size
            } else {
                val localList = ArrayList<CRMAndCampaignMetaData>()
                unMappingFilterData!!.forEach { item ->
                    if(item.fieldName.lowercase().contains(searchString.lowercase())){
                        localList.add(item);
                    }
                }
                results.values = localList
                results.count = localList.size
            }
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResult: FilterResults?) {
            // The cast assumes values holds the list built by performFiltering. From here on,
            // positions in onBindViewHolder and getItemCount refer to the filtered list.
            unMappingList = filterResult!!.values as ArrayList<CRMAndCampaignMetaData>
            searchString = charSequence.toString()
            // A count of zero lets the listener show an empty state; any match lets it show the
            // results again.
            if(unMappingList.size == 0){
                getOnSearchResultsListener().onEmptySearchResultFounded()
            }else{
                getOnSearchResultsListener().onSearchResultFounded()
            }
            notifyDataSetChanged()
        }

    }
    inner class UnMappingListViewHolder(rowImportItemSelectionBinding: RowImportItemSelectionBinding):RecyclerView.ViewHolder(rowImportItemSelectionBinding.root){
        var selectionRadioButton: MaterialRadioButton = rowImportItemSelectionBinding.selectionRadioButton
        var unMappingItemText: TextView = rowImportItemSelectionBinding.unMappingItem
        var rightArrow: ImageView = rowImportItemSelectionBinding.rightArrow
        init {
            rowImportItemSelectionBinding.root.setOnClickListener {
                // The tag is the item bound in onBindViewHolder, so the click resolves to the
                // right item even after recycling or filtering has moved rows.
                selectedMappingItem = rowImportItemSelectionBinding.root.tag as CRMAndCampaignMetaData
                bulkImportUnMappingRecyclerViewAdapterCallback.onBulkImportUnMappingItemSelected(selectedMappingItem!!)
                // Redrawing all rows clears the check from the previously selected row.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnMappingListViewHolder {
        return UnMappingListViewHolder(RowImportItemSelectionBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: UnMappingListViewHolder, position: Int) {
        val unMappingItem = unMappingList[position]
        if(searchString.isNotEmpty()){
            holder.unMappingItemText.setSpannableString(context,unMappingItem.fieldName,searchString)
        }else{
            holder.unMappingItemText.text = unMappingItem.fieldName
        }
        holder.rightArrow.gone()
        holder.selectionRadioButton.visible()
        holder.itemView.tag = unMappingItem
        // Uses equals against the selected item. For an already mapped item, the branch below may
        // uncheck it again.
        holder.selectionRadioButton.isChecked = unMappingItem == selectedMappingItem
        // Every branch sets enabled and alpha explicitly because holders are reused, and a dimmed
        // state would otherwise carry over to the next item bound. An item with isSelected true
        // whose type is neither date nor birthday is shown at half opacity, unchecked and
        // disabled.
        if(unMappingItem.isSelected){
            // selected date and birthday fields are left enabled
            if(unMappingItem.fieldDataType.lowercase() != "date" && unMappingItem.fieldDataType.lowercase() != "birthday"){
                holder.unMappingItemText.isEnabled = false
                holder.selectionRadioButton.isEnabled = false
                holder.selectionRadioButton.isChecked = false
                holder.rightArrow.isEnabled = false
                holder.unMappingItemText.alpha = 0.5f
            }else{
                holder.unMappingItemText.isEnabled = true
                holder.selectionRadioButton.isEnabled = true
                holder.rightArrow.isEnabled = true
                holder.unMappingItemText.alpha = 1.0f
            }

        }else{
            holder.unMappingItemText.isEnabled = true
            holder.selectionRadioButton.isEnabled = true
            holder.rightArrow.isEnabled = true
            holder.unMappingItemText.alpha = 1.0f
        }
    }

    /**
     * Counts the current filtered list, not the full snapshot.
     */
    override fun getItemCount(): Int {
        return unMappingList.size
    }
}
