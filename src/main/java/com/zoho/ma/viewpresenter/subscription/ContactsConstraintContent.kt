/*
 * Builds one row of a subscription usage card inside a ConstraintLayout: a folder icon, a one-line
 * title, an info button, a count text and, unless hideProgress is set, a progress bar. The class
 * is itself the composable content lambda. invoke resets the scope, creates five references and
 * gives each child a constraint object that ties it to its neighbours. The info button shares
 * state with the caller: a click sets showBottomSheet to true, and its window position is written
 * into iconXOffset and iconYOffset. The bar's fraction is used divided by total, and its colour
 * comes from the fragment.
 */
package com.zoho.ma.viewpresenter.subscription

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.ma.R
import com.zoho.ma.component.compose.M2LinearProgressIndicator
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * Content of the contacts count constraint layout: the folder icon, the
 * title text, the info button (opens the bottom sheet), the count text and,
 * unless [hideProgress] is set, a progress indicator of used against total.
 */
class ContactsConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val icon: Int,
    private val context: Context,
    private val text: String,
    private val hideProgress: Boolean,
    private val totalCount: String,
    private val usedCount: String?,
    private val fragment: SubscriptionFragment,
    private val showBottomSheet: MutableState<Boolean>,
    private val iconXOffset: MutableState<Float>,
    private val iconYOffset: MutableState<Float>,
    private val changed: Int
) : @Composable () -> Unit {

    /**
     * Runs on every recomposition of the layout content, so all references and constraints are
     * rebuilt each time from the current constructor values.
     */
    @Composable
    override fun invoke() {
        // ConstraintLayout itself compares the helpers' hash around this content (the hash is
        // internal to the library) and resets the scope before it.
        scope.reset()
        with(scope) {
            // The five references are bound by position, so reordering these lines changes which
            // child receives which constraints.
            val refs = createRefs()
            val mainIcon = refs.component1()
            val title = refs.component2()
            val infoIcon = refs.component3()
            val totalText = refs.component4()
            val progress = refs.component5()

            // Keying remember on the title reference reuses the same constraint object until that
            // reference changes. The icon is tied to the title's top and bottom so it stays
            // centred on the title line.
            Icon(
                painter = painterResource(icon),
                contentDescription = "folder",
                modifier = Modifier
                    .constrainAs(mainIcon, remember(title) { FolderIconConstraints(title) }),
                tint = colorResource(R.color.sys_primary_default)
            )

            // The title is limited to one ellipsized line and sits after the icon with 4dp of
            // start padding.
            Text(
                text = text.getFormattedString(context),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .wrapContentWidth()
                    .constrainAs(title, remember(mainIcon) { MainIconConstraints(mainIcon) }),
                color = colorResource(R.color.sys_content_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                    context,
                    ZohoMarketingGardetiaTextStyle.secondary_regular
                ),
            )

            // The position listener is remembered without keys, so the IconOffsetPositioner made
            // on first composition keeps writing to the two states captured at that time.
            IconButton(
                onClick = ShowBottomSheetAction(showBottomSheet),
                modifier = Modifier
                    .height(16.dp)
                    .width(16.dp)
                    .onGloballyPositioned(remember { IconOffsetPositioner(iconXOffset, iconYOffset) })
                    .constrainAs(infoIcon, remember(title) { ProgressTrailingConstraints(title) })
            ) {
                // A null description gives the inner icon no label of its own.
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }

            // The style is resolved once and shared by both branches: it is applied directly to
            // the total-only text, and its fields are copied into a span in the used/total text.
            val primaryStyle = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.primary_medium
            )

            // Count text: the total alone, or used/total when the progress is shown.
            if (hideProgress) {
                // With the progress bar hidden, only the total is shown, placed after the info
                // button.
                Text(
                    text = totalCount,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .onGloballyPositioned(remember { EmptyCountModifier })
                        .constrainAs(totalText, remember(infoIcon) { InfoIconConstraints(infoIcon) }),
                    color = colorResource(R.color.sys_content_primary),
                    textAlign = TextAlign.End,
                    style = primaryStyle,
                )
            } else {
                // Only the used part and the slash carry the primary span. The total is appended
                // outside it and takes the Text's own colour and default style.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = primaryStyle.color,
                                fontWeight = primaryStyle.fontWeight,
                                fontStyle = primaryStyle.fontStyle,
                                fontSynthesis = primaryStyle.fontSynthesis,
                                fontFamily = primaryStyle.fontFamily
                            )
                        ) {
                            // A null usedCount is shown as "0". For example, used "120" and total
                            // "500" render as "120/500".
                            append(usedCount?.getFormattedString(context) ?: "0")
                            append("/")
                        }
                        append(totalCount.getFormattedString(context))
                    }, modifier = Modifier
                        .padding(end = 16.dp)
                        .onGloballyPositioned(remember { EmptyTextLambda })
                        .constrainAs(totalText, remember(infoIcon) { InfoIconTextConstraints(infoIcon) }),
                    color = colorResource(R.color.sys_content_primary),
                    textAlign = TextAlign.End,
                )
            }

            // The bar is drawn only when the count is shown as used/total.
            if (!hideProgress) {
                // A non-numeric total, or a non-numeric or null used value, becomes 0.0, which
                // gives an empty bar.
                val total = totalCount.toDoubleOrNull() ?: 0.0
                val used = usedCount?.toDoubleOrNull() ?: 0.0
                // The zero-total guard avoids 0/0 (NaN) and x/0 (Infinity). For example, 120/500
                // gives 0.24. A used value above the total yields more than 1, and nothing here
                // clamps it.
                val progressValue = (if (total == 0.0) 0.0 else used.div(total)).toFloat()
                // The colour is picked from the counts truncated to Long, so 120.7 becomes 120.
                // The track uses sys_border_1 and both ends are rounded.
                M2LinearProgressIndicator(
                    progressValue,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, bottom = 4.dp)
                        .height(10.dp)
                        .constrainAs(progress, remember(title, mainIcon) { TitleIconConstraints(title, mainIcon) }),
                    colorResource(fragment.getColorForCurrentCount(used.toLong(), total.toLong())),
                    colorResource(R.color.sys_border_1),
                    StrokeCap.Round
                )
            }
        }

    }
}
