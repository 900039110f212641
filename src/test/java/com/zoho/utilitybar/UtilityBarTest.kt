/*
 * Checks that tapping a selectable chip in AKUtilityBar turns it on and a second tap turns it off.
 * The test's listener does what a list screen does: it reads the chip's model from the bar and
 * calls updateSelection with the opposite state. The test then compares the selection flags and
 * the label's text colour before and after each tap.
 */
package com.zoho.utilitybar

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilityBarTest {

    @Test
    fun filterChipAppliesAndClears() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = AKUtilityBar(activity)
        activity.setContentView(bar)
        bar.init(activity, activity)
        val clicked = mutableListOf<String>()
        // As a list screen does: a tap on a filter chip turns its filter on or off.
        bar.setChipInteractionListener(object : InteractionListener {
            override fun onChipClicked(tag: String) {
                clicked += tag
                // Reads the current state from the bar's active model each time, so the second tap
                // sees true and turns it off.
                val chip = bar.getActiveModel(tag) as AKSelectableChipModel
                // scrollTo = false, so the bar is not asked to scroll and child 0 should stay the
                // "Opened" chip.
                bar.updateSelection(tag, !chip.isSelected, scrollTo = false)
            }

            override fun onTrailingIconClicked(tag: String) = Unit
        })
        bar.setModels(listOf(
            AKSelectableChipModel("opened", AKText(null, "Opened")),
            AKSelectableChipModel("clicked", AKText(null, "Clicked"))
        ))
        // Lets the RecyclerView lay out the two chips before they are looked up.
        idle()

        // The test relies on the bar's first child being its RecyclerView.
        val list = bar.getChildAt(0) as RecyclerView
        // These are lambdas so the chip and label are looked up again after each tap, in case a
        // rebind replaced the views.
        val chip = { list.getChildAt(0) as ViewGroup }
        val label = { chip().findViewById<TextView>(R.id.label_text_view) }
        assertEquals(2, list.childCount)
        assertEquals("Opened", label().text.toString())
        // The unselected colour is the reference for the change after selecting and the return
        // after clearing.
        val offColour = label().currentTextColor

        // The click goes to the chip's first child, not to the chip itself.
        chip().getChildAt(0).performClick()
        idle()
        assertEquals(listOf("opened"), clicked)
        assertTrue((bar.getActiveModel("opened") as AKSelectableChipModel).isSelected)
        assertFalse((bar.getActiveModel("clicked") as AKSelectableChipModel).isSelected)
        assertNotEquals(offColour, label().currentTextColor)

        // The listener now sees isSelected true and clears it, so the label colour must return to
        // offColour.
        chip().getChildAt(0).performClick()
        idle()
        assertFalse((bar.getActiveModel("opened") as AKSelectableChipModel).isSelected)
        assertEquals(offColour, label().currentTextColor)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
