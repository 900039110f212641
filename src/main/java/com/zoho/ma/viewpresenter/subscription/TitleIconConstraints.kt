package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint applied to the progress indicator.
 * Places it 4dp below the [title] text and aligns its start with the [mainIcon].
 */
class TitleIconConstraints(
    private val title: ConstrainedLayoutReference,
    private val mainIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Only top and start are linked; the bar's width comes from its fillMaxWidth modifier instead.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(title.bottom, 4.dp)
            start.linkTo(mainIcon.start, 0.dp)
        }
    }
}
