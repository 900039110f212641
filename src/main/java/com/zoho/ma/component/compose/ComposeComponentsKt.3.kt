package com.zoho.ma.component.compose

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHolderItemLayout
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.ma.R
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.component.DividerView
import com.zoho.ma.ktextensions.getPlusMoreData
import com.zoho.ma.ktextensions.shimmerEffect
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.ma.viewpresenter.PlusMoreData

/**
 * Renders a card whose content is a list of display elements with a plus-more view.
 *
 * @param T the type of data items.
 * @param headerDetails Header configuration of the card.
 * @param config the layout config of item in PlusMore view.
 * @param dataList State holding a list of data items.
 * @param dataProvider the field provider of DisplayElementDataProvider.
 * @param data PlusMoreRequestData
 */
@Composable
fun <T : Any> DDCardView(
    headerDetails: HeaderDetails,
    config: DisplayElementConstraintLayout.Config,
    dataList: State<DataState<List<T>>>,
    dataProvider: DisplayElementDataProvider<T>,
    data: PlusMoreRequestData = PlusMoreRequestData(true, 5, 2)
) {
    CampaignsCardView(headerDetails) {
        when (val dataState = dataList.value) {
            is DataState.Success -> {
                // A null or empty list shows the "no report generated" empty state instead of an
                // empty card.
                if (dataState.data.isNullOrEmpty()) {
                    EmptyState(data = NoReportGeneratedError(null).toEmptyStateData())
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The not-null assertion cannot fail here, because the isNullOrEmpty check
                        // above already sent null and empty lists to the empty state.
                        val plusMoreData = dataState.data!!.getPlusMoreData(data)
                        // Compose runs this factory only when the view is first created, so the
                        // rows are built from the plusMoreData of that first composition.
                        AndroidView(
                            factory = { context ->
                            plusMoreLayout(plusMoreData, config, dataProvider, context)
                        })

                        // The divider appears only when more items exist, separating the shown
                        // rows from the plus-more control below.
                        if (plusMoreData.isMoreAvailable) ViewDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                        )
                        PlusMoreComposable(plusMoreData, Modifier.padding(vertical = 12.dp, horizontal = 16.dp))
                    }
                }
            }

            is DataState.Loading -> {
                // While loading, a fixed 200dp shimmer box holds the card's space so the layout
                // does not jump when data arrives.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .shimmerEffect()
                ) {

                }
            }

            is DataState.FullScreenError -> {
                // Full-screen errors are shown inside the card through their own empty-state
                // mapping.
                EmptyState(data = dataState.toEmptyStateData())
            }

            else -> {}
        }
    }
}

/**
 * Builds one vertical LinearLayout holding one DisplayElementHolderItemLayout per item in
 * listToShow; an empty listToShow gives an empty layout.
 */
private fun <T> plusMoreLayout(plusMoreData: PlusMoreData<T>, config: DisplayElementConstraintLayout.Config, provider: DisplayElementDataProvider<T>, context: Context): LinearLayout {
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        plusMoreData.listToShow.forEachIndexed { index, item ->
            val appCompatTextView = DisplayElementHolderItemLayout(context, config).apply {
                setData(item, provider)
            }

            addView(appCompatTextView)

            // A divider goes after every row except the last, so rows are only separated, never
            // trailed; for example, 3 items give 3 rows and 2 dividers.
            if (index != plusMoreData.listToShow.size - 1) {
                val divider = DividerView(context)
                addView(divider)
            }
        }
    }
}

@Composable
fun DetailCountStat(dataState: DataState<List<String?>?>,
                           columnCount: Int = 2) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
}

@Composable
fun EmptyState(
    data: EmptyStateData? = null,
    onRefresh: () -> Unit = {},
) {
    // The view is built once from the data and onRefresh of the first composition, and the empty
    // update block applies nothing afterwards.
    AndroidView(
        factory = { ctx ->
            createEmptyStateView(data, onRefresh, ctx)
        },
        modifier = Modifier.fillMaxSize(),
        update = {}
    )
}

private fun createEmptyStateView(data: EmptyStateData?, onRefreshClick : () -> Unit, ctx : Context) =
    EmptyStateViewV2(ctx).apply {
        // Falls back to the "no reports generated yet" state when no data is given
        val dataToShow = data ?: EmptyStateData(
            R.string.stats_no_reports_generated_yet,
            R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
            R.drawable.lists_24
        )
        this.showError(dataToShow)
        // The listener calls through to onRefreshClick, so the view calls back to whatever lambda
        // was given when it was built.
        this.setOnRefreshClickListener { onRefreshClick() }
    }

@Composable
@Suppress("UNUSED_PARAMETER")
private fun emptyStateAnimatedBody(data: EmptyStateData?,
                                   titleRes : Int?,
                                   contentRes : Int?,
                                   iconRes : Int?,
                                   subContent : Array<Int>?,
                                   onRefresh: () -> Unit,
                                   animatedVisibilityScope :AnimatedVisibilityScope) {
    AndroidView(
        factory = { ctx -> emptyStateCreate(data, titleRes, contentRes, iconRes, subContent, onRefresh, ctx) },
        modifier = b0.c_2.j(Modifier.fillMaxSize().padding(8.dp)),
        update = {}
    )
}

private fun emptyStateCreate(data: EmptyStateData?,
                             titleRes : Int?,
                             contentRes : Int?,
                             iconRes : Int?,
                             subContent : Array<Int>?,
                             onRefreshClick : () -> Unit,
                             ctx : Context) =
        EmptyStateViewV2(ctx).apply {
            // Data that is passed in takes precedence; titleRes, contentRes, iconRes and
            // subContent are used only when data is null.
            val dataToShow = data ?: EmptyStateData(
                titleRes,
                contentRes,
                iconRes,
                true,
                subContent = subContent
            )
            this.showError(dataToShow)
            this.setOnRefreshClickListener { onRefreshClick() }
        }

/**
 * Composable empty state: icon in a rounded 54dp container with border.
 */
@Composable
fun EmptyStateComposable(
    emptyStateData: EmptyStateData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The round icon container is drawn only when an icon is set; without one, this column
        // renders nothing.
        emptyStateData.icon?.let { icon ->
            val borderWidth = if (emptyStateData.isServerError()) 0f else 0.5f
            val borderColor = if (emptyStateData.isServerError()) Color.Transparent else colorResource(id = R.color.sys_border_2)
            CampaignsIconComposable(
                iconDetail = IconDetail(
                    icon,
                    emptyStateData.iconTint,
                    null,
                    null,
                    true,
                    Modifier
                        .size(54.dp)
                        .border(borderWidth.dp, borderColor, RoundedCornerShape(100.dp))
                        .background(colorResource(id = if (emptyStateData.isServerError())
                            R.color.sys_tags_red_fill else R.color.sys_container_secondary))
                )
            )
        }
    }
}

@Composable
fun EngagementStatCard(
    modifier: Modifier = Modifier
) {
}
