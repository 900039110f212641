/*
 * Binds a mixed list of planner rows and recent-search rows into a RecyclerView. getItemViewType
 * tags each item as 3 (search history), 102 (planner) or 101 (anything else). onCreateViewCalled
 * builds a SearchHistoryViewHolder for 3 and a display-fields holder for every other type, and
 * onBindCalled fills each holder. Planner rows take their text and icons from
 * plannerListDataProvider, keyed by field id. Its STATUS branch turns the row's status into a
 * rounded, colored tag through PlannerMapperStatus, DisplayStatus and setBackground.
 */
package com.zoho.ma.viewpresenter.planner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.DFStyle
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.databinding.ItemSearchHistoryBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.adapter.DDListAdapterCallback
import com.zoho.ma.viewpresenter.search.SearchFragment
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

import java.util.Locale

/**
 * RecyclerView adapter for displaying a list of [PlannerListUIItem] items.
 *
 * This adapter supports two types of view holders:
 * 1. [BaseDisplayFieldsAdapter.ListViewHolder]: For standard planner items, using
 * the Display Fields framework.
 * 2. [SearchHistoryViewHolder]: For recent search items.
 */
class PlannerListAdapter(
    val context: Context,
    viewItemList: ArrayList<BaseViewItem>,
    config: DisplayElementConstraintLayout.Config,
    callbacks: DDListAdapterCallback,
    private val addDividerBasedOnHeader: Boolean = false,
    /**
     * Custom callback for handling clicks on recent search items.
     * Defaults to a no-op.
     */
    val onSearchHistoryClicked: (Int) -> Unit = {},
) : BaseDisplayFieldsAdapter(viewItemList, callbacks, addDividerBasedOnHeader) {
    // Read only when onCreateViewCalled builds a new display-fields holder, so reassigning it
    // affects holders created afterwards, not ones already bound.
    var config: DisplayElementConstraintLayout.Config = config

    /**
     * Data provider responsible for mapping [PlannerListUIItem] fields to UI components.
     * It handles text formatting, icon resources, and specific styling for statuses.
     */
    private val plannerListDataProvider: DisplayElementDataProvider<PlannerListUIItem> =
        object : DisplayElementDataProvider<PlannerListUIItem> {
            override fun setDataForAction(
                actionId: String,
                displayElementAction: DisplayElementAction,
                recordEntity: PlannerListUIItem?,
            ) {
            }

            override fun setProfileData(
                fieldId: String,
                displayElementProfile: DisplayElementProfile,
                config: DisplayElementProfile.Config,
                recordEntity: PlannerListUIItem?,
            ) {
            }

            /**
             * Returns the drawable resource for a given field ID.
             */
            override fun getIconResource(
                fieldId: String,
                recordEntity: PlannerListUIItem?,
            ): Int? =
                when (fieldId) {
                    "PLANNER_TYPE" -> R.drawable.goal_16
                    "CREATED_BY" -> R.drawable.owner_16
                    "ADDED_ON" -> R.drawable.calendar_16
                    else -> null
                }

            /**
             * Returns the formatted text for a given field ID.
             */
            override fun getText(
                fieldId: String,
                data: PlannerListUIItem?,
                view: TextView,
            ): CharSequence {
                // With null data every field id yields empty text, and the STATUS restyling below
                // is skipped.
                val recordEntity = data ?: return ""
                return when (fieldId) {
                    "PLANNER_NAME" -> recordEntity.plannerName
                    "PLANNER_TYPE" -> recordEntity.plannerType
                    "CREATED_BY" -> recordEntity.userName
                    "ADDED_ON" -> recordEntity.createdDateWithDayMonthYear
                    "STATUS" -> {
                        // Unknown status strings fall back to DRAFT, so "Archived" gives
                        // DisplayStatus.DRAFT with value "Draft".
                        val value = PlannerMapperStatus.getColorMapper(recordEntity.status.value)
                        // run brings ViewUtils into scope so its dpToPx extension can be called on
                        // plain numbers.
                        ViewUtils.run {
                            // Sets 8dp of horizontal and 2dp of vertical padding so the label sits
                            // inside the tag background.
                            view.setPadding(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
                        }
                        // The text appearance is applied before setTextColor, because a style that
                        // defines its own color would otherwise replace the explicit color set
                        // next.
                        view.setTextAppearance(
                            ZohoMarketingGardetia.Fonts.getStyleResId(
                                ZohoMarketingGardetiaTextStyle.caption_medium,
                            ),
                        )
                        view.setTextColor(view.resources.getColor(R.color.sys_content_primary))
                        // The tag's fill and stroke follow the status chosen above.
                        setBackground(view, value.displayStatus)
                        // The label comes from the normalized value rather than the raw status, so
                        // text and color always agree. Locale.ROOT keeps the uppercasing the same
                        // on every device locale.
                        context
                            .getString(PlannerMapperStatus.getI18NString(value.value))
                            .uppercase(Locale.ROOT)
                    }
                    else -> recordEntity.createdBy.toString()
                }
            }
        }

    /**
     * Dynamically updates the background of the status view based on the [DisplayStatus] (color).
     */
    private fun setBackground(
        view: View,
        status: DisplayStatus,
    ) {
        // A new drawable is made on each bind, so rows never share or mutate one background
        // instance.
        val backgroundDocumentCategoryIndicator = GradientDrawable()
        backgroundDocumentCategoryIndicator.apply {
            shape = GradientDrawable.RECTANGLE
            ViewUtils.run {
                // The float overload gives a 4dp corner radius; the stroke below is 1dp wide.
                cornerRadius = 4f.dpToPx()
                // strokeColor and backgroundColor hold color resource ids, so they are resolved
                // through resources here.
                setStroke(1.dpToPx(), view.resources.getColor(status.strokeColor))
            }
            setColor(view.resources.getColor(status.backgroundColor))
        }
        view.background = backgroundDocumentCategoryIndicator
    }

    // Two planner items count as the same here when their plannerId matches; items that are not
    // planner items never do.
    override fun areItemsSame(
        oldItem: BaseViewItem,
        newItem: BaseViewItem,
    ): Boolean =
        oldItem is PlannerListUIItem && newItem is PlannerListUIItem &&
            oldItem.plannerId == newItem.plannerId

    // Uses the same rule as areItemsSame: true only for two planner items with equal plannerId.
    override fun onDiffUtil(
        oldViewItem: BaseViewItem,
        newViewItem: BaseViewItem,
    ): Boolean =
        if (oldViewItem is PlannerListUIItem && newViewItem is PlannerListUIItem) {
            oldViewItem.plannerId == newViewItem.plannerId
        } else {
            false
        }

    // Planner items with equal createdDate values get the same id and so fall under one header.
    override fun getHeaderId(baseViewItem: BaseViewItem): Long {
        if (baseViewItem is PlannerListUIItem) {
            return baseViewItem.createdDate.hashCode().toLong()
        }
        // Non-planner items get NO_POSITION, which is -1 as a Long.
        return RecyclerView.NO_POSITION.toLong()
    }

    override fun onBindCalled(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        when (viewHolder) {
            /**
             * Binds data to the standard list view holder using the mapped [plannerListDataProvider].
             */
            is ListViewHolder -> {
                val listViewHolder = viewHolder as ListViewHolder
                // Only the PLANNER_TYPE field gets this primary text color; all other fields keep
                // the layout's styling.
                val style =
                    DFStyle(
                        textColor = DFColorRes(R.color.sys_primary_default),
                    )
                listViewHolder.layout.apply {
                    updateLayoutStyle(
                        mapOf(
                            "PLANNER_TYPE" to style,
                        ),
                    )
                    // The layout pulls each field's text and icon from plannerListDataProvider for
                    // this row.
                    setData(
                        viewItemList[i] as PlannerListUIItem,
                        plannerListDataProvider,
                    )
                }
            }
            is SearchHistoryViewHolder -> {
                // Only the final row hides its divider. With 5 items, i == 4 hides it and i ==
                // 0..3 show it.
                if (i == viewItemList.size - 1) {
                    viewHolder.divider.inVisible()
                } else {
                    viewHolder.divider.visible()
                }
                // Rows reaching this holder have view type 3, which getItemViewType gives only to
                // SearchHistoryData.
                viewHolder.name.text =
                    (viewItemList[i] as SearchFragment.SearchHistoryData).searchName
            }
        }
    }

    override fun onCreateViewCalled(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == 3) {
            // The holder reports the clicked index, which is passed straight on to
            // onSearchHistoryClicked.
            SearchHistoryViewHolder(
                ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context)),
            ) { index -> onSearchHistoryClicked.invoke(index) }
        } else {
            // Every type other than 3, including 101, gets a display-fields holder built from the
            // current config.
            ListViewHolder(
                DisplayElementHolderItemLayout(parent.context, config),
            )
        }

    // These numbers must match the check in onCreateViewCalled, where only 3 is treated specially.
    override fun getItemViewType(position: Int): Int =
        when (viewItemList[position]) {
            is SearchFragment.SearchHistoryData -> 3
            is PlannerListUIItem -> 102
            else -> 101
        }

    /**
     * Enum representing different visual states of a planner, each with
     * associated background and stroke colors.
     */
    enum class DisplayStatus(val backgroundColor: Int, val strokeColor: Int) {
        /**
         * Each constant pairs a fill color resource with a stroke color resource of the same hue.
         */
        DRAFT(R.color.sys_tags_grey_fill, R.color.sys_tags_grey_stroke),
        PAUSED(R.color.sys_tags_orange_fill, R.color.sys_tags_orange_stroke),
        ACTIVE(R.color.sys_tags_darkblue_fill, R.color.sys_tags_darkblue_stroke),
        COMPLETED(R.color.sys_tags_green_fill, R.color.sys_tags_green_stroke),
    }

    // Pairs the chosen color state with the normalized status string that is used to look up the
    // label.
    data class DisplayStatusWithValue(
        val displayStatus: DisplayStatus,
        val value: String,
    )

    /**
     * Mapper utility object for translating raw planner status strings into
     * UI display properties (color) and localized strings.
     */
    object PlannerMapperStatus {
        /**
         * These are matched exactly and case-sensitively, so "draft" or "ACTIVE" fall to the
         * default branch.
         */
        val DRAFT = "Draft"
        val COMPLETED = "Completed"
        val ACTIVE = "Active"
        val PAUSED = "Paused"

        /**
         * Maps a raw status to its color state and canonical string, defaulting to DRAFT for
         * anything unmatched.
         */
        fun getColorMapper(status: String): DisplayStatusWithValue =
            when (status) {
                DRAFT -> DisplayStatusWithValue(DisplayStatus.DRAFT, DRAFT)
                PAUSED -> DisplayStatusWithValue(DisplayStatus.PAUSED, PAUSED)
                ACTIVE -> DisplayStatusWithValue(DisplayStatus.ACTIVE, ACTIVE)
                COMPLETED -> DisplayStatusWithValue(DisplayStatus.COMPLETED, COMPLETED)
                else -> DisplayStatusWithValue(DisplayStatus.DRAFT, DRAFT)
            }

        /**
         * Returns the string resource for a status, also defaulting to the draft label. getText
         * passes it the already-normalized value.
         */
        fun getI18NString(status: String): Int =
            when (status) {
                DRAFT -> R.string.draft
                PAUSED -> R.string.paused
                ACTIVE -> R.string.active
                COMPLETED -> R.string.completed
                else -> R.string.draft
            }
    }
}
