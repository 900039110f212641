package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openTemplateEditor
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class UnlinkedTemplateLeavesContentTest {

    @Test
    fun unlinkingTheTemplateTakesTheContentFromTheNewCampaign() {
        // A new campaign with the template "Product news" open in the template editor.
        val editing = openTemplateEditor("Product news")
        val stored = editing.server.records.get("campaigns", editing.key)
        assertTrue(stored.has("content_html"))

        // The editor's menu: unlink the template; it asks, confirm unlinks it and the editor closes.
        val fragment = editing.editor.supportFragmentManager.findFragmentByTag(EditTemplateFragment::class.java.name)!!
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        fragment.requireView().all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.unLinkTemplate) != null }.menu.performIdentifierAction(R.id.unLinkTemplate, 0)
        val ask = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the template editor closes", waitFor { editing.editor.isFinishing.takeIf { it } } == true)

        // The campaign on the server has neither the template nor its content; the campaign's editor offers a template again.
        assertFalse(stored.has("template_id"))
        assertFalse(stored.has("content_html"))
        assertEquals("Draft", stored.getString("campaign_status"))
        assertNotNull("choose template is offered", waitFor { editing.composer.findViewById<View>(R.id.chooseTemplateButton)?.takeIf { it.isShown } })
    }
}
