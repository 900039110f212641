/*
 * A reusable semantics lambda object that sets the given ConstraintLayout Measurer as the
 * designInfoProvider semantics property.
 */
package com.zoho.ma.compose

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class FileNameCardSemanticsLambda(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) { semantics.designInfoProvider = measurer }
}
