/*
 * Reacts to search box edits and submissions for a SearchFragment across several search modules. A
 * non-blank query shows the shimmer placeholder and, after a 300 ms delay, runQueryChange fetches
 * the first page for the current module only if the box still holds the same text, so calls for
 * outdated text are dropped. A blank query cancels the current module's running job where it has
 * one and shows the search history stored as JSON in userPrefs under the fragment's current key.
 * Submitting prepends the text to that history and hides the keyboard. searchViewModel's
 * isConfigChanged and savedQuery let a restored identical query skip a refetch.
 */
package com.zoho.ma.viewpresenter.search

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.ContactContainerSort
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.domain.campaignV3.model.CampaignListDataModel
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.contactcontainer.ListSegmentUIStatePayload
import com.zoho.ma.viewpresenter.jouney.list.JourneyUIStatePayLoad
import com.zoho.ma.viewpresenter.search.SearchFragment.SearchHistoryData

/**
 * Reads a lateinit property, returning null while it is not yet initialized.
 */
internal inline fun <T> initializedOrNull(read: () -> T): T? =
    try {
        read()
    } catch (e: UninitializedPropertyAccessException) {
        // Only UninitializedPropertyAccessException is caught; any other exception from read still
        // propagates.
        null
    }

/**
 * Keeps only the fragment reference; all state lives in the fragment, its binding and its view
 * models.
 */
