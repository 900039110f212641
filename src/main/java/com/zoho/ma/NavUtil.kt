/*
 * Turns module id strings such as "dashboard" or "journey" into navigation bar items, module list
 * entries and navigation destination ids. Two private lookups map an id to an icon resource and a
 * title string resource, both read from NavConstants. The public builders resolve the title with
 * the given Context and pair it with the icon and the original id. When AppUtil.isV2Org is true,
 * getAKNavItems and getModuleList drop WhatsApp campaigns, segments and journey first, and
 * getMoreItem picks the trailing tab by the same flag.
 */
package com.zoho.ma

import android.content.Context
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.ma.util.AppUtil

object NavUtil {

    /**
     * Any id not listed, including "more", falls back to the dashboard icon, which is why
     * getMoreItem supplies its own drawable for the "more" tab.
     */
    private fun getIcon(itemId: String): Int {
        return when (itemId) {
            "dashboard" -> NavConstants.INSTANCE.getITEM_ICON_DASHBOARD()
            "lists" -> NavConstants.INSTANCE.getITEM_ICON_LISTS()
            "segments" -> NavConstants.INSTANCE.getITEM_ICON_SEGMENTS()
            "contacts" -> NavConstants.INSTANCE.getITEM_ICON_CONTACTS()
            "email_campaigns" -> NavConstants.INSTANCE.getITEM_ICON_EMAIL_CAMPAIGNS()
            "sms_campaigns" -> NavConstants.INSTANCE.getITEM_ICON_SMS_CAMPAIGNS()
            "whatsapp_campaigns" -> NavConstants.INSTANCE.getITEM_ICON_WHATSAPP_CAMPAIGNS()
            "journey" -> NavConstants.INSTANCE.getITEM_ICON_JOURNEY()
            "website_analytics" -> NavConstants.INSTANCE.getITEM_ICON_WEBSITE_ANALYTICS()
            "planner" -> NavConstants.INSTANCE.getITEM_ICON_PLANNER()
            "settings" -> NavConstants.INSTANCE.getITEM_ICON_SETTINGS()
            else -> NavConstants.INSTANCE.getITEM_ICON_DASHBOARD()
        }
    }

    /**
     * Unlike getIcon, this knows "more"; an unknown id gets the dashboard title, so a misspelled
     * module id shows up as a second Dashboard entry rather than failing.
     */
    private fun getTitle(itemId: String): Int {
        return when (itemId) {
            "dashboard" -> NavConstants.INSTANCE.getITEM_TITLE_DASHBOARD()
            "lists" -> NavConstants.INSTANCE.getITEM_TITLE_LISTS()
            "segments" -> NavConstants.INSTANCE.getITEM_TITLE_SEGMENTS()
            "contacts" -> NavConstants.INSTANCE.getITEM_TITLE_CONTACTS()
            "email_campaigns" -> NavConstants.INSTANCE.getITEM_TITLE_EMAIL_CAMPAIGNS()
            "sms_campaigns" -> NavConstants.INSTANCE.getITEM_TITLE_SMS_CAMPAIGNS()
            "journey" -> NavConstants.INSTANCE.getITEM_TITLE_JOURNEY()
            "website_analytics" -> NavConstants.INSTANCE.getITEM_TITLE_WEBSITE_ANALYTICS()
            "planner" -> NavConstants.INSTANCE.getITEM_TITLE_PLANNER()
            "settings" -> NavConstants.INSTANCE.getITEM_TITLE_SETTINGS()
            "whatsapp_campaigns" -> NavConstants.INSTANCE.getITEM_TITLE_WHATSAPP()
            "more" -> NavConstants.INSTANCE.getITEM_TITLE_MORE()
            else -> NavConstants.INSTANCE.getITEM_TITLE_DASHBOARD()
        }
    }

    /**
     * Maps the same ids to fragment destinations; "more" and any unknown id resolve to
     * dashboardFragment.
     */
    fun getNavDestination(navId: String): Int {
        return when (navId) {
            "dashboard" -> R.id.dashboardFragment
            "lists" -> R.id.listListFragment
            "segments" -> R.id.segmentListFragment
            "contacts" -> R.id.contactListFragment
            "email_campaigns" -> R.id.campaignListFragment
            "sms_campaigns" -> R.id.smsCampaignsList
            "whatsapp_campaigns" -> R.id.whatsappListFragment
            "journey" -> R.id.journeyListFragment
            "website_analytics" -> R.id.websiteAnalyticsFragment
            "planner" -> R.id.plannerListFragment
            "settings" -> R.id.settingsFragment
            else -> R.id.dashboardFragment
        }
    }

    fun getAKNavItems(context: Context,moduleMap: List<String>?):ArrayList<AKNavigationBarItem>{
        val items=ArrayList<AKNavigationBarItem>()
       // V2 organisations lose the whatsapp_campaigns, segments and journey entries, while the
       // order and any duplicates of the other ids are kept; for example, ["dashboard", "journey",
       // "contacts"] yields items for dashboard and contacts.
       val filteredList =  if (AppUtil.isV2Org){
            moduleMap?.filter {
                it!="whatsapp_campaigns" && it!="segments" && it!="journey"
            }
        }else{
            moduleMap
        }
       // A null moduleMap leaves filteredList null, so an empty list is returned.
       filteredList?.forEach {
           val title = context.getString(getTitle(it))
           val icon = getIcon(it)
           items.add(AKNavigationBarItem(it,title,icon))
       }
        return items
    }
    /**
     * Builds a single item without the V2 filter, so a caller still gets an item for an id that
     * getAKNavItems would drop.
     */
    fun getAKNavItem(context: Context,selectedModuleId:String):AKNavigationBarItem{
        val title = context.getString(getTitle(selectedModuleId))
        val icon = getIcon(selectedModuleId)
        return AKNavigationBarItem(selectedModuleId,title,icon)

    }
    fun getMoreItem(context: Context): AKNavigationBarItem {
        // V2 organisations end the bar with a settings tab that uses the settings title and icon,
        // while others get a "more" tab with the more_tab_24 drawable.
        if (AppUtil.isV2Org){
            val title = context.getString(getTitle("settings"))
            val icon = getIcon("settings")
            return AKNavigationBarItem("settings",title,icon)
        }else{
            val title=context.resources.getString(getTitle("more"))
            return AKNavigationBarItem("more",title,R.drawable.more_tab_24)

        }
    }
    /**
     * Same filtering and null handling as getAKNavItems, but produces ModuleItem entries whose
     * constructor takes title, icon and id in that order.
     */
    fun getModuleList(context: Context,moduleMap: List<String>?):ArrayList<AllModuleListViewItem>{
        val items=ArrayList<AllModuleListViewItem>()
        val filteredList =  if (AppUtil.isV2Org){
            moduleMap?.filter {
                it!="whatsapp_campaigns" && it!="segments" && it!="journey"
            }
        }else{
            moduleMap
        }



       filteredList?.forEach {
           val title = context.getString(getTitle(it))
           val icon = getIcon(it)
           items.add(AllModuleListViewItem.ModuleItem(title,icon,it))
       }
        return items
    }
}
