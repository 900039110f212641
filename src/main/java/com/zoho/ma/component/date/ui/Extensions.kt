/*
 * Draws a clickable date card that sits inside a Row and shares the row's width by weight. The
 * card is rounded and bordered, and its body is a ConstraintLayout with a title across the top, an
 * icon below it and a date text beside the icon. The caller supplies the border, colours, texts,
 * drawable id and click handler. The card keeps only a remembered interaction source for its
 * ripple.
 */
package com.zoho.ma.component.date.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * This must be called in a RowScope because the card uses weight(1f), so cards placed in one Row
 * split the row's free width equally.
 */
@Composable
fun RowScope.DateCard(
    borderStroke: BorderStroke, colors: CardColors,
    title: String, dateString: String,
    image: Int, onClick: () -> Unit
) {

    val context = LocalContext.current
    // Remembering the source keeps the same instance across recompositions, so the press state
    // that drives the ripple is not reset.
    val interactionSource = remember { MutableInteractionSource() }

    // The ripple is unbounded, but the clip placed before clickable in the modifier chain keeps it
    // inside the card's 6 dp rounded corners.
    val indication = ripple(
        bounded = false,
        color = colorResource(R.color.sys_primary_default)
    )

    // The same 6 dp shape is used for the clip and for the card's outline, so the touch highlight
    // matches the border. The content gets 12 dp of inner padding.
    Card(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(4.dp + 2.dp))
            .clickable(interactionSource = interactionSource,
                indication = indication, onClick = {
                    onClick.invoke()
                }
            ),
        shape = RoundedCornerShape(4.dp + 2.dp),
        colors = colors,
        border = borderStroke,
        content = {
            val modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp * 3)

            ConstraintLayout(
                modifier = modifier,
                content = {
                    val (name, icon, startDateTime) = createRefs()

                    val startDateTitleStyle = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                            context,
                            ZohoMarketingGardetiaTextStyle.secondary_regular
                        )
                    val startDateTitleColor = colorResource(R.color.sys_content_primary)

                    Text(
                        text = title, color = startDateTitleColor, style = startDateTitleStyle,
                        modifier = Modifier.constrainAs(name) {
                            // The title is linked to both parent edges and uses fillToConstraints,
                            // so a long title takes the full inner width and wraps instead of
                            // overflowing.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                    )

                    Image(
                        painter = painterResource(id = image),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(icon) {
                            // The icon has no horizontal constraint, so it sits at the layout's
                            // start edge, 4 dp below the title.
                            top.linkTo(name.bottom, 4.dp)
                        }
                    )

                    val dateTextStyle =
                        ZohoMarketingGardetia.Fonts.getStyleForCompose(
                            context,
                            ZohoMarketingGardetiaTextStyle.secondary_medium
                        )

                    val dateTextColor = colorResource(R.color.sys_content_primary)

                    Text(
                        text = dateString,
                        modifier = Modifier.constrainAs(startDateTime) {
                            // Linking top and bottom to the icon centres the date text vertically
                            // on it. The start and end links with fillToConstraints give it the
                            // width left after the icon and a 4 dp gap.
                            top.linkTo(icon.top)
                            start.linkTo(icon.end, 4.dp)
                            end.linkTo(parent.end)
                            bottom.linkTo(icon.bottom)
                            width = Dimension.fillToConstraints
                        },
                        color = dateTextColor, style = dateTextStyle
                    )
                }
            )
        },
    )
}
