/*
 * Holds reusable composable lambdas, so callers can pass a shared empty or icon slot instead of a
 * new lambda.
 */
package com.zoho.ma.component.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zoho.ma.R

object ComposableSingletons {
    // Shared composable lambdas used by the compose components
    object ComposeComponentsKt {
        internal val emptyRowContent: @Composable RowScope.() -> Unit = {}

        internal val emptyContent: @Composable () -> Unit = {}

        /**
         * Ignores its String argument and always draws info_24 with no content description.
         */
        internal val infoIconContent: @Composable (String) -> Unit = {
            Image(painterResource(R.drawable.info_24), null)
        }
    }
}
