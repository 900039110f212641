package com.zoho.ma.component.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.zoho.ma.R

/**
 * Draws a text cell of at most two lines with an optional chevron. When the text overflows, an
 * inline info icon is appended that is not clickable.
 */
@Composable
fun j3.q_2.TableColumn(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String?,
    color: Color,
    selected: Boolean = false,
    chevron: Boolean = true,
    endAlignment: Boolean = false,
    paddingRequired: Boolean = false,
) {
    // Character index at the visible end of the second line
    var showSelectedText by remember { mutableStateOf(0) }
    var overFlow by remember { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = if (selected) {
                // Padding is applied before clip and background, so the rounded pill sits inside
                // the 16/6 dp inset. A 50 percent corner radius makes both ends fully round.
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(50))
                    .background(colorResource(R.color.ref_cyan_50))
            } else {
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = if (paddingRequired) 16.dp else 0.dp)
            },
            horizontalArrangement = if (endAlignment) Arrangement.SpaceBetween else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textModifier = if (selected) {
                // When selected, the text takes 70 percent of the row width plus inner padding,
                // keeping it clear of the pill edges.
                Modifier.fillMaxWidth(0.7f).padding(horizontal = 8.dp, vertical = 10.dp)
            } else {
                Modifier
            }
            if (text != null) {
                if (overFlow) {
                    // Cut the text before the end of the second line and append an inline "more" marker
                    val annotatedString = buildAnnotatedString {
                        // Keeps everything up to four characters before the visible end of the
                        // second line, leaving room for the 4-character "... " suffix and the
                        // icon. If the visible end is 60, characters 0 to 55 are kept.
                        append(text.substring(0, showSelectedText - 4))
                        append("... ")
                        // The id "more" must match the key in inlineContent, or the 14sp
                        // placeholder renders empty.
                        appendInlineContent("more")
                    }
                    val inlineContent = mapOf(
                        "more" to InlineTextContent(
                            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.info_24),
                                contentDescription = "folder",
                                tint = colorResource(R.color.sys_content_secondary),
                            )
                        }
                    )
                    // Second pass of a two-pass layout. The plain Text below measures the
                    // overflow, and the recomposition then draws this truncated copy with the
                    // marker.
                    Text(
                        text = annotatedString,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = style,
                    )
                } else {
                    Text(
                        text = text,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        onTextLayout = { textLayoutResult ->
                            if (textLayoutResult.hasVisualOverflow) {
                                // Line index 1 is the second line. visibleEnd = true gives the
                                // offset after the last character actually drawn, not after any
                                // ellipsized tail.
                                showSelectedText = textLayoutResult.getLineEnd(1, visibleEnd = true)
                            }
                            overFlow = textLayoutResult.hasVisualOverflow
                        },
                        style = style,
                    )
                }
                if (chevron) {
                    Image(
                        painter = painterResource(R.drawable.right_chevron_arrow_16),
                        contentDescription = "sds",
                        modifier = if (selected) Modifier.padding(end = 8.dp) else Modifier,
                        alignment = Alignment.CenterEnd,
                    )
                }
            } else {
                // A null text draws a centered add icon tinted with the primary color, and no
                // chevron.
                Image(
                    painter = painterResource(R.drawable.add_24),
                    contentDescription = "sds",
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.Center,
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
                )
            }
        }
    }
}

/**
 * RowScope variant of TableColumn. Its overflow marker is a button that expands the row to the
 * full text, and an optional secondary color overrides the selected background.
 */
@Composable
fun RowScope.TableColumn(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String?,
    color: Color,
    selected: Boolean = false,
    chevron: Boolean = true,
    endAlignment: Boolean = false,
    secondary: Color? = null,
    paddingRequired: Boolean = false,
) {
    // Character index at the visible end of the second line
    var showSelectedText by remember { mutableStateOf(0) }
    var overFlow by remember { mutableStateOf(false) }
    var showInfo by remember { mutableStateOf(false) }
    val iconHeight = remember { mutableFloatStateOf(0f) }
    val iconWidth = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = if (selected) {
                // Padding is applied before clip and background, so the pill sits inside the
                // inset. The secondary color, when given, replaces the default cyan fill.
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(50))
                    .background(secondary ?: colorResource(R.color.ref_cyan_50))
            } else {
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = if (paddingRequired) 16.dp else 0.dp)
            },
            horizontalArrangement = if (endAlignment) Arrangement.SpaceBetween else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textModifier = if (selected) {
                Modifier.fillMaxWidth(0.7f).padding(horizontal = 8.dp, vertical = 10.dp)
            } else {
                Modifier
            }
            if (text != null) {
                // Once showInfo is true, the full text is shown even if it overflows.
                if (overFlow && !showInfo) {
                    // Cut the text before the end of the second line and append an inline "more" button
                    val annotatedString = buildAnnotatedString {
                        // Keeps everything up to four characters before the visible end of the
                        // second line, leaving room for "... " and the icon button. If the visible
                        // end is 60, characters 0 to 55 are kept.
                        append(text.substring(0, showSelectedText - 4))
                        append("... ")
                        appendInlineContent("more")
                    }
                    val inlineContent = mapOf(
                        "more" to InlineTextContent(
                            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            // Tapping sets showInfo, which switches to the plain Text with
                            // unlimited lines. The shown code never resets showInfo, so the row
                            // stays expanded while it remains in composition.
                            IconButton(onClick = { showInfo = true }) {
                                Icon(
                                    painter = painterResource(R.drawable.info_24),
                                    contentDescription = "folder",
                                    modifier = Modifier.width(14.dp).height(14.dp).alignByBaseline()
                                        .onGloballyPositioned { coordinates ->
                                            iconHeight.floatValue = coordinates.size.toSize().height
                                            iconWidth.floatValue = coordinates.size.toSize().width
                                        },
                                    tint = colorResource(R.color.sys_content_secondary),
                                )
                            }
                        }
                    )
                    Text(
                        text = annotatedString,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = style,
                    )
                } else {
                    Text(
                        text = text,
                        modifier = textModifier.weight(1f),
                        color = color,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = if (showInfo) Int.MAX_VALUE else 2,
                        onTextLayout = { textLayoutResult ->
                            if (selected) {
                                // The lineCount check guarantees that line index 1 exists before
                                // getLineEnd(1) is called.
                                if (textLayoutResult.hasVisualOverflow && textLayoutResult.lineCount > 1) {
                                    showSelectedText = textLayoutResult.getLineEnd(1, visibleEnd = true)
                                    overFlow = true
                                } else {
                                    overFlow = false
                                }
                            }
                        },
                        style = style,
                    )
                }
                if (chevron) {
                    Image(
                        painter = painterResource(R.drawable.right_chevron_arrow_16),
                        contentDescription = "sds",
                        modifier = if (selected) Modifier.padding(end = 8.dp) else Modifier,
                        alignment = Alignment.CenterEnd,
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.add_24),
                    contentDescription = "sds",
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.Center,
                    colorFilter = ColorFilter.tint(colorResource(R.color.sys_primary_default)),
                )
            }
        }
    }
}
