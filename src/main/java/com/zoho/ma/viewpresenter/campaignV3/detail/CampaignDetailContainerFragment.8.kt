package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import border.ViewFinder
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.DateUI
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.component.date.ui.DateTimePickerUI
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.util.ViewUtils
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.launch

class CampaignDetailContainerFragment : BaseFragment() {

    @Composable
    fun FullScreenInkDrop(startOffset: MutableState<Offset>) {

        val underlyingValue = remember { Animatable(0f) }
        val topInkValue = remember { Animatable(0.2f) }
        val scope = rememberCoroutineScope()
        val extraInk = remember { Animatable(0f) }
        val heightDp = LocalConfiguration.current.screenHeightDp
        val collapsedPx = ViewUtils.dpToPx(heightDp)

        Box {
            // Starts the ink animations towards the full screen height
            SideEffect {
                scope.launch { underlyingValue.animateTo(collapsedPx.toFloat()) }
                scope.launch { topInkValue.animateTo(1f) }
                scope.launch { extraInk.animateTo(collapsedPx.toFloat()) }
            }

            // The Canvas has no size, so the circle is centred on its top-left corner and is not
            // clipped to it.
            Canvas(modifier = Modifier) {
                // The radius is the sum of two animations that both end at collapsedPx, so the
                // drop finishes at twice the screen height in pixels. Meanwhile the alpha rises
                // from 0.2 to fully opaque black.
                drawCircle(
                    color = Color.Black.copy(alpha = topInkValue.value),
                    radius = underlyingValue.value + extraInk.value
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MakeBottomSheetComposable() {

        val listSize = remember { mutableStateOf(false) }
        val listSheetSize = remember { mutableStateOf(Offset.Zero) }
        val skipTransitionFlag = remember { mutableStateOf(true) }

        MABottomSheetWithContent(emailCampaignSharedViewModel.showBottomSheet, skipTransitionFlag) {
            BottomSheetContent()
        }

        // The sheet never stops half open, and every state change, including a swipe-down
        // dismissal, is accepted.
        val onSheetRangeReached = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )

        // Shares skipTransitionFlag with the first sheet as its overlay state, so both sheets read
        // and write the same flag.
        MABottomSheetWithContent(
            type = emailCampaignSharedViewModel.showSendBottomSheet,
            overlay = skipTransitionFlag,
            sheetMetaData = onSheetRangeReached,
            sheetScreenChange = null
        ) {
            if (listSize.value) {
                FullScreenInkDrop(listSheetSize)
            }
        }

        DateTimePickerUI(
            dateViewModel,
            listViewModel,
            sendEmailCampaignViewModel.cancellable,
            sendEmailCampaignViewModel.showDialog,
            DateUI.DATE
        ) {}
    }

    @Composable
    fun RangeIncreaser(
        modifier: Modifier = Modifier,
        text: String = "",
        batchList: List<String>,
        selectedIndex: MutableState<Int>,
        multiSelectorUnits: () -> Unit = {},
        select: () -> Unit = {}
    ) {

        val context = LocalContext.current
        val isAddShow = remember { mutableStateOf(true) }
        val isItemSelected = remember { mutableStateOf(true) }

        // Both flags are recomputed from selectedIndex on every composition, so their remembered
        // initial values never show. Minus is enabled only above index 0, plus only below the last
        // index.
        isItemSelected.value = selectedIndex.value != 0
        isAddShow.value = batchList.size - 1 != selectedIndex.value
        // Direction of the last change, used by the value transition
        val pressedState = remember { mutableStateOf(false) }
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(0.4f), text = text,
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium),
                color = colorResource(R.color.sys_content_primary)
            )

            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.sys_tags_grey_fill),
                        shape = RoundedCornerShape(10.dp)
                    )
            ) {
                Row(modifier = Modifier.height(IntrinsicSize.Min)) {

                    Image(
                        painter = painterResource(R.drawable.remove_24),
                        contentDescription = null,
                        alpha = if (isItemSelected.value) 1f else 0.2f,
                        modifier = Modifier
                            .clickable(
                                enabled = isItemSelected.value,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default)),
                                onClick = {
                                    if (isItemSelected.value) {
                                        // The index changes before select() runs, so the callback
                                        // already sees the new value. Unlike plus, this is guarded
                                        // only by the enabled flag, not by an explicit bounds
                                        // check.
                                        selectedIndex.value -= 1
                                        select()
                                        pressedState.value = false
                                    }
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    )

                    ViewDivider(Modifier.width(1.dp).fillMaxHeight())

                    // Requires batchList to be non-empty and selectedIndex within
                    // 0..batchList.size - 1, or this lookup throws. For example, with three
                    // entries and index 2, plus is disabled and drawn at 0.2 alpha.
                    AnimatedContent(
                        targetState = batchList[selectedIndex.value],
                        transitionSpec = {
                            if (pressedState.value) {
                                (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
                            } else {
                                (slideInVertically { -it } + fadeIn()) togetherWith (slideOutVertically { it } + fadeOut())
                            }
                        }
                    ) { value ->
                        Text(
                            text = value,
                            style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                                context,
                                ZohoMarketingGardetiaTextStyle.primary_medium
                            ),
                            color = colorResource(R.color.sys_primary_default)
                        )
                    }

                    ViewDivider(Modifier.width(1.dp).fillMaxHeight())

                    Image(
                        painter = painterResource(R.drawable.add_24),
                        contentDescription = null,
                        alpha = if (isAddShow.value) 1f else 0.2f,
                        modifier = Modifier
                            .clickable(
                                enabled = isAddShow.value,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default)),
                                onClick = {
                                    if (isAddShow.value && selectedIndex.value < batchList.size - 1) {
                                        // Besides the enabled flag, this also checks the upper
                                        // bound, so the index can never pass the last entry of
                                        // batchList.
                                        selectedIndex.value += 1
                                        multiSelectorUnits()
                                        // Set in the same click as the index change, so it is
                                        // already in place when the transition for the new value
                                        // is chosen.
                                        pressedState.value = true
                                    }
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    )
                }
            }
        }
    }

    @Composable
    fun SendLaterHeader(
        modifier: Modifier = Modifier,
        date: String,
        timeZone: String,
        onClick: () -> Unit
    ) {

        val context = LocalContext.current
        // The text styles are looked up once and kept across recompositions. They are not
        // refreshed if the context changes.
        val m1 = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium)
        }
        val m2 = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.caption_regular)
        }
        val m3 = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium)
        }
        val m4 = RoundedCornerShape(10.dp)
        val m5 = ViewFinder.borderStroke(2, colorResource(R.color.sys_primary_default))
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.sys_primary_selected)),
                    onClick = { onClick() }
                )
                .clip(RoundedCornerShape(10.dp)),
            shape = m4,
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.sys_container_primary)),
            border = m5
        ) {
            // Card lays out its content in a column, so the date sits above the time zone. Each
            // Text passes its own style, which takes precedence over the style provided here.
            ProvideTextStyle(m3) {
                Text(text = date, style = m1)
                Text(text = timeZone, style = m2)
            }
        }
    }

}
