/*
 * Keeps two composable lambdas as single stored values, each filling a ColumnScope with one text
 * label by handing its own receiver to a matching function. The "Apply" label is filled with
 * colour and the "Clear" label is plain. Because the functions take the scope as a parameter and
 * enter it with with(scope), they can be called from the lambdas or from any other column content.
 */
package com.zoho.ma.component.date

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.ma.R

internal object ComposableSingletons {

    object DateTimeUIKt {

        // region lambda 1
        internal val applyCardContent: @Composable ColumnScope.() -> Unit = {
            applyButtonContent(this)
        }
        // endregion

        // region lambda 2
        internal val clearCardContent: @Composable ColumnScope.() -> Unit = {
            clearButtonContent(this)
        }
        // endregion

        @Composable
        fun applyButtonContent(scope: ColumnScope) {
            with(scope) {

                // Both colours are read from resources on each composition, so they follow the
                // current configuration, such as night mode.
                val colorText = colorResource(R.color.sys_container_primary)
                val colorBackground = colorResource(R.color.sys_primary_default)
                // The background comes before the paddings, so the colour covers the padded area:
                // 12dp above and below the text and 50dp on each side.
                Text(
                    text = "Apply",
                    modifier =
                        Modifier
                            .background(colorBackground, RectangleShape)
                            .padding(vertical = 12.dp)
                            .padding(horizontal = 50.dp),
                    color = colorText,
                )
            }
        }

        @Composable
        fun clearButtonContent(scope: ColumnScope) {
            with(scope) {

                // No background or colour is set, so this label takes its text colour from the
                // surrounding theme and has narrower 16dp side padding.
                Text(
                    text = "Clear",
                    modifier = Modifier.padding(vertical = 12.dp).padding(horizontal = 16.dp),
                )
            }
        }
    }
}
