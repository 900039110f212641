/*
 * Publishes the given Measurer as the node's designInfoProvider, so the constraint layout's design
 * information can be read through semantics.
 */
package com.zoho.ma.component.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class HalfPieChartCardSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            designInfoProvider = measurer
        }
    }
}
