/*
 * Shared visual building blocks for Compose screens. AddCheckBox draws a tinted tick only while
 * checked, ViewDivider draws a thin grey rule with asymmetric insets, and MaToolbar preconfigures
 * a Material 3 TopAppBar with the app's container and content colours and its medium subheading
 * font. Each one takes a Modifier so the caller controls size and placement. MaToolbar shows
 * either a plain title string or a custom title composable.
 */
package com.zoho.ma.component.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

// The app bar, the check mark and the divider that screens share; they use nothing else of
// ComposeComponentsKt.kt, so they stand here apart from its chart and table composables.

@Composable
fun AddCheckBox(isChecked: Boolean, modifier: Modifier = Modifier) {
    // When isChecked is false nothing is emitted, so the mark takes no space in the layout.
    if (isChecked) {
        val tick = painterResource(id = R.drawable.tick_24)

        val primaryColor = colorResource(R.color.sys_primary_default)

        // SrcIn keeps only the drawable's opaque shape and fills it with the primary colour, so
        // the tick draws as a solid primary-coloured mark whatever the drawable's own colours are.
        val imageColorFilter =
            ColorFilter.tint(color = primaryColor, blendMode = BlendMode.SrcIn)

        Image(
            painter = tick,
            contentDescription = null,
            modifier = modifier,
            colorFilter = imageColorFilter
        )
    }
}

@Composable
fun ViewDivider(modifier: Modifier = Modifier) {
    // The padding comes before height and background, so only the inner 1 dp strip is filled: 8 dp
    // in from the start, 16 dp in from the end, with 16 dp of empty space above and below, making
    // the spacer 33 dp tall in all.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, bottom = 16.dp, end = 16.dp)
            .height(1.dp)
            .background(colorResource(R.color.sys_border_1))
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MaToolbar(
    modifier: Modifier = Modifier,
    navigationIcon: Int? = R.drawable.ic_arrow_back_24dp,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    titleContent: @Composable () -> Unit = {},
    title: String? = null,
    isBottomSheet: Boolean = false,
) {
    val context = LocalContext.current
    // remember has no keys, so the style is built on the first composition and kept afterwards,
    // even if LocalContext later supplies a different context.
    val titleStyle =
        remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium) }
    // The arguments follow TopAppBarColors' constructor order: container, scrolled container,
    // navigation icon, title and action icon colours. The bar therefore keeps the same colour
    // whether or not content is scrolled under it.
    val colors = TopAppBarColors(
        colorResource(R.color.sys_container_primary),
        colorResource(R.color.sys_container_primary),
        colorResource(R.color.sys_content_primary),
        colorResource(R.color.sys_content_primary),
        colorResource(R.color.sys_content_primary)
    )
    // When the flag is set, the bar draws without any window insets
    val windowInsets =
        if (!isBottomSheet) TopAppBarDefaults.windowInsets else WindowInsets(0, 0, 0, 0)
    // A non-null title takes precedence, and titleContent is composed only when title is null.
    TopAppBar(
        title = {
            if (title == null) titleContent()
            else Text(
                text = title,
                color = colorResource(R.color.sys_content_primary),
                style = titleStyle
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (navigationIcon != null)
                IconButton(onClick = { onNavigationClick() }) {
                    // Passing null for navigationIcon leaves the navigation slot empty, and
                    // onNavigationClick can then never fire. The icon has no content description.
                    Icon(
                        painter = painterResource(navigationIcon),
                        contentDescription = null,
                    )
                }

        },
        actions = actions,
        windowInsets = windowInsets,
        colors = colors
    )
}

