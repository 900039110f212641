/*
 * Backs a folder picker list. It binds folder rows and a trailing load-more row from
 * folderListData.viewItemList, highlights the row whose id matches preferenceFolderId, and reports
 * taps through an analytics event and the fragment callback. Paging runs through
 * LoadMoreController, which asks onLoadMoreListener for more rows. The host feeds the results back
 * through swapItems, appendItems or loadMore, and each of these resets the controller's loading
 * flag. Search swaps viewItemList for a filtered list while temporaryFolderList keeps the full
 * list, and that snapshot only exists once getFilter has been called.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SearchResultsListener
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.folder.model.Folder
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

/**
 * The list shown is always folderListData.viewItemList. Filtering and paging both work by
 * replacing or changing that one field, so positions in bind and in view-type lookups follow
 * whatever list it holds at the moment.
 */
class FoldersRecyclerViewAdapter(val context: Context, var folderListData: FolderListData, private var module: FolderModule,
                                 private val preferenceFolderId: String, private val folderListRecyclerViewAdapterCallback: FolderListFragment.FolderListRecyclerViewAdapterCallback,
    val onSearchResultsListener: SearchResultsListener,
    recyclerView: RecyclerView,
    val onLoadMoreListener: OnLoadMoreListener
                                 ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable {

    /**
     * Created lazily by getFilter and then reused, so the snapshot taken in its init happens once
     * per adapter.
     */
    private var folderFilter: FoldersFilter? = null

    /**
     * Full, unfiltered list that every search starts from. It stays null until getFilter is first
     * called, and the load-more check reads null as no search being active.
     */
    private var temporaryFolderList: ArrayList<BaseViewItem>? = null

    /**
     * Last published query. While it is not empty, bound names are passed to setSpannableString
     * together with this text.
     */
    private var searchString = ""

    private val loadMoreController = LoadMoreController(recyclerView,
        folderListData.isLoadMoreAvailable,
        object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                // Skip loading more while the list is narrowed by a search filter
                if (temporaryFolderList == null ||
                    folderListData.viewItemList.size >= temporaryFolderList!!.size){
                    // The offset passed is the current row count minus three, so 23 rows gives 20.
                    onLoadMoreListener.onLoadMore(folderListData.viewItemList.size - 3)
                }
            }
        })

    override fun getFilter(): Filter {
        if (folderFilter == null) {
            folderFilter = FoldersFilter()
        }
        return folderFilter!!
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_ITEM_FOLDER gets the load-more footer holder.
        val itemView = when (viewType) {
            VIEW_ITEM_FOLDER -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.row_folder, container, false)
                FolderViewHolder(view)
            }
            else -> {
                LoadMoreItemViewHolder(LayoutInflater.from(context), container)
            }
        }
        return itemView
    }

    override fun getItemViewType(position: Int): Int {
        // Rows are typed by class, so any item that is not a FolderListViewItem is drawn as the
        // load-more footer.
        return if (folderListData.viewItemList[position] is FolderListViewItem)
            VIEW_ITEM_FOLDER
        else
            VIEW_ITEM_LOAD_MORE
    }

    override fun getItemCount(): Int {
        return folderListData.viewItemList.size
    }

    private fun getFolderName(folderName: String): String {
        var folderName = folderName
        // Only these two exact raw names are replaced with string resources; every other name is
        // shown unchanged. The search in FoldersFilter still matches against the raw name.
        if (folderName == "All folders") {
            folderName = context.getString(R.string.filter_all_folders)
        } else if (folderName == "Unclassified") {
            folderName = context.getString(R.string.filter_folder_unclassified)
        }
        return folderName
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FolderViewHolder) {
            val folder = (folderListData.viewItemList[position] as FolderListViewItem).folder

            if (searchString.isNotEmpty()) {
                viewHolder.folderName.setSpannableString(context, getFolderName(folder.name), searchString)
            } else {
                viewHolder.folderName.text = getFolderName(folder.name)
            }
            // The all-folders row shows no count. Other rows show it wrapped, so a count of 5
            // reads "( 5 )".
            if (folder.id != "allFolders") {
                var folderCount = "( " + folder.count + " )"
                viewHolder.folderCount.text = folderCount
            } else {
                viewHolder.folderCount.text = ""
            }
            // The tag carries the Folder to onFolderItemClickListener, which reads it back instead
            // of using the adapter position.
            viewHolder.itemView.tag = folder
            // Both branches set the background and the tick, so a recycled holder never keeps the
            // selected look of an earlier row.
            if (folder.id == preferenceFolderId) {
                viewHolder.folderItemContainer.background = ContextCompat.getDrawable(context, R.drawable.selected_folder_shape)
                viewHolder.folderTick.visibility = View.VISIBLE
            } else {
                viewHolder.folderItemContainer.background = null
                viewHolder.folderTick.visibility = View.INVISIBLE
            }
        }else if(viewHolder is LoadMoreItemViewHolder){
            // With no more pages, the footer hides its spinner and may show a total. With more
            // pages, it shows only the spinner.
            if (!loadMoreController.isLoadMoreAvailable){
                viewHolder.progressBar.gone()
                if (folderListData.viewItemList.size>10){
                    viewHolder.recordCount.visible()
                    // One row is subtracted for the footer itself, so 15 rows show 14 followed by
                    // the filter_folders text. At 10 rows or fewer, no total is shown.
                    val recordCount = (folderListData.viewItemList.size-1).toString() +" "+ context.getString(R.string.filter_folders)
                    viewHolder.recordCount.text = recordCount
                }else{
                    viewHolder.recordCount.gone()
                }
            }else{
                viewHolder.progressBar.visible()
                viewHolder.recordCount.gone()
            }
        }
    }

    /**
     * Shared by every FolderViewHolder. It picks an analytics event by module and by folder id
     * (all folders, unfiled, or any other id), then hands the folder to the fragment callback.
     */
    val onFolderItemClickListener = View.OnClickListener { view->
            val folder= view.tag as Folder
            if(module==FolderModule.MAILING_LIST){
                when(folder.id){
                    "allFolders" -> {
                        AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_FolderChange_All)
                    }
                    "unfiled" -> {
                        AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_FolderChange_Unclassified)
                    }
                    else -> {
                        AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_FolderChange_Custom)
                    }
                }
            }else {
                when (folder.id) {
                    "allFolders" -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_FolderChange_All)
                    }
                    "unfiled" -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_FolderChange_Unclassified)
                    }
                    else -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_FolderChange_Custom)
                    }
                }
            }
            folderListRecyclerViewAdapterCallback.onFolderListItemClicked(folder)
        }

    fun swapItems(folderListData: FolderListData){
        // Replaces the shown list with the incoming one. The cast throws if the caller's list is
        // not an ArrayList.
        this.folderListData.viewItemList = folderListData.viewItemList as ArrayList<BaseViewItem>
        // Once a filter exists, the snapshot is pointed at the new list so that later searches run
        // over the new data.
        if (temporaryFolderList != null) {
            temporaryFolderList = this.folderListData.viewItemList as ArrayList<BaseViewItem>
        }
        // The flag is read from the incoming data, not from this.folderListData, which only had
        // its list replaced.
        loadMoreController.isLoadMoreAvailable = folderListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Adds the new page in place to whatever list object is currently shown, rather than assigning
     * a new list.
     */
    fun appendItems(folderListData: FolderListData){
        (this.folderListData.viewItemList as ArrayList<BaseViewItem>).addAll(folderListData.viewItemList)
        loadMoreController.isLoadMoreAvailable = folderListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Ends paging without new data. The footer then drops its spinner and shows the total as bound
     * in onBindViewHolder.
     */
    fun loadMore(){
        loadMoreController.isLoadMoreAvailable = false
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Each holder registers the shared click listener once at creation. The folder for a click
     * comes from the tag set during bind.
     */
    inner class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderItemContainer: ConstraintLayout = view.findViewById(R.id.folderItemContainer)
        val folderName: TextView = view.findViewById(R.id.listFolderName)
        val folderCount: TextView = view.findViewById(R.id.listFolderCount)
        val folderTick: View = view.findViewById(R.id.selectedFolder)

        init {
            view.setOnClickListener(onFolderItemClickListener)
        }
    }

    inner class FoldersFilter : Filter() {
        init {
            // Keeps the same list object that viewItemList held when the filter was first created,
            // not a copy. Later appends into that object show up here, and a list set by swapItems
            // replaces it.
            temporaryFolderList = folderListData.viewItemList as ArrayList<BaseViewItem>
        }

        /**
         * Runs off the main thread under android.widget.Filter. Each name is lowercased and
         * checked for the lowercased constraint, so "mar" matches "March Promos".
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()

            if (constraint != null && constraint.isNotEmpty()) {
                // Reads the full snapshot so each query filters all folders rather than
                // the previous narrowed result.
                val fullList = temporaryFolderList!!

                val tempList = arrayListOf<BaseViewItem>()

                fullList.forEach {
                    // Only folder rows are kept, so the load-more footer is absent from search
                    // results.
                    if (it is FolderListViewItem) {
                        if ((it.folder.name).lowercase().contains(constraint.toString().lowercase())) {
                            tempList.add(it)
                        }
                    }
                }

                filterResults.values = tempList
                filterResults.count = tempList.size
            } else {
                // An empty or null query returns the snapshot object itself, which restores the
                // full list and its footer.
                filterResults.values = temporaryFolderList
                filterResults.count = temporaryFolderList!!.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            searchString = constraint.toString()
            // Runs on the main thread and swaps the shown list for the result. The listener is
            // then told whether the result came back empty.
            folderListData.viewItemList = results?.values as ArrayList<BaseViewItem>
            if (folderListData.viewItemList.isEmpty()) onSearchResultsListener.onEmptySearchResultFounded() else onSearchResultsListener.onSearchResultFounded()
            notifyDataSetChanged()

        }

    }

    companion object{
        /**
         * View-type ids that getItemViewType returns and onCreateViewHolder matches on.
         */
        const val VIEW_ITEM_FOLDER = 1000
        const val VIEW_ITEM_LOAD_MORE = 1001
        const val MIN_LOAD_MORE_LIMIT = 20
    }
}
