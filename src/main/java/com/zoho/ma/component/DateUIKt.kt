/*
 * Provides a Material 3 top app bar composable. It shows either a plain text title or title
 * content supplied by the caller, a navigation button and optional actions, all coloured from the
 * app's system colour resources. The JvmName annotation fixes the generated Java class name for
 * the top-level functions in this file. The required isCondensedTitle flag decides whether the bar
 * applies the default window insets.
 */
@file:JvmName("DateUIKt")

package com.zoho.ma.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaToolbar(
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int = R.drawable.ic_arrow_back_24dp,
    onBackButtonClicked: () -> Unit,
    actionsContent: @Composable RowScope.() -> Unit = {},
    titleContent: @Composable () -> Unit = {},
    title: String? = null,
    isCondensedTitle: Boolean
) {
    val context = LocalContext.current
    // remember has no keys, so the style is resolved once when the composable enters the
    // composition and is not recomputed if the context changes.
    val toolbarTitleStyle = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium)
    }
    TopAppBar(
        title = {
            title?.let {
                Text(
                    text = title,
                    color = colorResource(
                        R.color.sys_content_primary
                    ),
                    style = toolbarTitleStyle
                )
            } ?: run {
                titleContent()
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackButtonClicked() }
            ) {
                // The icon has no content description, so accessibility services get no label for
                // this button from here.
                Icon(
                    painter = painterResource(navigationIcon),
                    contentDescription = null
                )
            }
        },
        actions = actionsContent,
        colors = TopAppBarColors(
            containerColor = colorResource(
                R.color.sys_container_primary
            ),
            scrolledContainerColor = colorResource(
                R.color.sys_container_primary
            ),
            navigationIconContentColor = colorResource(
                R.color.sys_content_primary
            ),
            titleContentColor = colorResource(
                R.color.sys_content_primary
            ),
            actionIconContentColor = colorResource(
                R.color.sys_content_primary
            )
        ),
        // A condensed toolbar is drawn without the default system insets
        windowInsets = if (isCondensedTitle) WindowInsets(0, 0, 0, 0) else TopAppBarDefaults.windowInsets
    )
}
