/*
 * Checks that the draft's detail shows the preview image that the server draws for it. The local
 * View.all walks the view tree depth-first, so the test can pick, among any views sharing the
 * preview id, the one that is shown and has a bitmap background; findViewById alone would not
 * choose between them. It then checks the bitmap's size and two pixels, and that the preview
 * request for record 3003 was sent.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.preview

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignPreviewIsShownTest {

    @Test
    fun aCampaignsDetailShowsThePreviewOfItsContent() {
        val (main, server) = signInToOlderMainScreen()

        // The draft with content: its detail shows the preview that the server draws of it, a page with one paragraph.
        val detail = openCampaignFromList(main, "March digest")
        assertNotNull(waitFor { detail.view?.withText("The March digest") })
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        val preview = waitFor { detail.view?.all()?.firstOrNull { it.id == R.id.aPreviewImageView && it.isShown && it.background is BitmapDrawable } }!!
        val page = (preview.background as BitmapDrawable).bitmap
        assertEquals(120, page.width)
        assertEquals(160, page.height)
        // Both pixels sit at x 60, the middle of the 120-wide bitmap. The and with 0xFFFFFF drops
        // the alpha byte, so only the RGB values are compared.
        assertEquals(0x1E88E5, page.getPixel(60, 16) and 0xFFFFFF)
        assertEquals(0xFFFFFF, page.getPixel(60, 40) and 0xFFFFFF)
        assertNotNull(server.received.firstOrNull { it == "GET /zc/v2/campaigns/3003/preview" })
    }
}
