/*
 * Function object that passes every view it receives directly to the wrapped selection click
 * callback.
 */
package com.zoho.displayfields

import android.view.View

class AnimateFlipProfileForwarder2(
    private val setSelectionViewClickListener: (View) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        setSelectionViewClickListener(view)
    }
}
