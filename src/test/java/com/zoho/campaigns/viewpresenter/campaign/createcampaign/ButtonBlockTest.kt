/*
 * Two end-to-end tests of the template editor's button block. Each test opens a template through
 * openTemplateEditor, taps the block by its component and element ids, and uses the
 * ButtonEditorFragment sheet once waitFor finds its view. The first renames the button and fires
 * the sheet's toolbar action. It then checks through savedAndPreviewed and the server's stored
 * campaign that the new text was saved and the block's href kept. The second seeds a copy of a
 * template whose button font size lies above the slider's range, and checks that the sheet still
 * opens, showing the real size as text with the slider at its end.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.slider.Slider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openTemplateEditor
import com.zoho.campaigns.savedAndPreviewed
import com.zoho.campaigns.tapBlock
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorFragment
import com.zoho.campaigns.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ButtonBlockTest {

    @Test
    fun aButtonBlockRenamedInTheTemplateEditorIsSavedAndPreviewed() {
        val editing = openTemplateEditor("Product news")
        editing.tapBlock("buttonComponent", "btnElement_1")

        // The button sheet opens with the block's text; the user renames it and saves.
        val sheet = waitFor("button editor", editing.server) { editing.editor.supportFragmentManager.fragments.firstOrNull { it is ButtonEditorFragment }?.view }
        // Waits for the block's own text to appear, so the new text is set only after the sheet
        // has filled the field.
        waitFor("button text", editing.server) { sheet.findViewById<EditText>(R.id.buttonNameTextInputEditText)?.takeIf { it.text.toString() == "Read more" } }
            .setText("Shop the range")
        // The sheet's action item is fired through its menu, as a tap would fire it.
        sheet.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action, 0)

        assertTrue(editing.savedAndPreviewed(">Shop the range</a>"))
        // The block is found by id rather than by position; single() fails if the id is missing or
        // appears twice.
        val blocks = editing.server.records.get("campaigns", editing.key).getJSONArray("content_blocks")
        val style = (0 until blocks.length()).map { blocks.getJSONObject(it) }.single { it.getString("id") == "btnElement_1" }.getJSONObject("Style")
        // The href was not edited, so it must come through the save unchanged.
        assertEquals("https://shop.localhost/spring", style.getString("href"))
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ButtonBlockWithLargeFontOpensTest {

    @Test
    fun aButtonBlockWhoseFontIsLargerThanTheSliderOpensInTheButtonEditor() {
        // A template whose button is set in 40px type, above the editor's 8 to 36 slider.
        val editing = openTemplateEditor("Big button") { server ->
            val template = JSONObject(server.records.list("templates").single { it.getString("displayName") == "Product news" }.toString())
                .put("id", "9102").put("displayName", "Big button")
            // The copy is parsed from the stored template's string, so raising block 2's font size
            // to 40px leaves the original template as it was.
            template.getJSONArray("blocks").getJSONObject(2).getJSONObject("Style").put("font-size", "40px")
            // Added under the new id and display name, so openTemplateEditor("Big button") finds
            // it.
            server.records.add("templates", template)
        }
        editing.tapBlock("buttonComponent", "btnElement_1")

        // The button sheet's content page opens with the block's text and its font size; the slider stops at its end.
        val sheet = waitFor("button editor", editing.server) { editing.editor.supportFragmentManager.fragments.firstOrNull { it is ButtonEditorFragment }?.view }
        waitFor("button text", editing.server) { sheet.findViewById<EditText>(R.id.buttonNameTextInputEditText)?.takeIf { it.text.toString() == "Read more" } }
        // The text shows the block's own 40, not the slider's value.
        assertEquals("40", sheet.findViewById<TextView>(R.id.fontSizeValueTextView).text.toString())
        // 36f is the slider's upper end; Material's Slider rejects a value above its valueTo, so
        // 40 must be capped for the sheet to open.
        assertEquals(36f, sheet.findViewById<Slider>(R.id.fontSizeSlider).value)
    }
}
