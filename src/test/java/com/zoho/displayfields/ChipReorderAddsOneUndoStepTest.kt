/*
 * Drags the Email chip onto the Phone chip in the field customizer. It checks the new chip order,
 * and that the reorder adds exactly one entry to the undo history. Drag events are built by
 * reflection on DragEvent.obtain. They are given straight to the drag layout's OnDragListener,
 * which is itself read by reflection from the view's listener info.
 */
package com.zoho.displayfields

import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChipReorderAddsOneUndoStepTest {

    private val names = linkedMapOf("FIRST_NAME" to "First name", "EMAIL" to "Email", "PHONE" to "Phone",
        "COMPANY" to "Company", "CITY" to "City")

    @Test
    fun draggingAChipPastItsNeighbourAddsOneUndoStep() {
        // A heading, then two chip cells of two fields: three elements in the layout.
        val customizer = openCustomizer(names, names)

        // The user long-presses the Email chip of the first chip cell and drags it onto the Phone chip beside it.
        val email = views(customizer).first { it.tag == "EMAIL" && it.parent is FlexboxLayout } as TextView
        // Email is the first chip of its cell, so index 1 of the same FlexboxLayout is Phone.
        val phone = (email.parent as ViewGroup).getChildAt(1)
        email.performLongClick(); idle()
        val history = customizer.customizerTable.undoLayoutConfig
        // Taken after the long press, so only the drag itself counts toward the one added step.
        val before = history.size
        val dragLayout = customizer.dragViewDisplayLayout
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        fun drag(action: Int, v: View) {
            // Coordinates are relative to the drag layout: a quarter into the target's width and
            // half its height. Example: a target at x 200 and 120 wide, with the layout at x 40,
            // gives 200 − 40 + 30 = 190.
            val x = (at(v)[0] - at(dragLayout)[0] + v.width / 4).toFloat()
            val y = (at(v)[1] - at(dragLayout)[1] + v.height / 2).toFloat()
            // Finds the 12-parameter obtain by name and count; only the action and position are
            // set, and the rest are zero, null or false.
            val event = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterCount == 12 }
                .invoke(null, action, x, y, 0f, 0f, 0, null, null, null, null, null, false) as DragEvent
            onDragListener(dragLayout).onDrag(dragLayout, event)
        }
        drag(DragEvent.ACTION_DRAG_STARTED, email)
        drag(DragEvent.ACTION_DRAG_LOCATION, phone)

        // The first label config in the newest history entry is the chip cell that was dragged in.
        val chips = history.last().elementsConfig.filterIsInstance<DisplayElementLabel.Config>().first()
        assertEquals(listOf("PHONE", "EMAIL"), chips.labelItemsConfig.map { it.id })
        assertEquals("undo steps for one reorder", before + 1, history.size)
    }

    private fun onDragListener(v: View): View.OnDragListener {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v)
        return info.javaClass.getDeclaredField("mOnDragListener").apply { isAccessible = true }.get(info) as View.OnDragListener
    }
    private fun views(v: View): List<View> = when (v) {
        is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
}
