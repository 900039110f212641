/*
 * Builds a PaletteView from an attribute set that holds only a theme colour label. It checks that
 * the theme heading shows that label while the no-fill and standard-colour headings keep their
 * string resources.
 */
package com.zoho.sheet.android.colorpalette

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaletteThemeLabelTest {

    @Test
    fun aThemeLabelLeavesTheOtherHeadingsAlone() {
        val context = RuntimeEnvironment.getApplication()
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.theme_color_label, "Brand colours")
            .build()

        // Since no other attribute is given, the other two headings can only come from the view's
        // own defaults.
        val palette = PaletteView(context, attributes)

        assertEquals(
            listOf("Brand colours", context.getString(R.string.cp_no_fill), context.getString(R.string.cp_standard_colors)),
            listOf(R.id.cp_theme_color_textview, R.id.no_fill_default_color, R.id.cp_standard_color_textview)
                .map { palette.findViewById<TextView>(it).text.toString() }
        )
    }
}
