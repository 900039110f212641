/*
 * Feeds a RecyclerView of campaigns from a CampaignListData whose viewItemList mixes grouping,
 * campaign, dummy and load-more items, and builds compact, card or full-card rows according to
 * ListType. The same list also answers the section-header and divider decorations. Campaign items
 * are grouped by the month and year of their created or modified time, chosen by sortByType.
 * Landscape layouts other than full card are treated as two columns when neighbours are compared.
 * A LoadMoreController made in init asks the OnLoadMoreListener for more records, and swapItems
 * replaces data, layout type and sort together, resets that controller and redraws rows and
 * decorations.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.components.ColoredBorderedBadge
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.RecyclerViewSectionHeaderDecoration
import com.zoho.campaigns.components.StatusDotView
import com.zoho.campaigns.components.charts.CampaignBarChart
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem
import com.zoho.campaigns.viewpresenter.campaign.CampaignPreviewImageLoader
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import java.util.Calendar

/**
 * Besides adapting the list, it is the callback for both the divider and the section-header
 * decorations, so one position index drives rows, headers and dividers alike.
 */
class CampaignListRecyclerViewWithoutStickyHeaderAdapter(private val context: Context,
                                               val recyclerView : RecyclerView,
                                               private var campaignListData: CampaignListData,
                                               private var listType : ListType = ListType.COMPACT,
                                               private var sortByType: SortByType,
                                               private val campaignListCallbacks : CampaignListRecyclerViewAdapterCallbacks,
                                               private val onLoadMoreListener: OnLoadMoreListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CustomDividerItemDecoration.CustomDividerCallback,
    RecyclerViewSectionHeaderDecoration.RecyclerViewSectionHeaderCallback
{
  // Pixel size used in two ways: halved for the top padding of card lists, and as the vertical
  // margin of grouping rows.
  val margin16dp = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
  // Read once in init and used only when binding full-card rows; hasHeader and hasDivider query
  // the orientation again on every call instead.
  var isLandscape : Boolean
  // Its isLoadMoreAvailable decides whether the load-more row shows a progress bar or the record
  // count; swapItems refreshes it from the new data.
  private val loadMoreController : LoadMoreController
  // Distinct view-type ids returned by getItemViewType. The three campaign ids all lead
  // onCreateViewHolder to the holder for the current listType.
  companion object {
    const val VIEW_ITEM_GROUPING : Int = 1000
    const val VIEW_ITEM_CAMPAIGN : Int = 1001
    const val VIEW_ITEM_DUMMY : Int = 1002
    const val VIEW_ITEM_LOAD_MORE : Int = 1003
    const val VIEW_ITEM_CAMPAIGN_CARD : Int = 1004
    const val VIEW_ITEM_CAMPAIGN_FULL_CARD : Int = 1005
  }
  // Chooses the campaign row layout, the list's top padding and the grouping-row margins.
  enum class ListType {
    COMPACT,
    CARD,
    FULL_CARD
  }
  init {
    DebugUtil.logD(campaignListData.isLoadMoreAvailable.toString(), "getCampaigns")
    // RecyclerView only accepts this change while the adapter has no registered observers, which
    // holds here in init, before the adapter is attached.
    setHasStableIds(true)
    val layoutPadding = context.resources.getDimensionPixelSize(R.dimen.campaignListRecyclerViewPaddingStartEnd)
    // Card layouts get a top padding of half of margin16dp; the compact list starts flush with the
    // top.
    if(listType == ListType.CARD || listType == ListType.FULL_CARD){
      recyclerView.setPadding(layoutPadding, margin16dp/2, layoutPadding, 0)
    }else {
      recyclerView.setPadding(layoutPadding, 0, layoutPadding, 0)
    }
    isLandscape = AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
    // The qualified this reads campaignListData at call time, so after swapItems the new data's
    // originalRecordCount is sent.
    loadMoreController = LoadMoreController(recyclerView, this.campaignListData.isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback{
      override fun onLoadMore() {
        onLoadMoreListener.onLoadMore(this@CampaignListRecyclerViewWithoutStickyHeaderAdapter.campaignListData.originalRecordCount)
      }
    })
  }

  // Campaign rows use the hash of the campaign key as their stable id. Grouping, dummy and
  // load-more items all return -1.
  override fun getItemId(position: Int): Long {
    return when (val viewItem = campaignListData.viewItemList[position] as BaseViewItem) {
      is CampaignViewItem -> {
        viewItem.campaign.key.hashCode().toLong()
      }
      else -> -1
    }
  }

  // In two-column landscape, positions 0 and 1 always get a header. Any later position gets one
  // when its header id differs from either of the two before it. With ids A,B,B, position 2
  // differs from position 0, so both items in the first row of section B are marked. Otherwise the
  // position is compared with the one before it only; for position 0 this compares against
  // getHeaderId(-1), which is -1.
  override fun hasHeader(childPosition: Int): Boolean {
    var hasHeader = false;
    if(AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE && listType != ListType.FULL_CARD) {
      //2 columns In landscape
      //if header changed for one row or two row, that section headerView must be display
      if (childPosition == 0 || childPosition == 1) {
        hasHeader = true
      } else {
        val rowHeaderId: Long = getHeaderId(childPosition)
        val rowHeaderAboveTheItsId: Long = getHeaderId(childPosition - 1)
        val rowHeaderTwoRowAboveTheItsId: Long = getHeaderId(childPosition - 2)
        hasHeader = rowHeaderId != rowHeaderAboveTheItsId || rowHeaderId != rowHeaderTwoRowAboveTheItsId}
    }else
      hasHeader = getHeaderId(childPosition) != getHeaderId(childPosition - 1)
    return hasHeader
  }

  // Out-of-range positions and NO_POSITION return -1, the same value as any non-campaign item. For
  // campaigns the id is the hash of "month year" from Calendar, where the month is zero-based, so
  // a March time yields a string starting with "2 ". All campaigns in one month of one year share
  // an id.
  override fun getHeaderId(childPosition: Int): Long {
    if (childPosition >= campaignListData.viewItemList.size || childPosition == RecyclerView.NO_POSITION)
      return RecyclerView.NO_POSITION.toLong()
    return when (val viewItem = campaignListData.viewItemList[childPosition] as BaseViewItem) {
      is CampaignViewItem -> {
        val calendar = Calendar.getInstance()
        // When the sort is not by creation time, modifiedTimeInMillis must be non-null, or the !!
        // throws.
        calendar.timeInMillis = if(sortByType == SortByType.RECENTLY_CREATED) viewItem.campaign.createdTimeInMillis else viewItem.campaign.modifiedTimeInMillis!!
        (calendar.get(Calendar.MONTH).toString()+ " "+calendar.get(Calendar.YEAR).toString()).hashCode().toLong()
      }
      else -> -1
    }
  }

  // The decoration draws headers with the same grouping row and margins that the list itself uses.
  override fun createSectionHeaderViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
    return GroupingItemViewHolder(LayoutInflater.from(context), parent as ViewGroup, listType)
  }

  // The header text comes from the created or modified date, picked by sortByType exactly as in
  // getHeaderId so that text and grouping agree, passed with the two patterns to DateTimeUtil. A
  // non-campaign item leaves the text unchanged.
  override fun bindSectionHeaderView(sectionHeaderViewHolder: RecyclerView.ViewHolder, childPosition: Int) {
    val view = sectionHeaderViewHolder as GroupingItemViewHolder
    when (val viewItem = campaignListData.viewItemList[childPosition] as BaseViewItem) {
      is CampaignViewItem -> {
        view.createdDate.text =  DateTimeUtil.getDateInSpecificPattern(
            "dd MMM yyyy",
            "MMM yyyy",
            if(sortByType == SortByType.RECENTLY_CREATED) viewItem.campaign.createdDate else viewItem.campaign.modifiedDate!!
        )
      }
    }
  }

  // Positions past the end always report a divider. Otherwise a divider is drawn only when the
  // following items share this item's header id.
  override fun hasDivider(childAdapterPosition : Int): Boolean{
    if(childAdapterPosition >= campaignListData.viewItemList.size){
      return true
    }
    // Two-column case: the next item and the one two below must both match. With ids A,A followed
    // by the end of the list, position 0 matches A, and the -1 found two below is treated as A, so
    // it gets a divider. Position 1 sees -1 next, which does not match, so it gets none.
    if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE && listType != ListType.FULL_CARD) { //2 columns In landscape
      val rowHeaderId: Long = getHeaderId(childAdapterPosition)
      val rowHeaderBIUhasId: Long = getHeaderId(childAdapterPosition + 1)
      val rowHeaderTwoCBelowTheiragainItsId: Long = getHeaderId(childAdapterPosition + 2)
      var hasDivider = false

      //Divider only when the items below share this item's header (a missing item counts as sharing it)
      val condition1 = rowHeaderId == rowHeaderBIUhasId
      hasDivider = condition1

      if (condition1) {
        val condition2 =
          rowHeaderId == if (rowHeaderTwoCBelowTheiragainItsId == -1L) rowHeaderId else rowHeaderTwoCBelowTheiragainItsId
        if (condition2)
          hasDivider = true
        else hasDivider = false
      }
      return hasDivider
    } else {
      // Single-column case: a divider appears unless the next item starts a new month or is not a
      // campaign.
      val rowHeaderId: Long = getHeaderId(childAdapterPosition)
      val rowBelowItsId: Long = getHeaderId(childAdapterPosition + 1)
      return rowHeaderId == rowBelowItsId
    }
  }

  override fun getItemCount(): Int {
    return campaignListData.viewItemList.size
  }

  // getItemViewType only returns the companion constants, so the else branch is not reached.
  // Campaign types are resolved again through listType, which swapItems keeps in step with the
  // view types.
  override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(context)
    return when(itemViewType){
      VIEW_ITEM_GROUPING -> GroupingItemViewHolder(inflater, parent, listType)
      VIEW_ITEM_CAMPAIGN, VIEW_ITEM_CAMPAIGN_CARD, VIEW_ITEM_CAMPAIGN_FULL_CARD -> {when(listType){

        ListType.COMPACT -> CampaignCompactItemViewHolder(inflater, parent)
        ListType.CARD -> CampaignCardItemViewHolder(inflater, parent)
        ListType.FULL_CARD -> CampaignFullCardItemViewHolder(inflater, parent)
      }}
      VIEW_ITEM_DUMMY -> DummyViewHolder(inflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false))
      VIEW_ITEM_LOAD_MORE -> LoadMoreItemViewHolder(inflater, parent)
      else -> null
    }!!
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // A local copy keeps a single data snapshot for the whole bind.
    val campaignListData = this.campaignListData
    when (viewHolder) {
      is CampaignItemViewHolder -> {
        val campaign = (campaignListData.viewItemList[position] as CampaignViewItem).campaign
        // The type string "abtesting" marks A/B campaigns, which show the A/B icon.
        val isAbCampaign = campaign.type == "abtesting"
        viewHolder.name.text = campaign.name
        CampaignStatusHelper.setCampaignStatusOnBadge(context , campaign.campaignStatus, viewHolder.campaignStatusBadge)

        if(isAbCampaign) viewHolder.abCampaignImageView.visible()
        else viewHolder.abCampaignImageView.gone()

        // Every branch sets visibility explicitly because holders are recycled between campaigns.
        // advancedCampaignType takes priority; otherwise an "rss_campaign" type gets its own icon;
        // otherwise the icon is hidden.
        if(campaign.advancedCampaignType!=null) {
          viewHolder.advancedCampaignImageView.visible()
          CampaignListHelper.setAdvancedCampaignIcon(campaign.advancedCampaignType!!, viewHolder.advancedCampaignImageView)
        }else if(campaign.type=="rss_campaign"){
          viewHolder.advancedCampaignImageView.visible()
          CampaignListHelper.setAdvancedCampaignIcon("rss_campaign", viewHolder.advancedCampaignImageView)
        }
        else viewHolder.advancedCampaignImageView.gone()

        // The preview is requested on every bind through the injected loader. previewImageView is
        // nullable because findViewById returns null when the layout lacks that view.
        if(viewHolder is CampaignCompactItemViewHolder){
          viewHolder.previewImageView?.let {  previewImageView ->
            Injection.provideCampaignPreviewLoader(previewImageView.context)
              .getCampaignPreview(previewImageView.context,campaign.key, previewImageView)
          }

          // The dot follows the same condition that shows either the A/B icon or the advanced
          // icon.
          if(isAbCampaign || campaign.advancedCampaignType != null || campaign.type=="rss_campaign"){
            (viewHolder as CampaignCompactItemViewHolder).dot.visibleIfNot()
          } else{
            (viewHolder as CampaignCompactItemViewHolder).dot.goneIfNot()
          }
        }
        else if(viewHolder is CampaignCardItemViewHolder){
          viewHolder.previewImageView?.let {  previewImageView ->
            Injection.provideCampaignPreviewLoader(previewImageView.context)
              .getCampaignPreview(previewImageView.context,campaign.key, previewImageView)
          }
          // Percentages and their labels are shown only when a quick report exists and are hidden
          // otherwise, so a recycled card does not keep an earlier campaign's numbers.
          if (campaign.campaignQuickReport != null) {
            campaign.campaignQuickReport?.let {
              viewHolder.openPercent.visible()
              viewHolder.clickPercent.visible()
              viewHolder.openPercentageLabel.visible()
              viewHolder.clickPercentageLabel.visible()
              // Each text is the report value followed by a percent sign.
              viewHolder.openPercent.text = "${it.openedPercent}%"
              viewHolder.clickPercent.text = "${it.clickedPercent}%"
            }
          } else {
            viewHolder.openPercent.gone()
            viewHolder.clickPercent.gone()
            viewHolder.openPercentageLabel.gone()
            viewHolder.clickPercentageLabel.gone()
          }

          if(isAbCampaign || campaign.advancedCampaignType != null || campaign.type=="rss_campaign"){
            (viewHolder as CampaignCardItemViewHolder).dot.visibleIfNot()
          } else{
            (viewHolder as CampaignCardItemViewHolder).dot.goneIfNot()
          }

        } else if(viewHolder is CampaignFullCardItemViewHolder){
          // Full cards show the preview only in landscape, judged by isLandscape as captured when
          // the adapter was built.
          if(isLandscape){
            viewHolder.previewCardView.visible()
            viewHolder.previewImageView?.let {  previewImageView ->
              Injection.provideCampaignPreviewLoader(previewImageView.context)
                .getCampaignPreview(previewImageView.context,campaign.key, previewImageView)
            }
          }
          else   viewHolder.previewCardView.gone()

          if (campaign.campaignQuickReport != null) {
            campaign.campaignQuickReport?.let {
              // Four bars at x = 0 to 3, in the order delivered, opened, clicked and bounced. The
              // formatter below maps each x back to its label by index.
              val values: MutableList<BarEntry> = mutableListOf()
              it.deliveredPercent.let { y -> values.add(BarEntry(0f, y.toFloat())) }
              it.openedPercent.let { y -> values.add(BarEntry(1f, y.toFloat())) }
              it.clickedPercent.let { y -> values.add(BarEntry(2f, y.toFloat())) }
              it.bouncedPercent.let { y -> values.add(BarEntry(3f, y.toFloat())) }

              val barDataSet = BarDataSet(values, "BarDataSet")

              viewHolder.campaignChart.setPropertiesAndDataForRecentSentCampaignChart(
                  barDataSet,
                  object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                      // An axis value of 2.0 becomes 2 and gives the clicked label. Any value
                      // outside 0 to 3 gives an empty string.
                      return when(value.toInt()){
                        0-> context.getString(R.string.campaigns_detailsview_report_delivered)
                        1-> context.getString(R.string.widget_label_opened)
                        2-> context.getString(R.string.widget_label_clicked)
                        3-> context.getString(R.string.mailinglist_detailview_label_bounces)
                        else->""
                      }
                    }
                  })
              viewHolder.campaignChart.visible()
              viewHolder.campaignChart.animate()
            }
          } else {
            // Without a report the chart is hidden, so a recycled card does not show an earlier
            // campaign's bars.
            viewHolder.campaignChart.gone()
          }
        }
      }
      is GroupingItemViewHolder -> {
        val groupingViewItem = campaignListData.viewItemList[position] as GroupingViewItem
        (viewHolder as GroupingItemViewHolder).createdDate.tag = position
        viewHolder.createdDate.text = groupingViewItem.value
      }
      is LoadMoreItemViewHolder -> {
        // While more pages can load, the row shows only the progress bar. Once none remain, it
        // shows the original record count instead.
        if(loadMoreController.isLoadMoreAvailable){
          (viewHolder as LoadMoreItemViewHolder).progressBar.visible()
          viewHolder.recordCount.gone()
        }else{
          (viewHolder as LoadMoreItemViewHolder).progressBar.gone()
          viewHolder.recordCount.visible()
          viewHolder.recordCount.text = "${campaignListData.originalRecordCount} Campaigns"
        }
      }
    }
  }

  // Campaign items map to the view type of the current listType. Any unrecognised view item falls
  // back to the dummy row.
  override fun getItemViewType(position: Int): Int {
    return when(val viewItem = campaignListData.viewItemList[position] as BaseViewItem) {
      is GroupingViewItem -> VIEW_ITEM_GROUPING
      is CampaignViewItem -> when(listType) {
        ListType.COMPACT -> VIEW_ITEM_CAMPAIGN
        ListType.CARD -> VIEW_ITEM_CAMPAIGN_CARD
        ListType.FULL_CARD -> VIEW_ITEM_CAMPAIGN_FULL_CARD
      }
      is DummyViewItem -> VIEW_ITEM_DUMMY
      is LoadMoreViewItem -> VIEW_ITEM_LOAD_MORE
      else -> VIEW_ITEM_DUMMY
    }
  }

  // Fields are assigned before notifyDataSetChanged so that rebinding reads the new data, layout
  // type and sort. isLoading is cleared so that the next scroll can request more. Decorations are
  // invalidated because headers and dividers depend on the data and on sortByType.
  fun swapItems(campaignListData: CampaignListData, listType: ListType, sortByType: SortByType) {
    this.listType = listType
    this.campaignListData = campaignListData
    this.sortByType = sortByType
    loadMoreController.isLoadMoreAvailable = campaignListData.isLoadMoreAvailable
    loadMoreController.isLoading = false
    notifyDataSetChanged()
    recyclerView.invalidateItemDecorations()
  }

  // Click callbacks for grouping rows and campaign rows.
  interface CampaignListRecyclerViewAdapterCallbacks{
    fun onGroupingViewItemClicked(position: Int)
    fun onCampaignListItemCLicked(campaign: Campaign, itemView: View)

  }

  // Serves both as an ordinary grouping row and as the decoration's section header. Its click
  // handler has an empty body.
  inner class GroupingItemViewHolder(layoutInflater: LayoutInflater,
                                     parent: ViewGroup, listType: ListType)
    : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_grouping, parent, false)), View.OnClickListener {
    val createdDate : TextView = itemView.findViewById(R.id.createdDate)
    override fun onClick(v: View) {
    }

    init {
      // Compact lists use the full margin16dp above and below the date; card layouts use half of
      // it.
      val clParams =  createdDate.layoutParams as ConstraintLayout.LayoutParams
        when(listType){
        ListType.COMPACT ->{
          clParams.topMargin = margin16dp
          clParams.bottomMargin = margin16dp
        }
        ListType.CARD,ListType.FULL_CARD  ->{
          clParams.topMargin = margin16dp / 2
          clParams.bottomMargin = margin16dp / 2
        }
      }
        createdDate.layoutParams = clParams
      itemView.setOnClickListener(this)
    }
  }

  // Holds the views common to the three campaign layouts. Only previewImageView is nullable; the
  // other lookups are typed non-null, so each of the three layouts must contain those views.
  abstract inner  class CampaignItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId,parent,false)), View.OnClickListener {
    val name: TextView = itemView.findViewById(R.id.campaignNameTextView)
    val date: TextView = itemView.findViewById(R.id.campaignDateTextView)
    val campaignStatusBadge: ColoredBorderedBadge = itemView.findViewById(R.id.campaignStatusBadge)
    val abCampaignImageView: ImageView = itemView.findViewById(R.id.abCampaignImageView)
    val advancedCampaignImageView: ImageView = itemView.findViewById(R.id.advancedCampaignImageView)
    val previewImageView: ImageView? =  itemView.findViewById(R.id.previewImageView)
    val previewCardView: CardView = itemView.findViewById(R.id.previewCardView)
  }

  // The compact row listens for clicks on its whole itemView.
  inner class CampaignCompactItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CampaignItemViewHolder(layoutInflater, parent, R.layout.row_campaign_compact) {
    init{
      itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
      onCampaignClicked(adapterPosition)
    }

    val dot : StatusDotView = itemView.findViewById(R.id.dot2)

  }

  // Card rows listen on main_frame rather than on the whole itemView.
  inner class CampaignCardItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CampaignItemViewHolder(layoutInflater, parent, R.layout.row_campaign_border_card) {
    val dot : StatusDotView = itemView.findViewById(R.id.dot2)
    override fun onClick(v: View) {onCampaignClicked(adapterPosition)}
    val card : ConstraintLayout = itemView.findViewById(R.id.main_frame)
    val openPercent : TextView = itemView.findViewById(R.id.openedPercentage)
    val clickPercent : TextView = itemView.findViewById(R.id.clickedPercentage)
    val openPercentageLabel : TextView = itemView.findViewById(R.id.openedPercentageLabel)
    val clickPercentageLabel : TextView = itemView.findViewById(R.id.clickedPercentageLabel)
    init{
      card.setOnClickListener(this)
    }
  }

  // Full-card rows also listen on main_frame. The chart is bound only when a quick report exists.
  inner class CampaignFullCardItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CampaignItemViewHolder(layoutInflater, parent, R.layout.row_campaign_full_card) {

    override fun onClick(v: View) {
      onCampaignClicked(adapterPosition)
    }
    val card : ConstraintLayout = itemView.findViewById(R.id.main_frame)
    init {
      card.setOnClickListener(this)
    }
    val campaignChart: CampaignBarChart = itemView.findViewById(R.id.row_campaign_bar_chart)
  }

  inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

  // A click whose position is NO_POSITION is ignored. Any other position is cast to
  // CampaignViewItem, so only campaign holders call this.
  private fun onCampaignClicked(adapterPosition: Int) {
    if(adapterPosition != RecyclerView.NO_POSITION){
      val campaign = (campaignListData.viewItemList[adapterPosition] as CampaignViewItem).campaign

    }
  }
}
