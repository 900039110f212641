/*
 * Shared object implementing a view callback whose invoke returns Unit without side effects.
 */
package com.zoho.displayfields

import android.view.View

object ProfileToSelectionWithRemoveEndNoOpListener : (View) -> Unit {
    override fun invoke(p1: View) = Unit
}
