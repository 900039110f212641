/*
 * Tests the colour bottom sheet through a bare host activity that records every colour handed to
 * its listener in picked. Each openSheet call builds a new host and shows a new sheet, so every
 * scenario starts with an empty record. Tapping a colour in the theme grid is expected to report
 * that cell's hex converted by getRGBFromHex. A custom hex typed under "more colours" is reported
 * only after apply. Apply without a custom entry is expected to report nothing.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.common

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.util.getRGBFromHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zoho.sheet.android.colorpalette.R as PaletteR

/** A screen of the program that opens the colour sheet and takes its answer. */
class ColorHostActivity : FragmentActivity(), ColorPaletteBottomSheetFragment.Listener {
    /**
     * Colours in the order onColorSelected received them; an empty list means the listener was
     * never called.
     */
    val picked = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the sheet's views inflate under a Material
        // Components theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
    override fun onColorSelected(color: String) { picked += color }
}

@RunWith(RobolectricTestRunner::class)
class ColorPaletteTest {

    private fun openSheet(): Pair<ColorHostActivity, View> {
        val host = Robolectric.buildActivity(ColorHostActivity::class.java).setup().get()
        ColorPaletteBottomSheetFragment.newInstance(null).show(host.supportFragmentManager, "color_palette")
        // Runs the queued main-thread work so the show transaction commits; without it
        // findFragmentByTag returns null and the cast below throws.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("color_palette") as ColorPaletteBottomSheetFragment
        return host to sheet.requireView()
    }

    @Test
    fun aPaletteColourIsPickedAndACustomColourIsSet() {
        // Palette: tapping a colour in the theme-colour grid commits it at once.
        val (host, root) = openSheet()
        val grid = root.findViewById<GridView>(PaletteR.id.gridColorView)
        assertTrue(grid.adapter.count > 0)
        // Position 1 is used either way: the laid-out child if the grid has one, or else a view
        // built by the adapter for that position.
        val cell = if (grid.childCount > 1) grid.getChildAt(1) else grid.adapter.getView(1, null, grid)
        // The expected colour is read from the cell image's tag; the cast throws if the tag is not
        // a String.
        val hex = cell.findViewById<ImageView>(PaletteR.id.grid_image).tag as String
        // The position and id given here match the cell, as a real tap on it would.
        grid.performItemClick(cell, 1, grid.adapter.getItemId(1))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call, carrying the converted form of the cell's hex.
        assertEquals(listOf(getRGBFromHex(hex)), host.picked)

        // Custom: "more colours", enter a hex colour as the user does, then apply.
        val (host2, root2) = openSheet()
        root2.findViewById<View>(R.id.moreColorsButton).performClick()
        val hexField = root2.findViewById<EditText>(PaletteR.id.cp_hex_edittext)
        hexField.setText("#1A2B3C")
        // IME_ACTION_DONE commits the typed hex the way the keyboard's done key would.
        hexField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        root2.findViewById<View>(R.id.applyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Worked example: 1A, 2B and 3C in hex are 26, 43 and 60.
        assertEquals(listOf("rgb(26, 43, 60)"), host2.picked)
    }

    @Test
    fun applyWithoutACustomPickSendsNothing() {
        val (host, root) = openSheet()
        root.findViewById<View>(R.id.moreColorsButton).performClick()
        root.findViewById<View>(R.id.applyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Apply after opening "more colours" with no hex entered must not call the listener.
        assertEquals(emptyList<String>(), host.picked)
    }
}
