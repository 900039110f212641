/*
 * Compose content for the subscription screen: a small tinted info icon and an image showing the
 * app icon, each drawn from Android resources.
 */
package com.zoho.ma.viewpresenter.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.ktextensions.getAppIcon

// Composable content held as singletons by the subscription screen.

@Composable
fun folderInfoIcon() {
    // Drawn as a fixed 16dp square and tinted with the secondary content colour resource.
    Icon(
        painter = painterResource(id = R.drawable.info_24),
        contentDescription = "folder",
        modifier = Modifier
            .width(16.dp)
            .height(16.dp),
        tint = colorResource(id = R.color.sys_content_secondary)
    )
}

// Content of the card that shows the app icon.
@Composable
fun ColumnScope.appIconCard() {
    // Fills the full width and height that the enclosing column gives it, using the drawable
    // resource id that getAppIcon returns.
    Image(
        painter = painterResource(id = getAppIcon()),
        contentDescription = "App Icon",
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight()
    )
}
