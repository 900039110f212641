package com.zoho.ma.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zoho.ma.R

/**
 * A picked item's chip, inside the caller's ConstraintLayout: its text and, unless isNumber, a
 * close icon that calls onCancelClicked, chained packed from the start. With a second label the
 * text reads secondLabel, a right arrow, then textLabel (for example a topic under its product);
 * the text takes at most one line and ends in an ellipsis.
 */
@Composable
internal fun ConstraintLayoutScope.ColorFullCardContent(
    secondLabel: String?,
    modifier: Modifier,
    style: TextStyle,
    textLabel: String,
    isNumber: Boolean,
    onCancelClicked: () -> Unit,
) {
    val (textRef, iconRef) = createRefs()
    createHorizontalChain(textRef, iconRef, chainStyle = ChainStyle.Packed(0.1f))
    val textModifier = modifier.constrainAs(textRef) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        end.linkTo(iconRef.start)
        width = Dimension.preferredWrapContent
    }
    if (secondLabel != null) {
        // The placeholder name must match the inlineContent key.
        val annotatedText = buildAnnotatedString {
            append(secondLabel)
            append(" ")
            appendInlineContent("right_arrow")
            append(" ")
            append(textLabel)
        }
        val inlineContent = mapOf(
            "right_arrow" to InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center), rightArrowInlineContent)
        )
        Text(annotatedText, textModifier, color = colorResource(R.color.sys_content_primary), overflow = TextOverflow.Ellipsis,
            maxLines = 1, inlineContent = inlineContent, style = style)
    } else {
        Text(textLabel, textModifier, color = colorResource(R.color.sys_content_primary), overflow = TextOverflow.Ellipsis,
            maxLines = 1, style = style)
    }
    // The close icon is drawn only for non-number cards.
    if (!isNumber) {
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painterResource(R.drawable.close_24), null,
            Modifier.constrainAs(iconRef) {
                start.linkTo(textRef.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }.clickable(interactionSource, ripple(bounded = false, color = colorResource(R.color.sys_primary_default))) { onCancelClicked() }
                .padding(start = 4.dp, end = 8.dp).size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.sys_content_primary)),
        )
    }
}
