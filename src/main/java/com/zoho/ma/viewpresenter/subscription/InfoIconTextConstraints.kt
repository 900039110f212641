package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint applied to the used/total count text: spans from the [infoIcon]
 * to the parent's end.
 */
class InfoIconTextConstraints(private val infoIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * There is no bottom link, so the text hangs from the button's top; wrapContent keeps its own
     * width between the button and the parent's end.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(infoIcon.end, 0.dp)
            top.linkTo(infoIcon.top, 0.dp)
            end.linkTo(parent.end, 0.dp)
            width = Dimension.wrapContent
        }
    }
}
