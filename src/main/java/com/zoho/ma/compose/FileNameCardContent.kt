/*
 * Places three children in a ConstraintLayout that the caller owns, chained from start to end,
 * with each one centred vertically. The icon is pinned to the parent start, and the action wraps
 * against the parent end. The name stretches across the gap between them. The card brings no
 * container or state of its own: it only writes the caller's flag.
 */
package com.zoho.ma.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zoho.ma.R

/**
 * The picked file's card, inside the caller's ConstraintLayout: the csv or xls icon at the start,
 * the file name filling the middle, and a "Change" action at the end (at most 30% of the screen
 * width) that only raises showChangeFileConfirmation; the caller asks and picks again.
 */
@Composable
internal fun ConstraintLayoutScope.FileNameCardContent(
    name: String,
    changeInteractionSource: MutableInteractionSource,
    changeRipple: Indication,
    showChangeFileConfirmation: MutableState<Boolean>,
) {
    val (refIcon, refText, refChange) = createRefs()
    // The check is case sensitive and exact, so any other name, such as "data.CSV" or "notes.txt",
    // gets the spreadsheet icon.
    val iconRes = if (name.endsWith(".csv")) R.drawable.csv_file_24 else R.drawable.xls_file_24
    Image(
        painterResource(iconRes), null,
        Modifier.constrainAs(refIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }.padding(start = 16.dp)
    )
    Text(
        name,
        Modifier.padding(start = 8.dp).padding(vertical = 20.dp).constrainAs(refText) {
            start.linkTo(refIcon.end)
            end.linkTo(refChange.start)
            // With fillToConstraints, the name takes exactly the space left between the icon and
            // the action, so a long name wraps instead of pushing the action off the card.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        },
        color = colorResource(R.color.sys_content_primary),
    )
    // Change action limited to 30% of the screen width
    Box(
        Modifier.constrainAs(refChange) {
            // Anchoring the action to the parent end gives the name a fixed right boundary to fill
            // up to.
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The width cap is 30% of the screen width minus 32dp; for example, a 360dp screen
            // gives 360 × 0.3 − 32 = 76dp, and shorter labels keep their natural width.
            width = Dimension.wrapContent
        }.widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.3f - 32).dp).wrapContentWidth()
            .clickable(changeInteractionSource, changeRipple) { showChangeFileConfirmation.value = true }
    ) {
        // Because the box is capped, a long label wraps to at most two lines and then ends in an
        // ellipsis; End alignment keeps wrapped lines against the card edge.
        Text(
            stringResource(R.string.action_change),
            Modifier.padding(start = 8.dp, end = 16.dp),
            color = colorResource(R.color.sys_primary_default),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
