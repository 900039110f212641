package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openTemplateEditor
import com.zoho.campaigns.savedAndPreviewed
import com.zoho.campaigns.tapBlock
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.SocialWidgetEditorFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SocialWidgetBlockTest {

    @Test
    fun aSocialLinkChangedInTheWidgetBlockIsSavedAndPreviewed() {
        val editing = openTemplateEditor("Product news")
        editing.tapBlock("widgetComponent", "wdgtElement_1")

        // The widget editor lists the block's links; the user opens Facebook's, changes its address, and saves the widget.
        val widgets = waitFor("widget editor", editing.server) {
            editing.editor.supportFragmentManager.findFragmentByTag(SocialWidgetEditorFragment::class.java.name)?.view }
        var row: View = waitFor("Facebook", editing.server) { widgets.withText("Facebook") }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val link = waitFor("link editor", editing.server) { editing.editor.supportFragmentManager.findFragmentByTag("EDIT_SOCIAL_WIDGET_FRAGMENT")?.view }
        val address = waitFor("link address", editing.server) { link.findViewById<EditText>(R.id.urlInputEditText)?.takeIf { it.text.toString() == "https://www.facebook.com/" } }
        val done = { link.findViewById<Toolbar>(R.id.editSocialWidgetToolbar).menu.performIdentifierAction(R.id.done, 0) }

        // The main screen's privacy notice (20 s) goes first: a message queued behind another is held only weakly
        // by the snackbar library, and a garbage collection in that time would lose the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        // A link without an address is refused by the form.
        address.setText("")
        done()
        waitFor("the refusal", editing.server) { link.rootView.withText("Enter an address for the link") }

        address.setText("https://www.facebook.com/localshop")
        done()
        waitFor("the changed link listed", editing.server) { widgets.withText("https://www.facebook.com/localshop") }
        widgets.findViewById<Toolbar>(R.id.socialWidgetEditorToolbar).menu.performIdentifierAction(R.id.done, 0)

        assertTrue(editing.savedAndPreviewed("<a href=\"https://www.facebook.com/localshop\" class=\"zcsclwgtfb3\">Facebook</a>"))
    }
}
