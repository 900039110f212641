/*
 * Opens the template editor on a new campaign's "Product news" template and taps its image block.
 * In the image editor that opens, it types alt text and confirms. It then asks savedAndPreviewed
 * whether the img tag, with the same source and the new alt text, appears.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openTemplateEditor
import com.zoho.campaigns.savedAndPreviewed
import com.zoho.campaigns.tapBlock
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent.ImageComponentEditorFragment
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ImageBlockTest {

    @Test
    fun anImageBlocksAltTextSetInTheTemplateEditorIsSavedAndPreviewed() {
        val editing = openTemplateEditor("Product news")
        editing.tapBlock("imageComponent", "imgElement_1")

        // The image editor opens on the block's image; the user describes it and saves.
        val sheet = waitFor("image editor", editing.server) {
            // The view is null until the image editor fragment has created it, so the wait lasts
            // until it can be searched.
            editing.editor.supportFragmentManager.fragments.firstOrNull { it is ImageComponentEditorFragment }?.view }
        // The text is set only once the field is shown, so the typing happens on the visible form.
        waitFor("alt text field", editing.server) { sheet.findViewById<EditText>(R.id.altTextInputEditText)?.takeIf { it.isShown } }
            .setText("Spring range")
        sheet.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)

        // The src is expected unchanged; only the alt attribute carries the typed text.
        assertTrue(editing.savedAndPreviewed("""<img src="https://images.localhost/spring-range.png" alt="Spring range">"""))
    }
}
