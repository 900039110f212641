/*
 * Builds an ItemTouchHelper directly from an AKSLAdapter. The public constructor wraps the adapter
 * in a RearrangeTouchHelperCallback, which reports row moves, selection and clearing back to the
 * adapter. The callback allows only vertical drags, with no swipe or long-press drag.
 */
package com.zoho.mobile.aklist.selectionList.rearrange

import androidx.recyclerview.widget.ItemTouchHelper
import com.zoho.mobile.aklist.selectionList.ui.AKSLAdapter

class RearrangeTouchHelper private constructor(private val akRearrangeTouchHelperCallback: RearrangeTouchHelperCallback)  : ItemTouchHelper(
    akRearrangeTouchHelperCallback
) {
    constructor(akslAdapter : AKSLAdapter) : this(createRearrangeTouchHelperCallBack(akslAdapter))

    companion object{
        private fun createRearrangeTouchHelperCallBack(adapter: AKSLAdapter): RearrangeTouchHelperCallback {
            return RearrangeTouchHelperCallback(adapter)
        }
    }
}
