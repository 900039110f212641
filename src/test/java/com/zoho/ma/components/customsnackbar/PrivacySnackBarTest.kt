/*
 * Signs in against a local server and declines the notification prompt that follows the download,
 * then checks the privacy snackbar. The private privacyBar helper walks the view tree depth first
 * and returns the first shown PrivacySnackBarView. Clicking the bar's review text must open the
 * privacy and security screen, remove the bar and set the preference that records it as shown.
 */
package com.zoho.ma.components.customsnackbar

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PrivacySnackBarTest {

    /** The privacy snackbar's content under [view], if it is shown. */
    private fun privacyBar(view: View): PrivacySnackBarView? = when (view) {
        is PrivacySnackBarView -> view.takeIf { it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { privacyBar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun afterTheNotificationPromptThePrivacySnackbarShowsAndItsReviewOpensPrivacyAndSecurity() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()

        // Once the download is done the notification prompt asks; declining it brings the privacy snackbar.
        runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button declines the prompt; only after that is the snackbar expected.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        runUntil { privacyBar(main.window.decorView) != null }
        val bar = privacyBar(main.window.decorView)!!
        val shown = texts(bar)
        // The list of texts is the failure message, so a miss shows what the bar did show.
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(R.string.privacy_snackbar_title), app.getString(R.string.privacy_snackbar_review))))

        // Its review action opens the privacy and security settings and the snackbar goes, not to come again.
        bar.binding.reviewTextView.performClick()
        // Waits for both the navigation and the bar's removal, since either can land first.
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.privacyAndSecurityFragment && privacyBar(main.window.decorView) == null }
        assertEquals(R.id.privacyAndSecurityFragment, main.navHost().navController.currentDestination!!.id)
        // The flag defaults to false here, so the assertion passes only if the app wrote it.
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", 0).getBoolean("is_privacy_setting_on_board_dialog_shown_v2", false))
    }
}
