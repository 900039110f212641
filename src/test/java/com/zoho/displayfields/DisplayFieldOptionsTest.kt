/*
 * Checks, under Robolectric, that choosing another field for the heading cell in the display-field
 * customizer changes both the saved layout config and the rendered preview. The label map and the
 * record share keys, so each field id has one label shown in the picker and one value shown in the
 * preview. The test reads the preview's visible texts before and after the choice. To make the
 * choice it opens the sheet from the heading field's label and clicks the nearest clickable view
 * around City.
 */
package com.zoho.displayfields

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DisplayFieldOptionsTest {

    private val names = linkedMapOf("FIRST_NAME" to "First name", "EMAIL" to "Email", "PHONE" to "Phone",
        "COMPANY" to "Company", "CITY" to "City")
    private val record = mapOf("FIRST_NAME" to "Asha", "EMAIL" to "asha@example.com", "PHONE" to "555-0101",
        "COMPANY" to "Acme Ltd", "CITY" to "Chennai")

    @Test
    fun choosingAFieldForACellChangesWhatThePreviewShows() {
        val customizer = openCustomizer(names, record)
        val preview = customizer.findViewById<View>(com.zoho.ma.R.id.bg_fill_wrapper_de)
        // The layout options put the first field in the heading and four more in the rows below.
        val before = texts(preview)
        for (value in listOf("Asha", "asha@example.com", "555-0101", "Acme Ltd")) assertTrue("$value shown, got $before", value in before)

        // The user taps the heading cell's field in the table and picks City in the sheet.
        val headingField = customizer.findViewsWithText("First name")
        headingField.first().performClick(); idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull("field selection sheet open", sheet)
        val city = views(sheet.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "City" }
        // The City text view may carry no listener itself, so the walk climbs its parents until
        // one has a click listener; first throws if none of them does.
        generateSequence(city as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick(); idle()

        assertEquals("CITY", (customizer.getCustomizedLayoutViewConfig().elementsConfig
            .first { it is DisplayElementHeading.Config } as DisplayElementHeading.Config).headingItem.id)
        val after = texts(customizer.findViewById(com.zoho.ma.R.id.bg_fill_wrapper_de))
        assertTrue("City shown, got $after", "Chennai" in after)
        assertFalse("First name no longer shown, got $after", "Asha" in after)
    }

    private fun View.findViewsWithText(text: String) = views(this).filterIsInstance<TextView>().filter { it.text.toString() == text }
    /**
     * Views that are not VISIBLE are skipped with their whole subtree, so texts reflects only what
     * the user could see; a hidden heading row would drop its value from the list.
     */
    private fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }
}
