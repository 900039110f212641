package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint applied to the total count text: placed after the [infoIcon]
 * and vertically aligned with it.
 */
class InfoIconConstraints(private val infoIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Tying top and bottom to the 16dp info button centres the count on it vertically.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(infoIcon.end, 0.dp)
            top.linkTo(infoIcon.top, 0.dp)
            bottom.linkTo(infoIcon.bottom, 0.dp)
        }
    }
}
