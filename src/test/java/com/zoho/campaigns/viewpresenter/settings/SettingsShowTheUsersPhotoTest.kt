package com.zoho.campaigns.viewpresenter.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SettingsShowTheUsersPhotoTest {

    @Test
    fun theSettingsAvatarShowsTheUsersPhoto() {
        // Signed in, the settings: the avatar shows the photo that the server keeps for the user (a plain one in their colour).
        val (main, server) = openSettingsOfMainScreen()
        val avatar = main.findViewById<ImageView>(R.id.userImageView)
        val colour = server.records.get("users", "1000").getString("name").hashCode() and 0xFFFFFF
        val photo = waitFor { avatar.drawable?.bitmap()?.takeIf { it.getPixel(it.width / 2, it.height / 2) and 0xFFFFFF == colour } }
        assertNotNull("the photo is shown in place of the placeholder; requests: ${server.received}", photo)
        assertNotNull(server.received.firstOrNull { it == "GET /file/download" })
    }

    /** The photo's bitmap, once it is shown (after the cross-fade from the placeholder, its last layer). */
    private fun Drawable.bitmap(): Bitmap? = when (this) {
        is BitmapDrawable -> bitmap
        is TransitionDrawable -> getDrawable(numberOfLayers - 1).bitmap()
        else -> null
    }
}
