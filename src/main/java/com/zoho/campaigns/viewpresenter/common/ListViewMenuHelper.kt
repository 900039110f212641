/*
 * Sets up two toolbar action icons, sort and cell type, so that a tap opens a modal
 * ListPopupWindow anchored to the icon. Choosing an option writes it into a FilterPreferences
 * object, saves that object through FilterHelperV2, logs an analytics event and passes the
 * preferences to the caller's callback. The preferences are read once, when a handler is called,
 * and the click listeners capture them, so every later popup opened from that icon changes the
 * same object. While a popup is open the icon is dimmed to half alpha, and its dismiss listener
 * restores it. Call the handlers after the menu is inflated, because they look up items by id.
 */
package com.zoho.campaigns.viewpresenter.common

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignUtil
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType
import com.zoho.campaigns.viewpresenter.filter.FilterHelperV2
import com.zoho.campaigns.viewpresenter.filter.FilterPreferences

object ListViewMenuHelper {

    /**
     * menuResourceId picks the data set. If the menu has no R.id.sort item, or that item has no
     * action view, nothing is set up.
     */
    fun handleSortActionMenuItem(context: Context, menuResourceId: Int, menu: Menu, onSortClicked: (preferences: FilterPreferences) -> Unit) {
        val sortActionMenuItem: MenuItem? = menu.findItem(R.id.sort)
        val sortActionImageView: ImageView? = sortActionMenuItem?.actionView as ImageView?

        val sortOptionList: ArrayList<SortByType>
        val filterPreferences: FilterPreferences

        if (sortActionImageView != null) {

            // Any menu other than menu_campaign_list is treated as the mailing-list screen. It
            // gets mailing-list preferences and the options created and alphabetical instead of
            // created and last modified.
            if (menuResourceId == R.menu.menu_campaign_list) {
                filterPreferences = FilterHelperV2.getCampaignFilterPreference(context)
                sortOptionList = arrayListOf(SortByType.RECENTLY_CREATED, SortByType.LAST_MODIFIED)
            } else {
                filterPreferences = FilterHelperV2.getMailingListFilterPreference(context)
                sortOptionList = arrayListOf(SortByType.RECENTLY_CREATED, SortByType.ALPHABETICAL_ORDER)
            }

            // The dp12 dimension is applied as equal padding on all four sides of the icon.
            val sortActionMenuIconDimensionPixelSize = sortActionImageView.resources.getDimensionPixelSize(R.dimen.dp12)
            sortActionImageView.setPadding(sortActionMenuIconDimensionPixelSize, sortActionMenuIconDimensionPixelSize, sortActionMenuIconDimensionPixelSize, sortActionMenuIconDimensionPixelSize)
            sortActionImageView.setImageResource(R.drawable.ic_sort)

            // Every tap builds a new popup and adapter, so the list always shows the selection
            // currently held in filterPreferences.
            sortActionImageView.setOnClickListener {

                sortActionImageView.animate()
                        .alpha(0.5f)
                        .start()

                val sortByListPopupWindow = ListPopupWindow(context)
                val sortOptionListWidth = sortActionImageView.resources.getDimensionPixelSize(R.dimen.sortByListWidth)
                sortByListPopupWindow.anchorView = sortActionImageView
                sortByListPopupWindow.setContentWidth(sortOptionListWidth)
                // The adapter highlights the row that matches the current selectedSortByType.
                val adapter = SortOptionAdapter(context, sortOptionList, filterPreferences.selectedSortByType)
                sortByListPopupWindow.setAdapter(adapter)
                // The position indexes sortOptionList because the adapter was built from the same
                // list. For example, position 1 on the mailing-list screen gives
                // ALPHABETICAL_ORDER. Choosing the option that is already selected still saves,
                // logs and calls back.
                sortByListPopupWindow.setOnItemClickListener { parent, view, position, id ->
                    filterPreferences.selectedSortByType = sortOptionList[position]

                    if(menuResourceId == R.menu.menu_campaign_list){
                        // On the campaign screen, any choice other than RECENTLY_CREATED is logged
                        // as the Modified event.
                        if(filterPreferences.selectedSortByType == SortByType.RECENTLY_CREATED){
                            AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_SortChange_Created)
                        }else{
                            AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Filters_SortChange_Modified)
                        }
                        FilterHelperV2.setCampaignFilterPreferences(context, filterPreferences)
                    }else{
                        if(filterPreferences.selectedSortByType == SortByType.RECENTLY_CREATED){
                            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_SortChange_RecentlyCreated)
                        }else{
                            AppticsEvents.addEvent(ZAEvents.MailingLists.LV_Filters_SortChange_Alphabetical)
                        }
                        FilterHelperV2.setMailingListFilterPreference(context, filterPreferences)
                    }

                    // The callback runs after the preferences are saved, so the caller receives
                    // the stored state.
                    onSortClicked(filterPreferences)
                    sortByListPopupWindow.dismiss()
                }
                sortByListPopupWindow.setOnDismissListener {
                    sortActionImageView.animate()
                            .alpha(1.0f)
                            .start()
                }
                // The popup is modal, so it holds focus while it is shown.
                sortByListPopupWindow.isModal = true
                sortByListPopupWindow.show()
            }
        }
    }

    /**
     * Cell type filter option
     */
    fun handleCellTypeActionMenuItem(context: Context, menu: Menu, onCellTypeClicked: (preferences: FilterPreferences) -> Unit) {
        // The cell-type choice always reads and writes campaign preferences, whatever screen owns
        // the menu.
        val cellTypeActionMenuItem: MenuItem? = menu.findItem(R.id.cellType)
        val cellTypeActionMenuActionView: ImageView? = cellTypeActionMenuItem?.actionView as ImageView?
        if (cellTypeActionMenuActionView != null) {
            val filterPreferences = FilterHelperV2.getCampaignFilterPreference(context)
            val viewList = arrayListOf<ListItemType>(ListItemType.COMPACT, ListItemType.CARD)
            // FULL_CARD is offered only when CampaignUtil reports the selected campaign status as
            // post-sent. The list is fixed when this handler runs, so a later status change needs
            // another call to update it.
            if (CampaignUtil.isPostSentCampaign(filterPreferences.selectedCampaignStatus)) {
                viewList.add(ListItemType.FULL_CARD)
            }

            val cellTypeActionMenuIconDimensionPixelSize = cellTypeActionMenuActionView.resources.getDimensionPixelSize(R.dimen.dp12)
            cellTypeActionMenuActionView.setPadding(cellTypeActionMenuIconDimensionPixelSize, cellTypeActionMenuIconDimensionPixelSize, cellTypeActionMenuIconDimensionPixelSize, cellTypeActionMenuIconDimensionPixelSize)

            // The icon shows the saved view type. A null or COMPACT value falls to the compact
            // icon.
            val actionIconResourceId = when (filterPreferences.selectedViewType) {
                ListItemType.CARD -> R.drawable.ic_cell_type_card
                ListItemType.FULL_CARD -> R.drawable.ic_cell_type_comfort
                else -> R.drawable.ic_cell_type_compact
            }
            cellTypeActionMenuActionView.setImageResource(actionIconResourceId)

            cellTypeActionMenuActionView.setOnClickListener {

                cellTypeActionMenuActionView.animate()
                        .alpha(0.5f)
                        .start()

                val cellTypeListPopupWindow = ListPopupWindow(context)
                val cellTypeListWidth = cellTypeActionMenuActionView.resources.getDimensionPixelSize(R.dimen.sortByListWidth)
                cellTypeListPopupWindow.anchorView = cellTypeActionMenuActionView
                cellTypeListPopupWindow.setContentWidth(cellTypeListWidth)
                // The !! throws if no view type is stored in the preferences when the icon is
                // tapped.
                val adapter = CellTypeAdapter(context, viewList, filterPreferences.selectedViewType!!)
                cellTypeListPopupWindow.setAdapter(adapter)
                cellTypeListPopupWindow.setOnItemClickListener { parent, view, position, id ->

                    val selectedCellType = viewList[position]
                    // Picking the type already in use only dismisses the popup. No save, event or
                    // callback happens.
                    if (selectedCellType != filterPreferences.selectedViewType) {
                        filterPreferences.selectedViewType = selectedCellType
                        // The icon starts as compact and is replaced only for CARD or FULL_CARD,
                        // the same mapping used when the icon is first set.
                        var actionIconResourceId = R.drawable.ic_cell_type_compact
                        when (filterPreferences.selectedViewType) {
                            ListItemType.COMPACT -> AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Compact)
                            ListItemType.CARD -> {
                                AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Default)
                                actionIconResourceId = R.drawable.ic_cell_type_card
                            }
                            ListItemType.FULL_CARD -> {
                                AppticsEvents.addEvent(ZAEvents.Campaigns.LV_Comfortable)
                                actionIconResourceId = R.drawable.ic_cell_type_comfort
                            }
                            else -> {
                            }
                        }
                        // The icon is updated in place, so the toolbar shows the new type without
                        // this handler running again.
                        cellTypeActionMenuActionView.setImageResource(actionIconResourceId)
                        FilterHelperV2.setCampaignFilterPreferences(context, filterPreferences)
                        onCellTypeClicked(filterPreferences)
                    }
                    cellTypeListPopupWindow.dismiss()
                }
                cellTypeListPopupWindow.setOnDismissListener {
                    cellTypeActionMenuActionView.animate()
                            .alpha(1.0f)
                            .start()
                }
                cellTypeListPopupWindow.isModal = true
                cellTypeListPopupWindow.show()
            }
        }
    }

}
