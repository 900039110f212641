/*
 * Feeds a RecyclerView list that mixes WhatsApp campaign rows, search-history entries and
 * load-more rows, and picks one of two display-field layouts for each campaign from its status
 * string. getItemViewType sorts each item into a view type. onCreateViewCalled builds a holder for
 * that type from preConfig, postConfig or the search-history binding. onBindCalled then fills the
 * holder, passing campaign rows to an inner data provider that returns text and icons for each
 * field id. WhatsappMapperStatus turns raw status strings into a DisplayStatus colour pair and a
 * string resource, which the STATUS field uses to draw a rounded, tinted badge, and rows are
 * grouped under headers by creation month and year.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout.Config
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.whatsapp.WhatsappCampaignsListResponse.SortBy
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.util.FeatureFlagManager
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import com.zoho.ma.viewpresenter.planner.BaseDisplayFieldsAdapter
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignViewItem
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import java.util.Locale

/**
 * preConfig and postConfig are read only inside onCreateViewCalled, so reassigning them affects
 * only holders created afterwards, not rows already on screen. addDividerBasedOnHeader is passed
 * straight to the base adapter, and onSearchHistoryClicked receives whatever int the
 * search-history holder reports.
 */
class WhatsappListAdapter(
    val context: Context,
    viewItemList: ArrayList<BaseViewItem>,
    var preConfig: Config,
    var postConfig: Config,
    callbacks: DDListAdapterCallback,
    private val addDividerBasedOnHeader: Boolean = false,
    var sortBy: SortBy = SortBy.CREATED_TIME,
    val onSearchHistoryClicked: (Int) -> Unit = {})
    : BaseDisplayFieldsAdapter(viewItemList, callbacks, addDividerBasedOnHeader) {
    // SEARCH_HISTORY is 3 while the other types are 100 to 102, so the four values never collide
    // in getItemViewType or onCreateViewCalled.
    companion object {
        const val VIEW_TYPE_PRE_SENT = 100
        const val VIEW_TYPE_LOAD_MORE = 101
        const val VIEW_TYPE_POST_SENT = 102
        const val SEARCH_HISTORY = 3
    }

    // Status checks compare raw strings by exact, case-sensitive equality, so a value with
    // different casing or spacing matches none of these and falls through to the default branches.
    object WhatsappMapperStatus {

        val DRAFT = "draft"
        val SENT = "sent"
        val REVIEWED = "reviewed"
        val SCHEDULED = "scheduled"
        val SENDING_SHORTLY = "sending_shortly"
        val IN_PROGRESS = "in_progress"
        /**
         * The constant name and its value differ: a campaign counts as under review when its
         * status string is pending.
         */
        val UNDER_REVIEW = "pending"
        val PAUSED = "paused"
        val STOPPED = "stopped"

        /**
         * A null or unknown status matches no entry and gives false; under review still counts as
         * draft here, unlike in isSendAllowed.
         */
        fun isInDraft(status: String?): Boolean {
            return listOf(DRAFT, REVIEWED, UNDER_REVIEW).any { it == status }
        }

        /**
         * Narrower than isInDraft: an under-review (pending) campaign is in draft but cannot be
         * sent.
         */
        fun isSendAllowed(status: String?): Boolean {
            return listOf(DRAFT, REVIEWED).any { it == status }
        }

        /**
         * Both conditions must hold; the feature flag is checked first, and isInDraft runs only
         * when the flag is on.
         */
        fun isCreationAllowed(status: String?): Boolean {
            return FeatureFlagManager.isCreateWhatsappEnabled() && isInDraft(status)
        }

        /**
         * Returns a colour group together with a canonical status value, and that value is what
         * getI18NString expects. For example, sending_shortly gives INPROGRESS with in_progress,
         * and pending gives the SCHEDULED colours but keeps pending, so its label reads under
         * review. Unknown strings fall back to the draft group.
         */
        fun getColorMapper(status: String): DisplayStatusWithValue {
            return if (listOf(DRAFT, REVIEWED).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.DRAFT, DRAFT)
            } else if (listOf(UNDER_REVIEW).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.SCHEDULED, UNDER_REVIEW)
            } else if (listOf(IN_PROGRESS, SENDING_SHORTLY).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.INPROGRESS, IN_PROGRESS)
            } else if (listOf(SCHEDULED).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.SCHEDULED, SCHEDULED)
            } else if (listOf(STOPPED).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.STOPPED, STOPPED)
            } else if (listOf(PAUSED).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.PAUSED, PAUSED)

            }  else if (listOf(SENT).any { it == status }) {
                DisplayStatusWithValue(DisplayStatus.SENT, SENT)
            } else {
                DisplayStatusWithValue(DisplayStatus.DRAFT, DRAFT)
            }
        }

        /**
         * Follows the same branch order as getColorMapper, so passing it either the raw status or
         * the value returned by getColorMapper yields the same string resource.
         */
        fun getI18NString(status: String): Int {
            return if (listOf(DRAFT, REVIEWED).any { it == status }) {
                R.string.draft
            } else if (listOf(UNDER_REVIEW).any { it == status }) {
                R.string.under_review
            } else if (listOf(IN_PROGRESS, SENDING_SHORTLY).any { it == status }) {
                R.string.in_progress
            } else if (listOf(SCHEDULED).any { it == status }) {
                R.string.status_scheduled
            } else if (listOf(STOPPED).any { it == status }) {
                R.string.status_stopped
            } else if (listOf(PAUSED).any { it == status }) {
                R.string.paused
            } else if (listOf(SENT).any { it == status }) {
                R.string.status_sent
            } else {
                R.string.draft
            }
        }

        /**
         * A null status becomes the text null through toString, which equals neither draft nor
         * reviewed, so the result is false.
         */
        fun isCreditsShown(status: String?): Boolean {
            return status.toString() == DRAFT || status.toString() == REVIEWED
        }
    }

    // Only draft, reviewed and scheduled campaigns use the pre-sent layout; every other status,
    // pending included, gets the post-sent layout in getItemViewType.
    private val preSentWhatsappCampaignsList =
        arrayListOf(WhatsappMapperStatus.DRAFT, WhatsappMapperStatus.REVIEWED, WhatsappMapperStatus.SCHEDULED)

    private val postSentWhatsappCampaignsList = arrayListOf(
        WhatsappMapperStatus.SENDING_SHORTLY,
        WhatsappMapperStatus.IN_PROGRESS,
        WhatsappMapperStatus.PAUSED,
        WhatsappMapperStatus.STOPPED,
        WhatsappMapperStatus.SENT,
    )

    // Supplies the content for each display field of a campaign row; the layout calls it with a
    // field id and the bound WhatsappCampaignViewItem.
    private val whatsappCampaignsListDataProvider = object :
        DisplayElementDataProvider<WhatsappCampaignViewItem> {
        override fun getText(
            fieldId: String,
            recordEntity: WhatsappCampaignViewItem?,
            view: TextView,
        ): CharSequence {
            // A missing record yields empty text for every field id.
            recordEntity ?: return ""
            return when (fieldId) {
                "SMS_NAME" -> {
                    recordEntity.whatsappCampaignName
                }
                "DELIVERED_COUNT" -> {
                    // The same formatted count goes both into the sentence and into
                    // makePrimarySpan, so the highlighted part matches the text inside the
                    // sentence.
                    val delivered = view.context.getString(
                        R.string.delivered_colon_param0,
                        getFormattedString("${recordEntity.deliveredCount}", context)
                    )
                    // The displayed text and the text given to makePrimarySpan both use the
                    // formatted count.
                    delivered.makePrimarySpan(
                        view.context,
                        getFormattedString("${recordEntity.deliveredCount}", context)
                    )
                }
                "CLICKED_COUNT" -> {
                    val clicked = view.context.getString(
                        R.string.clicked_colon_param0,
                        getFormattedString("${recordEntity.clickedCount}", context)
                    )
                    clicked.makePrimarySpan(
                        view.context,
                        getFormattedString("${recordEntity.clickedCount}", context)
                    )
                }
                "READ_COUNT" -> {

                    "${view.context.getString(R.string.status_read)}: ${recordEntity.readCount}".makePrimarySpan(
                        view.context,
                        "${recordEntity.readCount}"
                    )
                }

                "CREATED_BY" -> {
                    // A dash stands in when the creator is null, so the field never renders blank.
                    recordEntity.createdBy ?: "-"
                }

                "GATEWAY" -> {
                    // The same module label is shown for every campaign, whatever the record
                    // holds.
                    val gateWayText = context.getString(R.string.module_whatsapp)
                    gateWayText
                }

                "ADDED_ON" -> {
                    recordEntity.createdDateWithDayMonth ?: "-"
                }

                "STATUS" -> {
                    // raw carries both the badge colours and the canonical status, for example
                    // reviewed gives DRAFT colours with the value draft.
                    val raw = WhatsappMapperStatus.getColorMapper(recordEntity.whatsappCampaignStatus)
                    // Padding, text appearance, text colour and background are all set again on
                    // every bind, so a recycled view always ends up with the badge styling.
                    view.setPadding(
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(2),
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(2)
                    )
                    view.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
                    view.setTextColor(view.resources.getColor(R.color.sys_content_primary))
                    setBackground(view, raw.displayStatus)
                    // Locale.ROOT keeps the uppercasing of the localized label independent of the
                    // device locale's casing rules.
                    context.getString(WhatsappMapperStatus.getI18NString(raw.value)).uppercase(Locale.ROOT)
                }

                else -> {
                    // Any field id not listed above shows the creator, or empty text when there is
                    // none.
                    recordEntity.createdBy ?: ""
                }
            }
        }

        // A missing record gives no icon for any field.
        override fun getIconResource(fieldId: String, recordEntity: WhatsappCampaignViewItem?): Int? {
            recordEntity ?: return null
            return when (fieldId) {
                "CREATED_BY" -> {
                    R.drawable.owner_16
                }
                "ADDED_ON" -> {
                    R.drawable.calendar_16
                }
                "GATEWAY" -> {
                    context.getDrawable(R.drawable.whatsapp_business_16)!!.apply {
                        this.setTint(context.resources.getColor(R.color.sys_primary_default))
                    }
                    R.drawable.whatsapp_business_16
                }
                else -> {
                    // Fields other than creator, date and gateway have no icon.
                    null
                }
            }
        }

        // Profile and action elements get no data from this provider; both overrides are empty.
        override fun setProfileData(
            fieldId: String,
            displayElementProfile: DisplayElementProfile,
            config: DisplayElementProfile.Config,
            recordEntity: WhatsappCampaignViewItem?
        ) {

        }

        override fun setDataForAction(
            actionId: String,
            displayElementAction: DisplayElementAction,
            recordEntity: WhatsappCampaignViewItem?
        ) {

        }

    }

    // Builds a new rectangle drawable on each call, with 4dp corners and a 1dp stroke, taking the
    // fill and stroke colours from the DisplayStatus colour pair.
    private fun setBackground(v: View, status: DisplayStatus) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = ViewUtils.dpToPx(4f).toFloat()
        shape.setStroke(ViewUtils.dpToPx(1), v.resources.getColor(status.strokeColor))
        shape.setColor(v.resources.getColor(status.backgroundColor))
        v.background = shape
    }

    // Returns true whenever both items are campaign rows, whatever their IDs; any pair involving a
    // non-campaign item gives false.
    override fun areItemsSame(oldItem: BaseViewItem, newItem: BaseViewItem): Boolean {
        return oldItem is WhatsappCampaignViewItem && newItem is WhatsappCampaignViewItem
    }

    // Campaigns are grouped under headers by their creation month and year
    override fun getHeaderId(baseViewItem: BaseViewItem): Long {
        // Two campaigns whose month-year text is equal share a hash and so share a header. A null
        // date maps to 0, and every non-campaign item maps to -1.
        return if (baseViewItem is WhatsappCampaignViewItem) {
           (baseViewItem.createdDateWithMonthYear?.hashCode() ?: 0).toLong()
        } else {
            -1L
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = viewItemList[position]

        // Campaign rows are checked first, then search history, then load-more; any other item
        // type falls back to the pre-sent type.
        return when (item) {
            is WhatsappCampaignViewItem -> {
                if (preSentWhatsappCampaignsList.contains(item.whatsappCampaignStatus)) {
                    VIEW_TYPE_PRE_SENT
                } else {
                    VIEW_TYPE_POST_SENT
                }
            }
            is SearchFragment.SearchHistoryData -> {
                SEARCH_HISTORY
            }
            is LoadMoreViewItem -> {
                VIEW_TYPE_LOAD_MORE
            }
            else -> {
                VIEW_TYPE_PRE_SENT
            }
        }
    }

    override fun onBindCalled(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is BaseDisplayFieldsAdapter.ListViewHolder) {
            // Any holder of the display-field type is assumed to hold a campaign item; the cast
            // fails for anything else at that position.
            viewHolder.layout.setData(viewItemList[position] as WhatsappCampaignViewItem, whatsappCampaignsListDataProvider)
        } else if (viewHolder is SearchHistoryViewHolder) {
            // The last row hides its divider and all other rows show it; with 5 items, only
            // position 4 hides it.
            if (position == (viewItemList.size - 1)) viewHolder.divider.inVisible() else viewHolder.divider.visible()
            viewHolder.name.text = (viewItemList[position] as SearchFragment.SearchHistoryData).searchName
        }
    }

    override fun onCreateViewCalled(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Campaigns that are sending, running, paused, stopped, sent or pending get the
            // post-sent field layout.
            VIEW_TYPE_POST_SENT -> {
                val layout =
                    DisplayElementHolderItemLayout(
                        parent.context,
                        postConfig
                    )
                // Both campaign layouts use the same selected-state colour, so only the field
                // configuration differs between pre-sent and post-sent rows.
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                ListViewHolder(layout)
            }
            SEARCH_HISTORY -> {
                val layout = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context))
                // The holder's click value is forwarded unchanged to the constructor callback.
                SearchHistoryViewHolder(layout) {
                    onSearchHistoryClicked.invoke(it)
                }
            }
            else -> {
                // Covers the pre-sent type, the load-more type and any other view type, all built
                // with preConfig.
                val layout =
                    DisplayElementHolderItemLayout(
                        parent.context,
                        preConfig
                    )
                layout.setCustomSelectionSetup(DFColorRes(R.color.sys_primary_selected))
                ListViewHolder(layout)
            }

        }
    }

    override fun onDiffUtil(
        oldViewItem: BaseViewItem,
        newViewItem: BaseViewItem
    ): Boolean {
        // Items count as the same content only when both are campaigns with an equal campaign ID.
        return oldViewItem is WhatsappCampaignViewItem && newViewItem is WhatsappCampaignViewItem
                && oldViewItem.whatsappCampaignID == newViewItem.whatsappCampaignID
    }

    // Each status group holds a fill and stroke colour resource for the badge; PAUSED and STOPPED
    // share the red pair.
    enum class DisplayStatus(val backgroundColor: Int, val strokeColor: Int) {
        DRAFT(R.color.sys_tags_grey_fill, R.color.sys_tags_grey_stroke), PAUSED(
            R.color.sys_tags_red_fill,
            R.color.sys_tags_red_stroke
        ),
        SENT(R.color.sys_tags_green_fill, R.color.sys_tags_green_stroke), SCHEDULED(
            R.color.sys_tags_orange_fill,
            R.color.sys_tags_orange_stroke
        ),
        INPROGRESS(R.color.sys_tags_yellow_fill, R.color.sys_tags_yellow_stroke), RUNNING(
            R.color.sys_tags_blue_fill,
            R.color.sys_tags_blue_stroke
        ),
        STOPPED(R.color.sys_tags_red_fill, R.color.sys_tags_red_stroke)
    }

    // Pairs the badge colour group with the canonical status string that getI18NString turns into
    // a label.
    data class DisplayStatusWithValue(val displayStatus: DisplayStatus, val value: String)
}
