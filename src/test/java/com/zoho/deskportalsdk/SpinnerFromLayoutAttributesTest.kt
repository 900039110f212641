/*
 * Checks that DeskLabelTextSpinner takes labelText and android:entries from an attribute set built
 * in code. The label must be its child 0 and the entries must fill the Spinner at child 1.
 */
package com.zoho.deskportalsdk

import android.widget.Spinner
import android.widget.TextView
import com.zoho.deskportalsdk.android.util.DeskLabelTextSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpinnerFromLayoutAttributesTest {

    @Test
    fun aLayoutsLabelAndEntriesReachTheSpinner() {
        val context = RuntimeEnvironment.getApplication()
        val fonts = context.resources.getStringArray(com.zoho.ma.R.array.fontList)
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.labelText, "Priority")
            .addAttribute(android.R.attr.entries, "@array/fontList")
            .build()

        val widget = DeskLabelTextSpinner(context, attributes)

        assertEquals("Priority", (widget.getChildAt(0) as TextView).text.toString())
        // Compared with the array read from resources, so the check follows any change in
        // fontList's length.
        assertEquals(fonts.size, (widget.getChildAt(1) as Spinner).adapter.count)
    }
}
