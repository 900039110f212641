package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint applied to the title text: starts after the [mainIcon] and sits
 * at the top of the parent.
 */
class MainIconConstraints(private val mainIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * The title anchors the row: the icon and info button align to it, and it sits at the parent's
     * top.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(mainIcon.end, 0.dp)
            top.linkTo(parent.top, 0.dp)
        }
    }
}
