/*
 * A semantics block that, when invoked, sets the receiver's designInfoProvider to the held
 * Measurer.
 */
package com.zoho.ma.compose

import androidx.constraintlayout.compose.designInfoProvider

/**
 * Because it is a function type, an instance can stand in for a semantics lambda.
 */
class ConstraintLayoutSemantics(private val measurer: androidx.constraintlayout.compose.Measurer) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    // Attaches the layout's measurer to the semantics receiver.
    override operator fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
