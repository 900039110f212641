package com.zoho.ma.component.compose

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.compose.BottomSheetState
import com.zoho.ma.compose.CallbackWithText
import com.zoho.ma.compose.ComposeConstants
import com.zoho.ma.compose.MABottomSheet
import com.zoho.ma.ktextensions.roundToProgress
import com.zoho.ma.viewpresenter.PlusMoreData
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@Composable
fun ProgressWithData(data: ProgressDetails,progressColor: Int,modifier: Modifier = Modifier,maxScale:Float=100f){
    val labelConfig = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.secondary_regular,
        textColor = R.color.sys_content_primary,
        maxLines = 1,
    )
    val valueConfig = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary,
        maxLines = 1,
    )
    // fillMaxWidth comes before the caller's modifier, so the caller's modifier is applied inside
    // the full width.
    Column(modifier = Modifier.fillMaxWidth().then(modifier)) {
        Row (verticalAlignment = Alignment.CenterVertically){
            // Weight 1 lets the label take the spare width and shrink first, so the value keeps
            // its natural width at the end of the row.
            CampaignsTextComposable(data.label,labelConfig, Modifier.weight(1f))
            Spacer(modifier = Modifier.width(4.dp))
            CampaignsTextComposable(data.value,valueConfig)
        }
        Spacer(modifier = Modifier.width(4.dp))
        // The remembered value is a lambda, so the indicator reads the rounded progress when it
        // draws; a new data or maxScale builds a fresh lambda.
        val roundedProgress = remember(data, maxScale) { { data.progressValue.roundToProgress(maxScale) } }
        androidx.compose.material3.LinearProgressIndicator(
            progress = roundedProgress,
            modifier =Modifier
                .fillMaxWidth()
                .height(10.dp),
            color = colorResource(progressColor),
            trackColor = colorResource(R.color.sys_border_1),
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
}

@Composable
fun ProgressWithDescription(details: ProgressDetails,modifier: Modifier = Modifier,maxScale:Float=100f){
    val valueConfig = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary,
    )
    val labelConfig = TextConfiguration(
        style = ZohoMarketingGardetiaTextStyle.body_1_medium,
        textColor = R.color.sys_content_secondary,
    )
    Column(modifier = modifier.fillMaxWidth()) {
        CampaignsTextComposable(details.value,valueConfig)
        CampaignsTextComposable(details.label,labelConfig)
        val roundedProgress by remember(details) { mutableFloatStateOf(details.progressValue.roundToProgress(maxScale)) }
        LinearProgressIndicator(
            progress = roundedProgress,
            modifier =Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 2.dp),
        )
    }
}

/**
 * Passes this Context through as the context argument of the view's own setNoSearchResults.
 */
fun Context.setNoSearchResults(searchQuery: String,emptyStateViewV2: EmptyStateViewV2) =
    emptyStateViewV2.setNoSearchResults(
        query = searchQuery,
        context = this
    )



@Composable
fun DDCardView(data: PlusMoreData,modifier: Modifier = Modifier, config: DisplayElementConstraintLayout.Config = DisplayElementConstraintLayout.Config()){
    // The factory runs only once, so data and config are read when the view is created; later
    // changes to them do not reach it.
    AndroidView(
        factory = { context ->
            val cdw = DisplayElementConstraintLayout(context)
            cdw.setConfig(config)
            cdw.setDisplayElements(
                elements = data.displayElements ?: return@AndroidView cdw  ,
                index = data.index ?: 0,
                identifier = data.identifier ?: "",
                zuid = data.zuid ?: "",
            )
            LinearLayout(context).apply {
                background = ContextCompat.getDrawable(context,R.drawable.bg_filled_rectangle_sys_surface_raised_subinput)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // isVisible false hides the wrapper with GONE, so it takes no space. It shows only
                // when an empty state is wanted or a zuid is present.
                isVisible = data.showEmptyState || data.zuid != null
                addView(cdw)
            }
        },
        modifier = modifier
    )
}

