package com.zoho.ma.component.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.ma.R
import com.zoho.ma.component.ShowComposablePopUp
import com.zoho.ma.viewpresenter.DataState

/**
 * Shows a shimmer while loading and a "-" when there is no value, then always shows the label
 * underneath.
 */
@Composable
fun StatsItem(detail:LabelledStatDetail, modifier: Modifier = Modifier,horizontalAlignment: Alignment.Horizontal = Alignment.Start){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // Any state other than Loading, Success or FullScreenError shows no value, only the label.
        when(detail.statTextDetail.value){
            is DataState.Loading -> {
                GetRoundedShimmer(Modifier.size(width = 120.dp, height = 20.dp))
            }
            is DataState.Success -> {
                val value = detail.statTextDetail.value.data
                // Success with null data shows only the label. Success with no string resource and
                // empty text shows "-" instead of a blank line.
                if (value!=null){
                    CampaignsTextComposable(if (value.stringResource == null && value.text.isEmpty()) TextDetails("-") else value, detail.statTextConfiguration)
                }
            }

            is DataState.FullScreenError -> {
                CampaignsTextComposable(TextDetails("-"), detail.statTextConfiguration)
            }
            else -> {

            }
        }
        // Label below the stat value
        CampaignsTextComposable(detail.labelTextDetail, detail.labelTextConfiguration,
            Modifier.padding(top = 4.dp)
            )

    }
}

/**
 * chevronBoxShape is a background colour. When it is set, the row becomes a pill with padding
 * around the text. When text is null, a centred add icon replaces the text and the chevron.
 */
@Composable
fun RowScope.TableColumn(modifier: Modifier = Modifier, style: TextStyle, text: String?, color: Color, showChevronButton: Boolean=true, centerHorizontally: Boolean=false, showPlusButton: Boolean=false, chevronBoxShape:Color?=null, clipEllipsis:Boolean=true){

    // These drive a two-pass layout. The first pass draws the full text. If it overflows and
    // clipEllipsis is set, the visible end offset is stored and isRevealed becomes true. The next
    // pass then draws the truncated text with a "more" icon. Nothing here sets isRevealed back to
    // false.
    var postcardItemClicked by remember { mutableStateOf(0) }
    var isRevealed by remember { mutableStateOf(false) }

        // weight(1f) gives every weighted TableColumn in the row an equal share of its width.
        val boxModifier:Modifier = modifier.fillMaxWidth().fillMaxHeight().weight(1f)
        Box(modifier = boxModifier, contentAlignment = Alignment.Center)
        {
            // RoundedCornerShape(50) is 50 percent of the height, which gives fully rounded ends.
            val columnBoxModifier:Modifier = if (chevronBoxShape!=null) Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(50)).background(chevronBoxShape) else  Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if(showPlusButton) 18.dp else 0.dp)
            val showToolTip = remember { mutableStateOf(false) }
            //Floating ToolTip
            val floatToolTipOffsetX = remember { mutableFloatStateOf(0f) }
            val floatToolTipOffsetY = remember { mutableFloatStateOf(0f) }
            val isContentExpanded = remember { mutableFloatStateOf(0f) }
            val isPopUpEnabled = remember { mutableStateOf(true) }
            // The popup is only composed while showToolTip is true. The status bar top inset is
            // passed in pixels.
            if(showToolTip.value){
            ShowComposablePopUp(
            showToolTip,
            floatToolTipOffsetX,
            isContentExpanded,
            isPopUpEnabled,
            WindowInsets.statusBars.getTop(LocalDensity.current),
            250,
            175,
            "Import Contacts",
            text,
            8,
            floatToolTipOffsetY,
            true)
            }
            Row(horizontalArrangement = if (centerHorizontally) Arrangement.Center else Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier =columnBoxModifier) {
            val textModifier:Modifier =if (chevronBoxShape!=null) Modifier.fillMaxWidth().padding(start = 8.dp, top = 10.dp, bottom=10.dp) else Modifier
            if (text!=null)
            {
            if(isRevealed){
                    // Truncated text followed by an inline "more" marker that opens the tooltip
                    val truncatedText = buildAnnotatedString {
                        // The last 4 visible characters are dropped to make room for "... ". For
                        // example, a visible end of 40 keeps 36 characters, then "... " and the
                        // icon. postcardItemClicked must be at least 4 here.
                        append(text.substring(0, postcardItemClicked - 4))
                        append("... ")
                        appendInlineContent("more")
                    }
                    // The 14sp placeholder is the tap target. Its root position becomes the
                    // tooltip anchor, and a tap toggles the tooltip.
                    val inlineContent = mapOf("more" to InlineTextContent(Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .onGloballyPositioned { coordinates ->
                                    val position = coordinates.positionInRoot()
                                    floatToolTipOffsetX.floatValue = position.x
                                    floatToolTipOffsetY.floatValue = position.y
                                }
                                .clickable { showToolTip.value = !showToolTip.value }
                        )
                    })
                    // weight(1f) lets the chevron keep its own width while the text takes the
                    // rest.
                    Text(text = truncatedText,
                        modifier = textModifier.weight(1f).padding(end = 8.dp),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = style)
            }else{
                // Remembers where the text overflows so it can be shown truncated
                val onTextLayout = remember(clipEllipsis) {
                    { textLayoutResult: TextLayoutResult ->
                        if (clipEllipsis && textLayoutResult.hasVisualOverflow) {
                            // This is the offset just past the last visible character of the final
                            // line, which is where the ellipsis would start.
                            postcardItemClicked = textLayoutResult.getLineEnd(textLayoutResult.lineCount - 1, visibleEnd = true)
                            isRevealed = true
                        }
                    }
                }
                Text(text = text,
                    modifier = textModifier.weight(1f).padding(end = 8.dp),
                    color = color,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    onTextLayout = onTextLayout,
                    style = style)
            }
                if(showChevronButton)Image(painter = painterResource(R.drawable.right_chevron_arrow_16), contentDescription = "sds", modifier = if (chevronBoxShape!=null) Modifier.padding(end = 8.dp) else Modifier,
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_content_primary)))
            }else Image(painter = painterResource(R.drawable.add_24), contentDescription = "sds", modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)))
            }
        }
}
