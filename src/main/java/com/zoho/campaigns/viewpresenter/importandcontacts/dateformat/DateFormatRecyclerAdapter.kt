/*
 * Shows date formats grouped under header rows in a RecyclerView, lets the user pick one, and
 * filters the rows by a search query. The adapter renders whatever dateFormatList currently points
 * to. The filter swaps that reference for a filtered list and keeps the unfiltered one in
 * dateFormatFilterData, captured the first time getFilter is called. The query is stored so bound
 * rows can be highlighted. The format matching selectedDateItem is drawn checked and disabled, and
 * row clicks go to the fragment callback.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.dateformat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.databinding.RowImportDateListBinding
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.viewpresenter.GroupingViewItem

open class DateFormatRecyclerAdapter(
		private var selectedDateItem: DateFormat?,
		private var context: Context,
		val onSearchResultsListener: SearchResultsListener,
		val dateFormatRecyclerViewAdapterCallback: DateFormatFragment.BulkImportDateFormatRecyclerViewAdapterCallback,
		private var dateFormatList: ArrayList<BaseViewItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{

	companion object {
		/**
		 * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
		 */
		const val VIEW_ITEM_DATE_FORMAT_LIST = 1001
		const val VIEW_ITEM_GROUPING = 1000
	}
	/**
	 * Set together with the filter in getFilter, so it is the list as it stood then; every later
	 * search runs over this snapshot rather than over the subset currently shown.
	 */
	private var dateFormatFilterData: ArrayList<BaseViewItem>? = null
	private var unMappingListFilter: DateFormatListFilter? = null
	private var searchString = ""

	override fun getFilter(): Filter {
			// The first call fixes dateFormatFilterData to the current list, so getFilter must run
			// before any filtering replaces dateFormatList.
			if (unMappingListFilter == null) {
					dateFormatFilterData = dateFormatList
					unMappingListFilter = DateFormatListFilter()
			}
			return unMappingListFilter!!
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val layoutInflater = LayoutInflater.from(context)
			var holder: RecyclerView.ViewHolder? = null
			when (viewType) {
					VIEW_ITEM_GROUPING -> holder = GroupingItemViewHolder(layoutInflater, parent)
					VIEW_ITEM_DATE_FORMAT_LIST -> {
							val dateFormatListBinding = RowImportDateListBinding.inflate(layoutInflater, parent,false)
							holder = DateFormatListViewHolder(dateFormatListBinding)
					}
			}
			// The non-null assertion throws for any viewType other than the two constants;
			// getItemViewType only produces those two.
			return holder!!
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

			return when {
					viewHolder is GroupingItemViewHolder -> {
							val dateFormatListItem = dateFormatList[position]
							val groupingViewItem = dateFormatListItem as GroupingViewItem
							viewHolder.headerText.text = getHeaderName(groupingViewItem.value)
					}
					viewHolder is DateFormatListViewHolder -> {
							val dateFormatListItem = dateFormatList[position]
							val dateFormatItem =  dateFormatListItem as DateFormatListViewItem
							val dateFormat = dateFormatItem.dateFormat
							// With an active query the format text goes through setSpannableString
							// with the query; otherwise plain text is set.
							if (searchString.isNotEmpty()) {
								viewHolder.dateFormatText.setSpannableString(context, dateFormat.dateFormat, searchString)
							} else {
								viewHolder.dateFormatText.text = dateFormat.dateFormat
				}
								viewHolder.dateFormatSample.text = dateFormat.sampleDate
				// The bound DateFormat is stored as the row's tag.
				viewHolder.itemView.tag = dateFormat

						when {
								// Matching is by format string: if selectedDateItem is dd/MM/yyyy,
								// that row gets a checked, disabled radio button at half opacity,
								// and every other row is reset to enabled and opaque, which
								// recycled holders need because they keep earlier settings.
								dateFormat.dateFormat == selectedDateItem?.dateFormat -> {
									viewHolder.dateFormatText.isEnabled = false
									viewHolder.dateFormatSample.isEnabled = false
									viewHolder.selectionRadioButton.isEnabled = false
									viewHolder.selectionRadioButton.isChecked = true
									viewHolder.dateFormatText.alpha = 0.5f
									viewHolder.dateFormatSample.alpha = 0.5f
			}
								else -> {
									viewHolder.dateFormatText.isEnabled = true
									viewHolder.dateFormatSample.isEnabled = true
									viewHolder.selectionRadioButton.isEnabled = true
									viewHolder.selectionRadioButton.isChecked = false
									viewHolder.dateFormatText.alpha = 1f
									viewHolder.dateFormatSample.alpha = 1f
						}
						}

				}
					else -> {

			}
			}
	}

	override fun getItemCount(): Int {
			return dateFormatList.size
	}

	/**
	 * Anything that is not a GroupingViewItem is treated as a date format row, which
	 * onBindViewHolder then casts to DateFormatListViewItem.
	 */
	override fun getItemViewType(position: Int): Int {
			val dateFormat = dateFormatList[position]
			return when (dateFormat) {
					is GroupingViewItem -> {
							VIEW_ITEM_GROUPING
			}
					else -> {
							VIEW_ITEM_DATE_FORMAT_LIST
			}
			}
	}
		/**
		 * Maps group keys to header labels; any unrecognised key falls through to DATE WITH MONTH
		 * AND TIME.
		 */
		private fun getHeaderName(header: String) = when (header) {
				"date_with_month_name" -> "DATE WITH MONTH"
				"date_only" -> "ONLY DATE"
				"date_with_time" -> "DATE WITH Time"
				else -> "DATE WITH MONTH AND TIME"
		}
		inner class DateFormatListFilter : Filter() {
			/**
			 * Runs off the main thread, as Filter does; an empty query returns the full snapshot,
			 * headers included.
			 */
			override fun performFiltering(searchedString: CharSequence?): FilterResults {
				val results = FilterResults()
				// Query for this filtering pass; publishResults stores it for highlighting.
				val searchString = searchedString.toString()
				if (searchString.isEmpty()) {
						results.values = dateFormatFilterData
						results.count = dateFormatFilterData!!.size
				} else {
						val updateSearchList = ArrayList<BaseViewItem>()
						// Case-insensitive substring match on the format string only, and header
						// rows are dropped: the query mm keeps dd/MM/yyyy and hh:mm rows but shows
						// no headers.
						dateFormatFilterData!!.forEach {
							val dateFormatItem = it
							if (dateFormatItem is DateFormatListViewItem) {
								if (dateFormatItem.dateFormat.dateFormat.lowercase().contains(searchString.lowercase())) {
										updateSearchList.add(dateFormatItem)
			}
							}
						}
						results.values = updateSearchList
						results.count = updateSearchList.size
					}
				return results
			}

			override fun publishResults(charSequence: CharSequence?, filterResult: FilterResults?) {
				// Runs on the main thread; the filtered list replaces dateFormatList, so the
				// positions used by binding and clicks now refer to the filtered rows.
				dateFormatList = filterResult!!.values as ArrayList<BaseViewItem>
				// Kept so onBindViewHolder can highlight matches in the published results.
				searchString = charSequence.toString()
						// Tells the listener whether the results are empty before the list is
						// redrawn.
						if (dateFormatList.isEmpty()) {
								onSearchResultsListener.onEmptySearchResultFounded()
						} else {
								onSearchResultsListener.onSearchResultFounded()
				}
				notifyDataSetChanged()
			}
	}
		inner class DateFormatListViewHolder(rowImportDateListBinding: RowImportDateListBinding): RecyclerView.ViewHolder(rowImportDateListBinding.root) {
				var selectionRadioButton = rowImportDateListBinding.selectionRadioButtonDateFormat
				var dateFormatText = rowImportDateListBinding.dateFormatText
				var dateFormatSample = rowImportDateListBinding.dateFormatSample

				init {
						rowImportDateListBinding.root.setOnClickListener {
							// Looks the item up by adapter position in the current, possibly
							// filtered, list and casts it to a format row; header rows use a
							// different holder, so they never reach this listener.
							val dateFormatListItem = dateFormatList[adapterPosition]
							dateFormatListItem as DateFormatListViewItem
							val dateFormat = dateFormatListItem.dateFormat
							dateFormatRecyclerViewAdapterCallback.onBulkImportDateFormatItemSelected(dateFormat)
							// Redraws every row after the callback has been told of the choice.
							notifyDataSetChanged()
				}
		}
	}

		inner class GroupingItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
				RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_header, parent, false)) {

			val headerText: TextView = itemView.findViewById(R.id.headerText)

		}
}