@Composable
fun BaseMaterialCardView(modifier: Modifier = Modifier,content: @Composable () -> Unit){
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        elevation = CardDefaults.cardElevation(
            focusedElevation = 0.dp,
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.primary.contentColor()
        )
    ) {
        content()
    }
}

@Composable
fun LegendFlow(detail: LegendDetail,modifier: Modifier = Modifier) {
    ZohoFlowRow(
        modifier = modifier,
        mainAxisAlignment = FlowMainAxisAlignment.Center
    ) {
        detail.items.forEach { legendItem->
            ZohoFlowRowTextChipWithBullet(text =legendItem.first , color = legendItem.second)
        }
    }
}

@Composable
fun EmptyState(message: String, configuration: EmptyStateConfiguration = EmptyStateConfiguration(), showRefresh:Boolean = false,onRefresh: () -> Unit) {
    AndroidView(factory = {context->
        EmptyStateViewV2(context).apply {
            setMessage(message)
            configuration.titleMessage?.let {
                setTitleMessage(it)
            }
            // The refresh listener is attached only when showRefresh is true at creation, because
            // the factory does not run again.
            if (showRefresh) {
                setOnRefreshClickListener {
                    onRefresh()
                }
            }
        }
    }, update = {
        configuration.onShow(it)
    }, modifier = Modifier
        .padding(Edge2X)
        .fillMaxWidth()
    )
}

@Composable
fun ShowProgressIndicator(modifier: Modifier = Modifier){
    val animate = remember { mutableStateOf(false) }
    AnimatedVisibility(
        animate.value,
        enter = fadeIn(spring(dampingRatio = 0.2f, stiffness = 50f)),
        exit = fadeOut(tween(ComposeConstants.DEF_ANIM_DURATION))
    ) {
        LinearProgressIndicator(modifier = modifier)
    }
    // This runs once, after the first composition, and turns visibility from false to true, so the
    // enter fade plays; starting at true would show the bar with no animation.
    LaunchedEffect(true) {
        animate.value = true
    }
}

@Composable
fun ShowDialogOrPopFragment(
    shouldShowDialog:Boolean,
    showDialog: MutableState<Boolean>,
    shouldPop: Boolean,
    onPop: () -> Unit,
) {
    if (shouldShowDialog) {
        val dialog = BottomSheetState.Dialog(
            null,
            buildAnnotatedString {
                append("Are you sure you want to discard the changes?")
            },
            CallbackWithText(
                text = "Continue",
                onClick = {
                    showDialog.value = false
                }
            ),
            CallbackWithText(
                text = "Discard Changes",
                onClick = {
                    onPop()
                }
            ),
            null
        )
        MABottomSheet(
            state = remember {
                mutableStateOf(dialog)
            },
            isVisible = remember { mutableStateOf(false) },
            showBottomSheet = showDialog,
        )
    }
    else {
        // With no dialog on screen, a pending dialog request together with shouldPop pops straight
        // away instead of asking.
        if(showDialog.value && shouldPop) {
            onPop()
        }
        // Clears the request so a stale true cannot reopen the sheet the next time
        // shouldShowDialog turns true.
        showDialog.value = false
    }
}

@Composable
fun SearchEmptyState(context: Context,searchQuery: String,onRefresh: () -> Unit = {}){
    val animate = remember { mutableStateOf(false) }
    AnimatedVisibility(animate.value, enter = fadeIn(tween(ComposeConstants.DEF_ANIM_DURATION)), exit = fadeOut(tween(ComposeConstants.DEF_ANIM_DURATION))) {
        AndroidView(
            factory = { ctx->
                EmptyStateViewV2(ctx).apply {
                    // Uses the context passed to this composable as the receiver rather than the
                    // view's own ctx.
                    context.setNoSearchResults(searchQuery,this@apply)
                    setOnRefreshClickListener {
                        onRefresh()
                    }
                }
            },
            update = {
                context.setNoSearchResults(searchQuery,it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
    }
    LaunchedEffect(true) {
        animate.value = true
    }
}
