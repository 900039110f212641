/*
 * A click listener that drops any click arriving less than duration milliseconds after the
 * previous one, defaulting to 500.
 */
package com.zoho.displayfields

import android.view.View

internal open class DFSafeClickListener(
    val duration: Int,
    val onClickBlock: (View) -> Unit
) :
    View.OnClickListener {

    private var lastTimeClicked = 0L

    constructor(onClickBlock: (View) -> Unit) : this(500, onClickBlock)

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTimeClicked >= duration) {
            onClickBlock(v)
        }
        // The time is recorded even for dropped clicks, so with duration 500, taps at 0, 300 and
        // 700 fire only once.
        lastTimeClicked = currentTime
    }
}
