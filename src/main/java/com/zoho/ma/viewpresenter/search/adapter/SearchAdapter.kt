/*
 * Binds a mixed list of search results, search-history entries and a load-more footer into
 * RecyclerView rows, picking a row type from each item's class. Result rows are
 * DisplayElementHolderItemLayout views filled through a DisplayElementDataProvider per result
 * class, which maps field ids to icons and text. The selected row is marked by comparing each
 * item's id with selectedPosition on every bind, so the highlight is recomputed whenever a row is
 * rebound. The footer row either shows an error, or asks adapterCallback for the next page as soon
 * as it is bound, or reports that all records are loaded.
 */
package com.zoho.ma.viewpresenter.search.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.base.NewLoadMoreItemViewHolder
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.makePrimarySpan
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment
import com.zoho.ma.viewpresenter.contactsv3.dataprovider.LeadContactDataProvider
import com.zoho.ma.viewpresenter.search.EmailCampaignSearchViewItem
import com.zoho.ma.viewpresenter.search.JourneySearchViewItem
import com.zoho.ma.viewpresenter.search.ListSearchViewItem
import com.zoho.ma.viewpresenter.search.PlannerSearchViewItem
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.SegmentSearchViewItem
import com.zoho.ma.viewpresenter.search.SmsSearchViewItem
import com.zoho.ma.viewpresenter.search.TagSearchViewItem
import com.zoho.ma.viewpresenter.search.base.BaseSearchAdapter
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.ui.viewitems.SMSCampaignViewItem
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import kotlin.jvm.functions.Function1

/**
 * dataSet and onClick go to BaseSearchAdapter, and this class reads dataSet, isError, errorData
 * and loadMoreInteractor from it. config is shared by every result row created in
 * onCreateViewHolder, and selectedPosition holds the id of the highlighted item rather than an
 * index.
 */
