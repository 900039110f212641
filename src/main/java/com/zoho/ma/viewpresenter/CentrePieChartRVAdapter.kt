/*
 * Shows a row of report cards in a RecyclerView, each holding a pie chart with its legend, a
 * header value, bottom totals and an optional info tooltip. Callers hand over a list through
 * setDetail, updateData or showShimmer; each stores or flags the shared dataList and then notifies
 * positions, and onBindViewHolder draws a shimmer, a no-data view or the chart for each card. Full
 * binds animate the chart, while binds carrying the ITEM_CHANGED payload redraw it in place. Slice
 * colours run on from card to card, so each card's palette offset is the number of legend entries
 * in the cards before it.
 */
package com.zoho.ma.viewpresenter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.ma.R
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.component.chart.CentrePieChartDataListModel
import com.zoho.ma.databinding.ViewReportUserAgentBinding
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.isLandscape
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import com.zoho.ma.viewpresenter.campaignV3.detail.UserAgentItemViewHolder
import com.zoho.ma.viewpresenter.campaignV3.ui.RowStatInfo
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * showBottomView is handed to every view holder, showDivider adds dividers between legend rows,
 * and interactionListener is told about chevron taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CentrePieChartRVAdapter(
    val context: Context,
    val showBottomView: Boolean,
    val showDivider: Boolean = false,
    val interactionListener: CenterPieChartInteractionListener? = null
) : RecyclerView.Adapter<UserAgentItemViewHolder>() {
    /**
     * setDetail and updateData replace this with the caller's own list, so the caller and the
     * adapter share one list and its models.
     */
    private var dataList: ArrayList<CentrePieChartDataListModel> = arrayListOf()
    /**
     * Card width in pixels, worked out once when the adapter is built. A phone takes 75% of the
     * screen, so 1080 px gives 810. A tablet takes 50% in landscape or 75% in portrait of the
     * width left after the nav rail and first pane. Integer division drops any fraction.
     */
    private var itemWidth: Int = kotlin.run {
        if (context.isTablet()) {
            if (context.isLandscape()) {
                ((ViewUtils.getScreenWidth(context) - ViewUtils.convertDpToPixels(R.dimen.nav_rail_width) - ViewUtils.convertDpToPixels(
                    R.dimen.firstPaneWidth)) * 50) / 100
            } else {
                ((ViewUtils.getScreenWidth(context) - ViewUtils.convertDpToPixels(R.dimen.nav_rail_width) - ViewUtils.convertDpToPixels(
                    R.dimen.firstPaneWidth)) * 75) / 100
            }
        } else {
            (ViewUtils.getScreenWidth(context) * 75) / 100
        }

    }

    /**
     * Returns the live list, not a copy.
     */
    val models
        get() = dataList

    /**
     * Walks the palette in a cycle from startIndex and resolves each colour resource to a colour
     * int, one per item. For example, with a 5-colour palette, startIndex 4 and 3 items, it picks
     * palette slots 4, 0 and 1. An empty item list gives an empty result.
     */
    private fun getColorList(
        startIndex: Int,
        list: List<LabelWithPercentageViewItem>,
        colors: List<Int>
    ): MutableList<Int> {
        val colorList = mutableListOf<Int>()
        list.forEachIndexed { index, _ ->
            val colorResId = colors[(startIndex + index) % colors.size]
            val colorInt = context.getColor(colorResId)
            colorList.add(colorInt)
        }
        return colorList
    }

    /**
     * Counts the legend entries in the cards before index, leaving out extraList rows. With cards
     * of 3 and 2 entries, getSize(2) is 5. For index 0 it returns 0.
     */
    private fun getSize(index: Int): Int {
        val list = dataList.take(index)
        var size = 0
        list.forEach {
            size += it.list.size
        }
        return size
    }

    /**
     * Strips every literal % from the title and appends the placeholder_percentage string. A
     * regular-font span is set on the first appended character, so "45%" becomes "45" followed by
     * the styled placeholder. A null or empty title gives an empty builder.
     */
    private fun getTextWithPercent(title: String?): SpannableStringBuilder {
        if (title.isNullOrEmpty()) return SpannableStringBuilder()
        val result = if (title != null && title.contains("%")) title.replace(Regex("%", RegexOption.LITERAL), "") else title
        val spannable = SpannableStringBuilder(result).apply {
            val startPos = length
            append(context.resources.getString(R.string.placeholder_percentage))
            val placeholderFont = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(ZohoMarketingGardetiaTextStyle.primary_regular, context)!!
            setTypeFaceSpan(placeholderFont, startPos, startPos + 1, 0)
        }
        return spannable
    }

    /**
     * Fills a card from its model: header, legend rows, pie slices and bottom totals, then
     * switches it from shimmer or no-data to content. colors needs at least one entry per item in
     * data.list, because it is read by row index. onCreate picks animation over a plain redraw,
     * and isAnimate false leaves the chart's previous data in place.
     */
    private fun showContentView(holder: UserAgentItemViewHolder,
                                data: CentrePieChartDataListModel,
                                onCreate: Boolean,
                                colors: List<Int>,
                                isAnimate:Boolean = true) {
        val entries = ArrayList<PieEntry>()
        entries.clear()
        // The chevron click listener is only set when a chevron image exists.
        holder.campaignHeaderView.expandImage.isVisible = data.chevronImage != null
        data.chevronImage?.let { chevron ->
            holder.campaignHeaderView.setChevronImage(chevron)
            holder.campaignHeaderView.setOnClickListener {
                holder.campaignHeaderView.expandImage.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                interactionListener?.onChevronClicked()
            }
        }
        holder.headerGroup.isVisible = data.headerDetail != null
        // With hidePercentage the header shows the formatted count; otherwise it shows the count
        // with any ".0" suffix trimmed.
        holder.percentageTextView.valueTextView.text = if (data.hidePercentage) {
            data.headerDetail?.count?.getFormattedString(context)
        } else {
            data.headerDetail?.count?.checkAndRemoveDotZeroSuffix()
        }
        holder.percentageTextView.percentSymbolTextView.visibility = if(data.headerDetail?.shouldSHowPercentage == true) VISIBLE else GONE
        holder.percentageTextLabel.text = data.headerDetail?.label

        // Holders are recycled, so the rows from an earlier bind must be removed first, or they
        // would pile up.
        holder.statLayout.removeAllViews()
        var count = 0
        data.list.forEachIndexed { index, item ->
            entries.add(PieEntry(item.count.toFloat()))
            count += item.count.toIntOrNull() ?: 0
            val rowStatInfo = RowStatInfo(context, data.hidePercentage).apply {
                dot.dotColor = colors[index]
                statText.text = item.name
                percentValue.text = if (data.hidePercentage) item.count.getFormattedString(context) else item.percentage?.checkAndRemoveDotZeroSuffix()
                // With showDivider, every row but the last gets a divider.
                divider.isVisible = showDivider && index < data.list.size - 1
            }
            holder.statLayout.addView(rowStatInfo)
        }

        // Extra rows are listed without a dot and get no slice of their own in the chart.
        data.extraList.forEach { item ->
            val atributeRowStatInfo = RowStatInfo(context, data.hidePercentage).apply {
                dot.isGone = true
                statText.text = item.name
                percentValue.text = if (data.hidePercentage) item.count.getFormattedString(context) else item.percentage?.checkAndRemoveDotZeroSuffix()
                divider.isGone = true
                // With no dot shown, the text starts at the row edge and keeps an 8 dp gap at the
                // end.
                statText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.marginStart = 0
                    this.marginEnd = ViewUtils.dpToPx(8)
                }
            }
            holder.statLayout.addView(atributeRowStatInfo)
        }
        val colorList: ArrayList<Int>
        // When nothing counted, for example every item is "0", all slices are dropped and one full
        // grey slice is drawn. Otherwise a non-zero extraCount adds one grey slice after the item
        // slices, with grey appended to the colours.
        if (count == 0) {
            // Nothing counted: draw one full grey slice.
            entries.clear()
            entries.add(PieEntry(100F))
            colorList = arrayListOf(context.getColor(R.color.sys_grey_empty_color))
        } else {
            if(data.extraCount!=0) {
                entries.add(PieEntry(data.extraCount.toFloat()))
                colorList = (colors + listOf(context.getColor(R.color.sys_grey_empty_color))) as ArrayList<Int>
            }
            else colorList = colors as ArrayList<Int>
        }
        if(isAnimate) {
            val dataSet = PieDataSet(entries, "")
            val pieData = PieData(dataSet)
            holder.userAgentChart.apply {
                // The helper gets the colour list computed above, with the grey entries when they
                // apply.
                CampaignDetailChartCustomizationHelper.customizeUserAgentChart(context, dataSet, pieData, holder.userAgentChart, colorList)
                this.data = pieData
            }
            // The full bind passes onCreate true and animates the slices over 800 ms; the payload
            // bind only redraws.
            if (onCreate) {
                holder.userAgentChart.animateY(800)
            } else {
                holder.userAgentChart.invalidate()
            }
        }
        holder.userAgentConstraintLayout.isVisible = true
        holder.noReportView.isVisible = false
        holder.shimmerFrameLayout.apply {
            stopShimmer()
            visibility = GONE
        }
        holder.userAgentChart.visible()
        holder.userAgentConstraintLayout.visible()
        val bottomViewItems = data.centrePieChartBottomViewItems
        with(holder) {
            // Without a second title, the first title gets the percent placeholder; with one, the
            // first is shown as it is. An empty, non-null second title still makes the second
            // value visible, holding an empty builder.
            totalStateValue1.text = if (bottomViewItems?.secondTitleText.isNullOrEmpty()) {
                getTextWithPercent(bottomViewItems?.firstTitleText)
            } else {
                bottomViewItems?.firstTitleText
            }
            totalStateTitle1.text = bottomViewItems?.firstDescText
            if(bottomViewItems?.secondTitleText==null)
                totalStateValue2.gone()
            else {
                totalStateValue2.visible()
                totalStateValue2.text = getTextWithPercent(bottomViewItems?.secondTitleText)
            }
            if(bottomViewItems?.secondDescText==null)
                totalStateTitle2.gone()
            else {
                totalStateTitle2.visible()
                totalStateTitle2.text = bottomViewItems?.secondDescText
            }

            // The tooltip view is shown and its Compose content is set only when the header has a
            // tooltip label.
            data.headerDetail?.tooltipLabel?.let { tooltipLabel ->
                holder.toolTipView.isVisible = true
                holder.toolTipView.setContent {
                    ToolTipContent(holder.toolTipView, tooltipLabel)
                }
            }
        }
    }

    /**
     * Notifies each position with no payload, so each card takes the full, animated bind.
     */
    private fun updateContent(){
        dataList.forEachIndexed { index, data ->
            notifyItemChanged(index)
        }
    }

    /**
     * Swaps the shimmer and chart area for the no-data view.
     */
    private fun showNoReportView(holder: UserAgentItemViewHolder) {
        holder.noReportView.visible()
        holder.noReportView.setNoDataView()
        holder.userAgentConstraintLayout.isGone = true
        holder.shimmerFrameLayout.apply {
            stopShimmer()
            visibility = GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Takes the new list and announces the cards past the shorter of the old and new lists as
     * removed or inserted.
     */
    private fun replaceList(dataList: ArrayList<CentrePieChartDataListModel>) {
        val oldSize = this.dataList.size
        this.dataList = dataList
        // For example, an old size of 5 and a new size of 2 notify positions 2 to 4 as removed.
        if (oldSize > dataList.size) notifyItemRangeRemoved(dataList.size, oldSize - dataList.size)
        if (dataList.size > oldSize) notifyItemRangeInserted(oldSize, dataList.size - oldSize)
    }

    /**
     * Keeps the given list itself, not a copy. Cards past the shorter of the old and new lists are
     * notified as removed or inserted, then each position in the new list as changed.
     */
    fun setDetail(dataList: ArrayList<CentrePieChartDataListModel>) {
        // Size changes are announced before the change notifications, so every changed position
        // exists in the adapter's new count.
        replaceList(dataList)
        updateContent()
    }

    /**
     * Sets the flag on the shared models in place. Nothing in this class clears it, so later data
     * must arrive with showShimmer false to show charts.
     */
    fun showShimmer() {
        dataList.forEach {
            it.showShimmer = true
        }
        updateContent()
    }

    /**
     * Sends ITEM_CHANGED so cards already shown take the payload bind, which does not animate.
     * Added cards get the full bind.
     */
    fun updateData(dataList: ArrayList<CentrePieChartDataListModel>) {
        // Inserted positions get both an insert and a payload change notice.
        replaceList(dataList)
        dataList.forEachIndexed { index, item ->
            notifyItemChanged(index,ITEM_CHANGED)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAgentItemViewHolder {
        val binding = ViewReportUserAgentBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return UserAgentItemViewHolder(binding, showBottomView)
    }

    /**
     * Every card gets itemWidth and a 10 dp start gap, except the first. Shimmer comes before the
     * empty-list check, so a shimmering card with no items still shimmers. Shimmer and no-data
     * cards wrap their content, while chart cards fill the parent's height.
     */
    override fun onBindViewHolder(holder: UserAgentItemViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as LayoutParams
        layoutParams.width = itemWidth
        layoutParams.setMargins(if (position != 0) ViewUtils.dpToPx(10) else 0, 0, 0, 0)
        val data = dataList[position]
        holder.campaignHeaderView.headerTextView.text = data.label
        when {
            data.showShimmer -> {
                holder.shimmerFrameLayout.visible()
                holder.userAgentChart.gone()
                holder.userAgentConstraintLayout.gone()
                holder.noReportView.gone()
                holder.campaignHeaderView.expandImage.isVisible = false
                layoutParams.height = LayoutParams.WRAP_CONTENT
            }
            data.list.isEmpty() -> {
                showNoReportView(holder)
                holder.campaignHeaderView.expandImage.isVisible = false
                layoutParams.height = LayoutParams.WRAP_CONTENT
            }
            else -> {
                layoutParams.height = LayoutParams.MATCH_PARENT
                // Colours continue after the entries of the preceding cards.
                val startIndex = if (position == 0) 0 else getSize(position)
                val colorList: MutableList<Int> = getColorList(
                    startIndex,
                    data.list,
                    CentrePieChartCardView.getColors()
                )
                showContentView(holder, data, true, colorList)
            }
        }
        // Setting the params again makes the width, height and margin changes take effect.
        holder.itemView.layoutParams = layoutParams
    }

    override fun onBindViewHolder(
        holder: UserAgentItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base class falls through to the full bind above. Any payload skips
        // the sizing, the header label and the shimmer and empty checks and goes straight to
        // content. An empty list there ends up as the grey full slice.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            val startIndex = if (position == 0) 0 else getSize(position)
            val data = dataList[position]
            val colorList: MutableList<Int> = getColorList(
                startIndex,
                data.list,
                CentrePieChartCardView.getColors()
            )
            showContentView(holder, data, false, colorList)
        }
    }

    /**
     * Hosts the info icon inside a TooltipBox. User input is disabled on the box, so the tooltip
     * opens only through the icon's click handler.
     */
    @Composable
    private fun ToolTipContent(
        view: ComposeView,
        tooltipText: String
    ) {
        val tooltipState = rememberTooltipState()
        val scope = rememberCoroutineScope()
        val hapticFeedback = LocalHapticFeedback.current
        val style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
            view.context,
            ZohoMarketingGardetiaTextStyle.secondary_regular
        )

        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(spacingBetweenTooltipAndAnchor = 8.dp),
            tooltip = {
                PlainTooltipContent(
                    text = tooltipText,
                    style = style
                )
            },
            state = tooltipState,
            focusable = false,
            enableUserInput = false,
            content = { InfoIcon(scope, hapticFeedback, tooltipState) }
        )
    }

    @Composable
    private fun InfoIcon(
        scope: CoroutineScope,
        hapticFeedback: HapticFeedback,
        tooltipState: TooltipState
    ) {
        // Keyed on its inputs, so the click lambda is rebuilt only when the scope, haptics or
        // tooltip state change.
        val onIconClick: () -> Unit = remember(scope, hapticFeedback, tooltipState) {
            { onInfoIconClick(scope, hapticFeedback, tooltipState) }
        }

        Icon(
            painter = painterResource(R.drawable.info_24),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clickable(onClick = onIconClick),
            tint = colorResource(R.color.sys_content_secondary)
        )
    }

    /**
     * show() is a suspend call, so the haptic tick and the tooltip run in a coroutine on the
     * composition's scope.
     */
    private fun onInfoIconClick(
        scope: CoroutineScope,
        hapticFeedback : HapticFeedback,
        tooltipState : TooltipState
    ) {
        scope.launch {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            tooltipState.show()
        }
    }

    /**
     * White text with 4 dp horizontal and 8 dp vertical padding inside the tooltip bubble.
     */
    @Composable
    private fun TooltipText(
        tooltipText: String,
        style: TextStyle
    ) {
        Text(
            text = tooltipText,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            color = colorResource(R.color.fallback_white),
            style = style
        )
    }

    /**
     * Written as a TooltipScope extension because PlainTooltip needs that receiver. The bubble is
     * capped at 250 dp wide and inset 16 dp at the start.
     */
    @Composable
    private fun TooltipScope.PlainTooltipContent(
        text: String,
        style: TextStyle
    ) {
        PlainTooltip(
            modifier = Modifier.padding(start = 16.dp).widthIn(max = 250.dp),
            caretSize = TooltipDefaults.caretSize,
            shape = RoundedCornerShape(8.dp),
            containerColor = colorResource(R.color.ref_tooltip_dark)
        ) {
            TooltipText(text, style)
        }
    }

    private fun hideToolTip(holder: UserAgentItemViewHolder) {
        holder.toolTipView.isGone = true
    }

    companion object {
        /**
         * Only whether payloads is empty is checked, so the value itself is never compared.
         */
        const val ITEM_CHANGED = "item_changed"
    }
}
