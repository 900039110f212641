package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint applied to the info button: placed after the [title] text and
 * vertically aligned with it.
 */
class ProgressTrailingConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * With top and bottom tied to the title, the button is centred on the title line and starts
     * right at its end.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(title.end, 0.dp)
            top.linkTo(title.top, 0.dp)
            bottom.linkTo(title.bottom, 0.dp)
        }
    }
}
