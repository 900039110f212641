package com.zoho.ma.component.send

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import theme.ColorResources

/** A spinner while [image] holds no drawable yet, otherwise that drawable tinted with the primary color. */
@Composable
internal fun renderImage(image: State<Int?>) {
    // Both branches use the same 10.dp padding and 24.dp size, so the slot keeps its footprint
    // when the drawable arrives.
    with(image) {
        if (this.value == null){
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp),
                color = ColorResources.color(R.color.sys_primary_default),
                strokeWidth = 2.dp,
            )

        }else{
            // `this.value` is a `State` getter and cannot be smart-cast, so it is re-read with
            // `!!`; the null branch above already handled null.
            Image(
                painter = painterResource(this.value!!),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(ColorResources.color(R.color.sys_primary_default)),
            )
        }

    }
}
