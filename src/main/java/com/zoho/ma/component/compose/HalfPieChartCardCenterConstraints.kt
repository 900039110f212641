/*
 * Centres a composable horizontally in its parent and shifts its top 100dp above the parent's top
 * edge.
 */
package com.zoho.ma.component.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class HalfPieChartCardCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            // A negative margin moves the top edge up past the parent.
            top.linkTo(parent.top, margin = (-100).dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
