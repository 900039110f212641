package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block of the constraint layout that hands the layout's measurer
 * to the node's semantics.
 */
class ContactsConstraintSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs each time the node's semantics are built, always with the measurer given at
     * construction.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