class SearchAdapter(
    private var config: DisplayElementConstraintLayout.Config,
    dataSet: ArrayList<BaseViewItem>,
    private val adapterCallback: ContactListV3Fragment.AdapterCallback,
    private val isTwoPaneLayoutVisible: Boolean,
    private val context: Context,
    private var selectedPosition: String,
    private var contactDataProvider: LeadContactDataProvider,
    onClick: (Int) -> Unit
) : BaseSearchAdapter(dataSet, onClick) {

    /**
     * Row view types returned by getItemViewType. onCreateViewHolder matches only DATA_AVAILABLE
     * and SEARCH_HISTORY explicitly, so LOAD_MORE and any other value get a load-more footer.
     */
    companion object {
        private const val DATA_AVAILABLE = 1
        private const val LOAD_MORE = 2
        private const val SEARCH_HISTORY = 3
    }

    /**
     * SMS statuses that come before sending; getItemViewType checks an SmsSearchViewItem's status
     * against this list.
     */
    private val preSentSmsCampaignsList: ArrayList<String> = arrayListOf(
        SMSMapperStatus.DRAFT,
        SMSMapperStatus.CONTENT_TO_BE_REVIEWED,
        SMSMapperStatus.REVIEWED,
        SMSMapperStatus.SCHEDULED
    )

    private val postSentSmsCampaignsList: ArrayList<String> = arrayListOf(
        SMSMapperStatus.SENDING_SHORTLY,
        SMSMapperStatus.IN_PROGRESS,
        SMSMapperStatus.PAUSED,
        SMSMapperStatus.STOPPED,
        SMSMapperStatus.RESUMED,
        SMSMapperStatus.SENT
    )

    /**
     * A single instance shared by every SMSCampaignViewItem row, unlike the other result types,
     * which get a new provider object on each bind. It keeps no state of its own, but its STATUS
     * branch restyles the TextView it is given.
     */
    private val smsCampaignsListDataProvider: DisplayElementDataProvider<SMSCampaignViewItem> =
        object : DisplayElementDataProvider<SMSCampaignViewItem> {
            override fun setProfileData(
                fieldId: String,
                displayElementProfile: DisplayElementProfile,
                config: DisplayElementProfile.Config,
                recordEntity: SMSCampaignViewItem?
            ) {

            }

            override fun setDataForAction(
                actionId: String,
                displayElementAction: DisplayElementAction,
                recordEntity: SMSCampaignViewItem?
            ) {

            }

            // Precondition: recordEntity must be non-null; the !! below throws
            // NullPointerException otherwise. The name field and unknown ids return null, and
            // GATEWAY takes its icon from SmsCampaignGatewayMapper using the record's gateway
            // value.
            override fun getIconResource(
                fieldId: String,
                recordEntity: SMSCampaignViewItem?
            ): Int? {
                recordEntity!!
                return when (fieldId) {
                    "ADDED_ON" -> {
                        R.drawable.calendar_16
                    }

                    "SMS_NAME" -> {
                        null
                    }

                    "CREATED_BY" -> {
                        R.drawable.owner_16
                    }

                    "GATEWAY" -> {
                        SmsCampaignGatewayMapper.getSmsSmallCampaignGatewayIcon(recordEntity.smsGateway)
                    }

                    else -> {
                        null
                    }
                }
            }

            // Every branch except GATEWAY, STATUS and the count fields reads a plain property,
            // with "-" for a missing date or creator. Unknown field ids fall back to the creator
            // name, or an empty string if that is null.
            override fun getText(
                fieldId: String,
                recordEntity: SMSCampaignViewItem?,
                view: TextView
            ): CharSequence {
                recordEntity!!
                return when (fieldId) {

                    "GATEWAY" -> {
                        getSmsGateway(recordEntity.smsGateway)
                    }

                    "STATUS" -> {
                        // The status mapper supplies both the colours for the chip background and
                        // the value whose localized string becomes the label.
                        val smsCampaignsListStatusMapper =
                            SMSMapperStatus.getColorMapper(recordEntity.smsCampaignStatus)
                        // The padding (8dp horizontal, 2dp vertical), text appearance, text colour
                        // and background are set on the TextView passed in, so getText styles the
                        // label as a chip as well as returning its text.
                        view.setPadding(
                            ViewUtils.dpToPx(8), ViewUtils.dpToPx(2),
                            ViewUtils.dpToPx(8), ViewUtils.dpToPx(2)
                        )
                        view.setTextAppearance(
                            ZohoMarketingGardetia.Fonts.getStyleResId(
                                ZohoMarketingGardetiaTextStyle.caption_medium
                            )
                        )
                        val displayStatus =
                            smsCampaignsListStatusMapper.displayStatus
                        view.setTextColor(
                            view.resources.getColor(R.color.sys_content_primary)
                        )
                        setBackground(view, displayStatus)
                        // The label is uppercased after localization, so a status string of "Sent"
                        // shows as "SENT".
                        context.getString(SMSMapperStatus.getI18NString(smsCampaignsListStatusMapper.value)).uppercase()
                    }

                    "SMS_NAME" -> {
                        recordEntity.smsCampaignName
                    }

                    "ADDED_ON" -> {
                        recordEntity.createdDateWithDayMonth ?: "-"
                    }

                    "CREATED_BY" -> {
                        recordEntity.createdBy ?: "-"
                    }

                    "DELIVERED_COUNT" -> {
                        // The count is formatted by getFormattedString and placed into the
                        // localized template. The same formatted value is then passed to
                        // makePrimarySpan, so the span is applied to the exact text that was
                        // inserted.
                        val textString = view.context.getString(
                            R.string.delivered_colon_param0,
                            getFormattedString(
                                recordEntity.deliveredCount.toString(),
                                context
                            )
                        )

                        textString.makePrimarySpan(
                            view.context,
                            getFormattedString(recordEntity.deliveredCount.toString(), context)
                        )
                    }

                    "CLICKED_COUNT" -> {
                        val textString = view.context.getString(
                            R.string.clicked_colon_param0,
                            getFormattedString(recordEntity.clickedCount.toString(), context)
                        )
                        textString.makePrimarySpan(
                            view.context,
                            getFormattedString(recordEntity.clickedCount.toString(), context)
                        )

                    }

                    else -> {
                        // Field ids not matched above fall back to the creator name rather than
                        // "-" as the other providers do.
                        recordEntity.createdBy ?: ""
                    }
                }
            }
        }

    /**
     * Builds a new rectangle drawable on every call, with 4dp corners, a 1dp stroke, and fill and
     * stroke colours read from the colour resource ids in displayStatus. Assigning it replaces any
     * background the view already had.
     */
    private fun setBackground(view: View, displayStatus: SmsCampaignsListAdapter.DisplayStatus) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = ViewUtils.dpToPx(4f)
        shape.setStroke(ViewUtils.dpToPx(1), view.resources.getColor(displayStatus.strokeColor))
        shape.setColor(view.resources.getColor(displayStatus.backgroundColor))
        view.background = shape
    }

    /**
     * The click listener is attached once, when the holder is created, and reads
     * bindingAdapterPosition only at click time. The position therefore follows the row after
     * items move; RecyclerView reports NO_POSITION (-1) when the holder is no longer bound.
     */
    inner class ItemViewHolder(val fieldLayout: DisplayElementHolderItemLayout) :
        ViewHolder(fieldLayout) {
        init {
            fieldLayout.setOnClickListener {
                adapterCallback.onItemClicked(bindingAdapterPosition)
            }
        }
    }

    /**
     * Called on every bind so a recycled row never keeps an earlier highlight. When id equals
     * selectedPosition, the background uses the selected colour and the strip the primary colour;
     * otherwise both use the container colour. For example, with selectedPosition "42", only the
     * row whose item id is "42" gets the strip.
     */
    private fun setBgColor(id: String, fieldLayout: DisplayElementHolderItemLayout) {
        val bgColor =
            if (id == selectedPosition) ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_selected) else ZohoMarketingGardetia.Colors.getColorAsResId(
                ZohoMarketingGardetiaColor.sys_container_primary
            )
        val stripColor =
            if (id == selectedPosition) ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_primary_default) else ZohoMarketingGardetia.Colors.getColorAsResId(
                ZohoMarketingGardetiaColor.sys_container_primary
            )
        fieldLayout.changeBackGroundColor(DFColorRes(bgColor))
        fieldLayout.updateVerticalStripColor(
            DFColorRes(stripColor),
            DFColorRes(R.color.sys_container_primary)
        )
    }

    /**
     * Only stores the new id and does not notify the adapter, so a row's highlight changes only
     * when that row is rebound. Callers must trigger the refresh themselves, for example by
     * notifying the old and new rows.
     */
    override fun changeSelectedPosition(selectedPosition: String) {
        this.selectedPosition = selectedPosition
    }

    /**
     * The branch is chosen by holder class, which onCreateViewHolder derived from getItemViewType,
     * so the casts inside rely on both methods staying in step for each dataSet position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // Each result class pairs its own id with its own provider. SMSCampaignViewItem is
                // the only one keyed by smsCampaignID and given the shared provider instance.
                when (val data = dataSet[position] as BaseViewItem) {
                    is SmsSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchSMSDataProvider())
                    }

                    is EmailCampaignSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchEmailDataProvider())
                    }

                    is TagSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchTagDataProvider())
                    }

                    is ListSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchListDataProvider())
                    }

                    is PlannerSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, PlannerListDataProvider())
                    }

                    is SegmentSearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchSegmentDataProvider())

                    }

                    is JourneySearchViewItem -> {
                        val id = data.id
                        setBgColor(id, holder.fieldLayout)
                        holder.fieldLayout.setData(data, SearchJourneyDataProvider())
                    }

                    is SMSCampaignViewItem -> {
                        val smsCampaignID = data.smsCampaignID
                        setBgColor(smsCampaignID, holder.fieldLayout)
                        holder.fieldLayout.setData(data, smsCampaignsListDataProvider)
                    }
                }
            }

            is SearchHistoryViewHolder -> {
                // The divider is hidden only under the last item of the whole list. For example,
                // with three items, the rows at positions 0 and 1 show it and the row at position
                // 2 does not.
                if (position == dataSet.size - 1)
                    holder.divider.inVisible()
                else
                    holder.divider.visible()
                holder.name.text = (dataSet[position] as SearchFragment.SearchHistoryData).searchName
            }

            is NewLoadMoreItemViewHolder -> {
                // The cast throws ClassCastException if an item other than LoadMoreViewItem
                // reaches this holder, which happens for any class that getItemViewType maps to
                // its LOAD_MORE fallback.
                val data = dataSet[position] as LoadMoreViewItem
                // An error state takes priority over loading. showTryButton defaults to false when
                // errorData is null.
                if (isError) {
                    holder.setError(
                        errorData?.errorTitle,
                        errorData?.errorMessage,
                        errorData?.showTryButton ?: false
                    )
                } else if (data.isLoadMoreAvailable) {
                    // The next page is requested as a side effect of binding the footer, so it
                    // starts as soon as the footer scrolls into view. Rebinding the same footer
                    // calls onLoadMore again.
                    holder.showProgressLoading()
                    adapterCallback.onLoadMore(position)
                } else {
                    holder.showRecordsLoaded()
                }
            }


        }
    }

    /**
     * Result rows are built in code with the shared config. Every view type other than
     * DATA_AVAILABLE and SEARCH_HISTORY creates a load-more footer wired to the inherited
     * loadMoreInteractor.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            DATA_AVAILABLE -> ItemViewHolder(
                DisplayElementHolderItemLayout(parent.context, config)
            )
            SEARCH_HISTORY -> {
                // The binding is inflated without a parent ViewGroup, so its root is not given the
                // RecyclerView's layout parameters.
                val suggestionItemBinding =
                    ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context))
                SearchHistoryViewHolder(suggestionItemBinding) { }

            }
            else ->
                NewLoadMoreItemViewHolder(LayoutInflater.from(parent.context), parent, loadMoreInteractor)
        }


    /**
     * All result classes map to DATA_AVAILABLE and search history maps to SEARCH_HISTORY. Every
     * other class falls to LOAD_MORE, so a new result class must be added both here and in
     * onBindViewHolder to avoid the footer's cast.
     */
    override fun getItemViewType(position: Int): Int = when (val data = dataSet[position]) {

        is SmsSearchViewItem -> {
            if (preSentSmsCampaignsList.contains(data.status))
                DATA_AVAILABLE
            else
                DATA_AVAILABLE
        }

        is EmailCampaignSearchViewItem, is ListSearchViewItem,
        is SegmentSearchViewItem, is TagSearchViewItem,
        is JourneySearchViewItem, is PlannerSearchViewItem, is SMSCampaignViewItem -> {
            DATA_AVAILABLE
        }

        is SearchFragment.SearchHistoryData ->
            SEARCH_HISTORY

        else ->
            LOAD_MORE
    }

    override fun getItemCount(): Int = dataSet.size


    /**
     * Returns false for the row just before a LoadMoreViewItem, and for a LoadMoreViewItem in the
     * last position. For example, with five items where the last is the footer, position 3 and
     * position 4 return false and position 2 returns true.
     */
    override fun hasDivider(position: Int): Boolean {
        // The first clause checks position + 1 against the last index before reading
        // dataSet[position + 1], so the last row never indexes past the end.
        return !(position + 1 <= dataSet.size - 1 && dataSet[position + 1] is LoadMoreViewItem
                || dataSet.size - 1 <= position && (dataSet[position] is LoadMoreViewItem))
    }

    /**
     * Like the other search providers below, it returns 0 as the icon for the name field and a
     * generic custom-field icon for any unknown id. getText returns "-" for unknown ids.
     */
    class SearchSMSDataProvider : DisplayElementDataProvider<SmsSearchViewItem> {
        override fun getIconResource(fieldId: String, recordEntity: SmsSearchViewItem?): Int? {
            return when (fieldId) {
                "SMS_ADDED_ON" -> R.drawable.added_time_16
                "SMS_NAME" -> 0
                "SMS_CREATED_BY" -> R.drawable.owner_16
                else -> R.drawable.custom_field_16
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: SmsSearchViewItem?,
            view: TextView
        ): String {
            // Precondition: recordEntity must be non-null, or the !! throws NullPointerException.
            recordEntity!!
            // The added-on text joins the record's date and time, so a date "D" and a time "T"
            // give "D at T".
            return when (fieldId) {
                "SMS_ADDED_ON" -> recordEntity.date + " at " + recordEntity.time
                "SMS_NAME" -> recordEntity.name
                "SMS_CREATED_BY" -> recordEntity.createdBy
                else -> "-"

            }
        }
    }

    /**
     * Uses lower-case field ids, unlike the upper-case, type-prefixed ids of the other search
     * providers, so the layout config must use these exact strings.
     */
    class SearchJourneyDataProvider : DisplayElementDataProvider<JourneySearchViewItem> {
        override fun getIconResource(fieldId: String, recordEntity: JourneySearchViewItem?): Int? {
            return when (fieldId) {
                "created_on" -> R.drawable.added_time_16
                "name" -> 0
                "created_by" -> R.drawable.owner_16
                else -> R.drawable.custom_field_16
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: JourneySearchViewItem?,
            view: TextView
        ): String {
            recordEntity!!
            return when (fieldId) {
                "name" -> {
                    recordEntity.name
                }

                "created_on" -> {
                    recordEntity.createdOnDisplayString
                }

                "created_by" -> {
                    recordEntity.createdBy
                }

                else -> "-"
            }

        }
    }

    /**
     * The added-on field shows the creation date when one exists, otherwise the send date.
     */
    class SearchEmailDataProvider : DisplayElementDataProvider<EmailCampaignSearchViewItem> {
        override fun getIconResource(
            fieldId: String,
            recordEntity: EmailCampaignSearchViewItem?
        ): Int? {
            return when (fieldId) {
                "EMAIL_ADDED_ON" -> R.drawable.added_time_16
                "EMAIL_NAME" -> 0
                "EMAIL_CREATED_BY" -> R.drawable.owner_16
                else -> R.drawable.custom_field_16
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: EmailCampaignSearchViewItem?,
            view: TextView
        ): String {
            recordEntity!!
            return when (fieldId) {
                "EMAIL_ADDED_ON" -> {
                    // The null checks look at createdOn and sentOn, but the text is built from
                    // createdDate/createdTime and sentDate/sentTime. A record with neither
                    // createdOn nor sentOn shows an empty string.
                    if (recordEntity.createdOn != null) {
                        view.context.getString(
                            R.string.created_on_param0,
                            recordEntity.createdDate + " " + recordEntity.createdTime
                        )
                    } else if (recordEntity.sentOn != null) {
                        // The sent-on label is concatenated directly with the date, with no
                        // separator added between them.
                        view.context.getString(R.string.sent_on) + recordEntity.sentDate + " " + recordEntity.sentTime
                    } else
                        ""

                }

                "EMAIL_NAME" -> recordEntity.name ?: ""
                "EMAIL_CREATED_BY" -> recordEntity.createdBy ?: ""
                else -> "-"
            }
        }
    }

    /**
     * Every text field falls back to an empty string when its value is null, and unknown field ids
     * get "-".
     */
    class SearchListDataProvider : DisplayElementDataProvider<ListSearchViewItem> {
        override fun getIconResource(fieldId: String, recordEntity: ListSearchViewItem?): Int? {
            return when (fieldId) {
                "LIST_ADDED_ON" -> {
                    R.drawable.added_time_16
                }

                "LIST_CREATED_BY" -> {
                    R.drawable.owner_16
                }

                "LIST_NAME" -> {
                    0
                }

                else -> {
                    R.drawable.custom_field_16
                }
            }
        }

        override fun getText(fieldId: String, recordEntity: ListSearchViewItem?, view: TextView): String {
            recordEntity!!
            return when (fieldId) {
                "LIST_ADDED_ON" -> {
                    recordEntity.createdOn ?: ""
                }

                "LIST_NAME" -> {

                    recordEntity.name ?: ""
                }

                "LIST_CREATED_BY" -> {
                    recordEntity.createdBy ?: ""
                }

                else -> {
                    "-"
                }
            }

        }
    }

    /**
     * The added-on text is built the same way as for SMS search results, joining date and time
     * with " at ".
     */
    class PlannerListDataProvider : DisplayElementDataProvider<PlannerSearchViewItem> {
        override fun getIconResource(
            fieldId: String,
            recordEntity: PlannerSearchViewItem?
        ): Int? {
            return when (fieldId) {

                "PLANNER_ADDED_ON" -> {
                    R.drawable.added_time_16
                }

                "PLANNER_CREATED_BY" -> {
                    R.drawable.owner_16
                }

                "PLANNER_NAME" -> {
                    0
                }

                else -> {
                    R.drawable.custom_field_16
                }
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: PlannerSearchViewItem?,
            view: TextView
        ): String {
            recordEntity!!
            return when (fieldId) {

                "PLANNER_ADDED_ON" -> {
                    // No null fallback is applied here, unlike the name and creator fields.
                    recordEntity.date + " at " + recordEntity.time
                }

                "PLANNER_NAME" -> {

                    recordEntity.name ?: ""
                }

                "PLANNER_CREATED_BY" -> {
                    recordEntity.createdBy ?: ""
                }

                else -> {
                    "-"
                }
            }

        }
    }

    /**
     * The added-on field joins the creation date and time with a single space.
     */
    class SearchSegmentDataProvider : DisplayElementDataProvider<SegmentSearchViewItem> {
        override fun getIconResource(
            fieldId: String,
            recordEntity: SegmentSearchViewItem?
        ): Int? {
            return when (fieldId) {

                "SEGMENT_ADDED_ON" -> {
                    R.drawable.added_time_16
                }

                "SEGMENT_CREATED_BY" -> {
                    R.drawable.owner_16
                }

                "SEGMENT_NAME" -> {
                    0
                }

                else -> {
                    R.drawable.custom_field_16
                }
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: SegmentSearchViewItem?,
            view: TextView
        ): String {
            recordEntity!!
            return when (fieldId) {
                "SEGMENT_ADDED_ON" -> {
                    recordEntity.createdDate + " " + recordEntity.createdTime
                }

                "SEGMENT_NAME" -> {
                    recordEntity.name ?: ""
                }

                "SEGMENT_CREATED_BY" -> {
                    recordEntity.createdBy ?: ""
                }

                else -> {
                    "-"
                }
            }

        }
    }

    /**
     * Same icon scheme as the other search providers. The added-on text is the stored createdOn
     * value, or an empty string if it is null.
     */
    class SearchTagDataProvider : DisplayElementDataProvider<TagSearchViewItem> {
        override fun getIconResource(fieldId: String, recordEntity: TagSearchViewItem?): Int? {
            return when (fieldId) {
                "TAG_ADDED_ON" -> {
                    R.drawable.added_time_16
                }

                "TAG_CREATED_BY" -> {
                    R.drawable.owner_16
                }

                "TAG_NAME" -> {
                    0
                }

                else -> {
                    R.drawable.custom_field_16
                }
            }
        }

        override fun getText(
            fieldId: String,
            recordEntity: TagSearchViewItem?,
            view: TextView
        ): String {
            recordEntity!!
            return when (fieldId) {
                "TAG_ADDED_ON" -> {
                    recordEntity.createdOn ?: ""

                }

                "TAG_NAME" -> {
                    recordEntity.name ?: ""
                }

                "TAG_CREATED_BY" -> {
                    recordEntity.createdBy ?: ""
                }

                else -> {
                    "-"
                }
            }

        }

    }

    /**
     * Turns a gateway constant from SmsCampaignGatewayMapper into the label shown in the GATEWAY
     * field. The match is exact string equality on the constants.
     */
    fun getSmsGateway(gateway: String): String {
        // An unrecognised gateway gets the same label as MARKETING_HUB, so an unknown value shows
        // up as that gateway rather than as an error.
        return when (gateway) {
            SmsCampaignGatewayMapper.MARKETING_HUB -> {
                "MA"
            }

            SmsCampaignGatewayMapper.MI_SMS -> {
                "Mi SMS"
            }

            SmsCampaignGatewayMapper.MSG91 -> {
                "MSG91"
            }

            SmsCampaignGatewayMapper.BULK_SMS -> {
                "Bulk SMS"
            }

            SmsCampaignGatewayMapper.MESSAGE_MEDIA -> {
                "MessageMedia"
            }

            SmsCampaignGatewayMapper.BURST_SMS -> {
                "Burst SMS"
            }

            SmsCampaignGatewayMapper.VONAGE -> {
                "Vonage"
            }

            SmsCampaignGatewayMapper.MESSAGE_BIRD -> {
                "MessageBird"
            }

            SmsCampaignGatewayMapper.CLICKA_TELL -> {
                "Clickatell"
            }

            SmsCampaignGatewayMapper.KALEYRA -> {
                "Kaleyra"
            }

            SmsCampaignGatewayMapper.SMS_MAGIC -> {
                "SMS Magic"
            }

            SmsCampaignGatewayMapper.ELITE_BUZZ -> {
                "ElitBuzz"
            }

            SmsCampaignGatewayMapper.NIMBUS_AD_COM -> {
                "Nimbusadcom"
            }

            SmsCampaignGatewayMapper.TWILIO -> {
                "Twilio"
            }

            SmsCampaignGatewayMapper.RAKUTEN -> {
                "Rakuten"
            }

            else -> {
                "MA"
            }
        }
    }

}
