/*
 * Shows a mixed list of campaign, mailing-list and subscriber search results, plus per-section
 * "show more" rows, in a RecyclerView with sticky section headers. swapListItems replaces the
 * list, search term, loading flag and section counts, then triggers a full rebind. getItemViewType
 * sends each show-more row to a footer holder and every other entry to a text row, where each
 * case-insensitive match of the search term is coloured and bolded. Header ids come from each
 * entry's section title, so results and their footer share one header. Clicks carry the position
 * stored in a view tag to the listener.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.globalsearch.OnSearchResultsClickedListener
import com.zoho.campaigns.globalsearch.list.domain.model.CampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.ShowMoreRow
import com.zoho.campaigns.globalsearch.list.domain.model.SubscriberSearchResult
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter

/**
 * Both the standard adapter and the sticky-header adapter read the same nullable list; a null list
 * shows zero items, while the other methods dereference it with !!.
 */
class SearchResultsAdapter(var context: Context, var searchResultsList: ArrayList<SearchResultsBase>?, var listener: OnSearchResultsClickedListener, search_string: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder>, View.OnClickListener, View.OnTouchListener {
    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently created
     * holder.
     */
    lateinit var holder: RecyclerView.ViewHolder

    var sharedPrefs: SharedPreferences = context.getSharedPreferences("cursor_details", Context.MODE_PRIVATE)
    var searchString: String = search_string
    /**
     * While true, every footer shows only its spinner and is not clickable; swapListItems sets it
     * from its online argument.
     */
    var showProgressBar = true
    var localorGlobal = 205
    /**
     * Per-section totals compared against 4 in onBindViewHolder: a section's show-more footer
     * appears only when its count is 4 or more.
     */
    var campaignsCount = 0
    var listsCount = 0
    var subscribersCount = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so a ShowMoreRow gets the footer layout and
        // every other entry the text row; both roots send clicks to this adapter's onClick.
        if (viewType == LIST_ITEM) {
            val view = LayoutInflater.from(context).inflate(R.layout.tag_holder_item, null)
            holder = ViewHolder(view)
            view.setOnClickListener(this)
        } else if (viewType == LOAD_MORE_VIEW_ITEM) {
            val view = LayoutInflater.from(context).inflate(R.layout.search_list_showmore, null)
            holder = FooterViewHolder(view)
            view.setOnClickListener(this)

        } else {
            // Unknown view types throw rather than return a blank holder.
            throw IllegalStateException("view type not handled")
        }
        return holder
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so RecyclerView binds nothing while it is null.
        return searchResultsList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Entries of none of the three result types keep the empty string and get no
            // highlight.
            var text: String = ""
            val `object` = searchResultsList!![position]
            if (`object` is CampaignSearchResult) {
                text = `object`.searchContent!!
            } else if (`object` is MailingListSearchResult) {

                text = `object`.searchContent!!
            } else if (`object` is SubscriberSearchResult) {
                text = `object`.searchContent!!
            }
            val WordtoSpan = Spannable.Factory.getInstance().newSpannable(text)
            // Every match is found case-insensitively, e.g. text "Summer Sale" with term "sale"
            // gives i = 7, spans 7..11, and the next search from 8 returns -1, ending the loop.
            var i = text.indexOf(searchString, ignoreCase = true)
            while (i >= 0) {
                val fcs = ForegroundColorSpan(Color.parseColor("#507093"))// Span to set text color
                val bss = StyleSpan(Typeface.BOLD)
                WordtoSpan.setSpan(fcs, i, i + searchString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val span = bss
                WordtoSpan.setSpan(span, i, i + searchString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)// set the style as bold from the specified word position
                // Searching again from i + 1 rather than past the match also finds overlapping
                // matches: for "aaa" and "aa", spans cover 0..2 and 1..3.
                val nextIndex = i + 1
                i = text.indexOf(searchString, nextIndex, ignoreCase = true)
            }

            holder.tagDescription.text = WordtoSpan
            // onClick reads this tag to find the clicked entry.
            holder.tagDescription.tag = position
        } else if (holder is FooterViewHolder) {
            // While loading, the footer is reattached and shown with only the spinner visible, and
            // clicks are disabled.
            if (showProgressBar) {
                holder.footerText.visibility = View.INVISIBLE
                holder.showMoreProgressBar.visibility = View.VISIBLE
                restoreFooter(holder)
                holder.itemView!!.isClickable = false
            } else {
                var showMore = false
                val `object` = searchResultsList!![position]
                // The cast holds because only ShowMoreRow entries get the footer view type. Types
                // 1, 2 and 3 use the campaign, list and subscriber counts; any other type leaves
                // showMore false and hides the footer.
                if ((`object` as ShowMoreRow).type == 1) {
                    GlobalSearchActivity.TYPE1
                    if (campaignsCount < 4) {
                        showMore = false
                    } else {
                        showMore = true
                    }
                } else if (`object`.type == 2) {
                    GlobalSearchActivity.TYPE2
                    if (listsCount < 4) {
                        showMore = false
                    } else {
                        showMore = true
                    }
                } else if (`object`.type == 3) {
                    GlobalSearchActivity.TYPE3
                    if (subscribersCount < 4) {
                        showMore = false
                    } else {
                        showMore = true
                    }
                }
                // For example, campaignsCount 3 hides the type-1 footer, while 4 shows it with the
                // footer text, centred and clickable.
                if (showMore) {
                    restoreFooter(holder)
                    holder.itemView!!.isClickable = true
                    holder.showMoreProgressBar.visibility = View.INVISIBLE
                    holder.footerText.visibility = View.VISIBLE
                    holder.footerText.text = context.resources.getString(R.string.footer_text)
                    // Tagged so onClick can resolve the position; set only here, where the footer
                    // becomes clickable.
                    holder.footerText.tag = position
                    holder.footerText.gravity = Gravity.CENTER
                } else {
                    // A hidden footer is collapsed and its text and spinner detached from their
                    // parent; the findViewById checks skip removal once they are detached, and
                    // restoreFooter re-adds them if the holder is reused for a visible footer.
                    if (holder.itemView != null) {
                        holder.itemView.visibility = View.GONE
                        if (holder.itemView.findViewById<View>(R.id.tagName) != null) {
                            if (holder.itemView.findViewById<View>(R.id.showMoreProgressBar) != null) {


                                val footerText: TextView = holder.itemView.findViewById(R.id.tagName)
                                val parent = footerText.parent as ViewGroup

                                parent.removeView(holder.itemView.findViewById<View>(R.id.tagName))
                                parent.removeView(holder.itemView.findViewById<View>(R.id.showMoreProgressBar))
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Entries whose sections share a title return the same id, so a section's results and its
     * show-more row fall under one header; an empty list returns -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (searchResultsList!!.size != 0) {
            val headerText = getHeaderText(position)
            return headerText.hashCode().toLong()
        }
        return -1
    }

    /**
     * The header holder keeps no fields; onBindStickyHeadViewHolder looks up headerText on each
     * bind.
     */
    override fun onCreateStickyHeadViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mergetags_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {

        }
    }

    /**
     * For an empty list the header text is left unset.
     */
    override fun onBindStickyHeadViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        if (searchResultsList!!.size > 0) {
            val headerText = viewholder.itemView.findViewById<View>(R.id.headerText) as TextView

            headerText.setText(getHeaderText(position))
        }
    }

    /**
     * Both row and footer layouts contain a tagName view whose tag holds the bound position. The
     * listener receives that position with the whole list and the current search string, and so
     * must tell a result from a show-more row itself.
     */
    override fun onClick(view: View?) {
        val fieldText = view!!.findViewById<View>(R.id.tagName) as TextView
        fieldText.text.toString()
        val position = fieldText.tag as Int
        if (searchResultsList!![position] is ShowMoreRow) {
            if ((searchResultsList!![position] as ShowMoreRow).type == 1) {
                Constants.SearchConstants.SHOW_MORE_CAMPAIGNS
            } else if ((searchResultsList!![position] as ShowMoreRow).type == 2) {
                Constants.SearchConstants.SHOW_MORE_MAILINGLISTS
            } else if ((searchResultsList!![position] as ShowMoreRow).type == 3) {
                Constants.SearchConstants.SHOW_MORE_SUBSCRIBERS
            }
        } else {
            if (searchResultsList!![position] is CampaignSearchResult) {
                GlobalSearchActivity.TYPE1
            } else if (searchResultsList!![position] is MailingListSearchResult) {
                GlobalSearchActivity.TYPE2
            } else if (searchResultsList!![position] is SubscriberSearchResult) {
                GlobalSearchActivity.TYPE3
            }
        }
        listener.onSearchResultsClicked(position, searchResultsList!!, searchString)
    }

    override fun getItemViewType(position: Int): Int {
        if (searchResultsList!![position] is ShowMoreRow) {
            return LOAD_MORE_VIEW_ITEM
        }
        return LIST_ITEM
    }

    /**
     * Replaces the data, search term and section counts in one call and asks RecyclerView to
     * rebind everything; online drives the footer spinners, and count1 to count3 feed the
     * campaign, list and subscriber thresholds.
     */
    fun swapListItems(searchResultsList: ArrayList<SearchResultsBase>, search_string: String, online: Boolean, flag: Int, count1: Int, count2: Int, count3: Int) {
        this.searchResultsList = searchResultsList
        this.searchString = search_string
        notifyDataSetChanged()
        showProgressBar = online
        localorGlobal = flag

        campaignsCount = count1
        listsCount = count2
        subscribersCount = count3


    }

    /**
     * Reattaches the footer's text and spinner to the parent captured in FooterViewHolder; the
     * parent checks avoid adding a still-attached view, which Android rejects with an exception.
     */
    private fun restoreFooter(holder: FooterViewHolder) {
        holder.itemView.visibility = View.VISIBLE
        if (holder.footerText.parent == null) holder.footerParent.addView(holder.footerText)
        if (holder.showMoreProgressBar.parent == null) holder.footerParent.addView(holder.showMoreProgressBar)
    }

    /**
     * Maps an entry to its section title; a ShowMoreRow takes the title of its section by type,
     * and any other entry gets an empty title.
     */
    private fun getHeaderText(position: Int): String {
        val `object` = searchResultsList!![position]
        var title: String = ""
        if (`object` is CampaignSearchResult) {
            title = context.resources.getString(R.string.header_campaigns)
        } else if (`object` is MailingListSearchResult) {
            title = context.resources.getString(R.string.header_mail)
        } else if (`object` is SubscriberSearchResult) {
            title = context.resources.getString(R.string.title_label_text_subscribers)
        } else if (`object` is ShowMoreRow) {
            if ((`object` as ShowMoreRow).type == 1) {
                title = context.resources.getString(R.string.header_campaigns)
            } else if (`object`.type == 2) {
                title = context.resources.getString(R.string.header_mail)
            } else if (`object`.type == 3) {
                title = context.resources.getString(R.string.title_label_text_subscribers)
            }

        }

        return title
    }

    class ViewHolder(view1: View) : RecyclerView.ViewHolder(view1) {
        var tagDescription: TextView = view1.findViewById<View>(R.id.tagName) as TextView
    }

    internal class FooterViewHolder(view1: View) : RecyclerView.ViewHolder(view1) {
        internal var footerText: TextView = view1.findViewById<View>(R.id.tagName) as TextView
        /**
         * Captured at construction, while the text view is still attached, so restoreFooter can
         * re-add children after onBindViewHolder removes them.
         */
        internal val footerParent: ViewGroup = footerText.parent as ViewGroup
        internal var showMoreProgressBar: ProgressBar = view1.findViewById<ProgressBar>(R.id.showMoreProgressBar)

    }

    /**
     * Returns false, so touches are never consumed here.
     */
    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {

        return false
    }

    companion object {

        /**
         * View type codes returned by getItemViewType; the setters are private, so only the
         * companion can change them.
         */
        internal var LIST_ITEM = 1
            private set
        internal var LOAD_MORE_VIEW_ITEM = 2
            private set
    }
}
