package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint applied to the folder icon at the row's start edge.
 * Aligns the icon vertically with the title text.
 */
class FolderIconConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the title centres the icon vertically on the title line.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, 0.dp)
            top.linkTo(title.top, 0.dp)
            bottom.linkTo(title.bottom, 0.dp)
        }
    }
}
