/*
 * Places a composable below the given reference and stretches it across the parent's full width,
 * down to the parent's bottom edge.
 */
package com.zoho.ma.component.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HalfPieChartCardChartConstraints(
    private val chartRefs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.run {
            top.linkTo(chartRefs.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sets the width to the space between the start and end anchors
            // instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