class SearchQueryTextListener(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(s: String?): Boolean {

        // True only right after a configuration change when the text equals the saved query and
        // results are already on screen; then the UI reset and refetch below are skipped.
        val isQueryEqualToSavedQuery = fragment.searchViewModel.run {
            isConfigChanged && s == savedQuery && fragment.hasContentOnScreen()
        }

        if (!isQueryEqualToSavedQuery) {
            fragment.binding.run {
                errorStateView.gone()
            }
        }

        // Whitespace is trimmed first, so a query of only spaces shows history like an empty one.
        if (!s?.trim().isNullOrEmpty()) {
            if (!isQueryEqualToSavedQuery) {

                // Resets scrolling so the coming results start at the top.
                fragment.binding.recyclerView.scrollToPosition(0)

                if (fragment.binding.recyclerView.visibility == View.VISIBLE) fragment.binding.recyclerView.inVisible()
                fragment.binding.shimmerLayout.visible()

                // Each keystroke posts its own delayed check. Example: typing "ab" quickly posts
                // checks for "a" and "ab"; after 300 ms only "ab" still matches the query, so only
                // that one fetches.
                Handler().postDelayed({
                    runQueryChange(s, fragment)
                }, 300)
            }
        } else {
            val typeToken = object:TypeToken<ArrayList<SearchHistoryData>>() {
            }.type
            // If Gson yields null, the elvis falls back to an empty list, so the code below never
            // sees null.
            val searchHistorylist = (fragment.gson.fromJson(fragment.userPrefs.getString(fragment.currentSharedPrefConstants, ""), typeToken ) as ArrayList<SearchHistoryData>?) ?: ArrayList()

            fragment.binding.apply {
                shimmerLayout.gone()

                // With no history, the fragment's initial state and the error view are shown
                // instead of an empty list.
                if (searchHistorylist.isNotEmpty()) {
                    recyclerView.visible()
                } else {
                    fragment.setInitialState()
                    recyclerView.inVisible()
                    errorStateView.visible()
                }
            }

            // Each module cancels its view model's running job so a late search result cannot
            // overwrite the history, then hands the history items to that module's adapter.
            when (fragment.currentModule) {
                SearchModule.SMS -> {
                    fragment.smsCampaignsListViewModel.job?.cancel()

                    // If this module's adapter has not been set up yet, initializedOrNull returns
                    // null and the update is skipped.
                    initializedOrNull { fragment.smsAdapter }?.updateData(searchHistorylist as ArrayList<BaseViewItem>)
                }

                SearchModule.EMAIL -> {
                    fragment.campaignListViewModel.job?.cancel()
                    val campaignListDataModel = CampaignListDataModel(searchHistorylist as ArrayList<BaseViewItem>, 0, false, false, false)
                    initializedOrNull { fragment.emailAdapter }?.swapItems(campaignListDataModel, false)
                }

                // LIST and SEGMENT share one adapter and payload type, so each cancels both the
                // list and the segment jobs.
                SearchModule.LIST -> {
                    fragment.listListViewModel.job?.cancel()
                    fragment.segmentListViewModel.job?.cancel()
                    val listSegmentUIStatePayload = ListSegmentUIStatePayload(searchHistorylist as ArrayList<BaseViewItem>, 0, false, ContactContainerSort.CREATED_TIME)
                    initializedOrNull { fragment.listAdapter }?.updateLists(listSegmentUIStatePayload)
                }

                SearchModule.SEGMENT -> {
                    fragment.listListViewModel.job?.cancel()
                    fragment.segmentListViewModel.job?.cancel()
                    val listSegmentUIStatePayload = ListSegmentUIStatePayload(searchHistorylist as ArrayList<BaseViewItem>, 0, false, ContactContainerSort.CREATED_TIME)
                    initializedOrNull { fragment.listAdapter }?.updateLists(listSegmentUIStatePayload)
                }

                SearchModule.PLANNER -> {
                    fragment.plannerListViewModel.job?.cancel()

                    initializedOrNull { fragment.plannerListAdapter }?.updateData(searchHistorylist as ArrayList<BaseViewItem>)
                }

                SearchModule.JOURNEY -> {
                    fragment.journeyListViewModel.coroutineJob?.cancel()
                    val journeyUIPayLoad = JourneyUIStatePayLoad(searchHistorylist as ArrayList<BaseViewItem>, false, true)
                    initializedOrNull { fragment.journeyListAdapter }?.swapItems(journeyUIPayLoad)
                }

                SearchModule.WHATSAPP -> {
                    fragment.whatsAppCampaignsListViewModel.job?.cancel()
                    initializedOrNull { fragment.whatsappListAdapter }?.updateData(searchHistorylist as ArrayList<BaseViewItem>)
                }

                // Unlike the other modules, contacts cancel no job before showing history.
                SearchModule.CONTACT -> {
                    initializedOrNull { fragment.contactListAdapter }?.updateData(searchHistorylist as ArrayList<BaseViewItem>)
                }

                else -> {}
            }
        }

        // Cleared after every change, so the saved-query skip applies at most to the first
        // callback after a configuration change.
        fragment.searchViewModel.isConfigChanged = false

        return true
    }

    /**
     * A null string skips storage but still hides the keyboard.
     */
    override fun onQueryTextSubmit(string: String?): Boolean {
        string?.let {
            val typeToken = object:TypeToken<ArrayList<SearchHistoryData>>() {
            }.type

            val searchHistorylist = (fragment.gson.fromJson(fragment.userPrefs.getString(fragment.currentSharedPrefConstants, ""), typeToken ) as ArrayList<SearchHistoryData>?) ?: ArrayList()
            // Drops the last entry when five are stored, so with 5 stored one is removed and the
            // new query added, giving 5 again.
            if (searchHistorylist.isNotEmpty() && searchHistorylist.size >= 5) searchHistorylist.removeLast()
            // Newest queries go first; duplicates are not removed, so resubmitting the same text
            // adds another entry.
            searchHistorylist.add(0, SearchHistoryData(it))

            // The androidx edit extension applies the change asynchronously by default.
            fragment.userPrefs.edit {
                putString(fragment.currentSharedPrefConstants, fragment.gson.toJson(searchHistorylist))
            }
        }
        fragment.hideSoftKeyboard()
        return true
    }

    companion object {
        /**
         * Runs from the delayed Handler callback and works only through the fragment passed in.
         */
        fun runQueryChange(s: String?, fragment: SearchFragment) {
            // Proceeds only if the search box still shows s, so delayed calls for older text do
            // nothing.
            if (s == fragment.binding.searchView.query.toString()) {
                // Re-applies the loading UI because it may have changed during the 300 ms wait.
                fragment.binding.apply {
                    if (recyclerView.visibility == View.VISIBLE) recyclerView.inVisible()
                    shimmerLayout.visible()
                    errorStateView.gone()
                }

                // Each branch starts a fresh request with 0 and fragment.INITIAL_LIMIT for the
                // current module.
                when (fragment.currentModule) {
                    SearchModule.SMS -> {
                        fragment.getSmsCampaignsList(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.EMAIL -> {
                        fragment.getEmailCampaigns(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.LIST -> {
                        fragment.getMailingLists(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.SEGMENT -> {
                        fragment.getSegments(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.PLANNER -> {
                        fragment.getPlanners(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.JOURNEY -> {
                        fragment.getJourneyList(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.WHATSAPP -> {
                        fragment.getWhatsappCampaignsList(0, fragment.INITIAL_LIMIT)
                    }

                    SearchModule.CONTACT -> {
                        fragment.getContacts(0, fragment.INITIAL_LIMIT)
                    }

                    else -> {}
                }
            }
        }
    }
}
