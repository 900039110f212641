/*
 * Hosts the swipe customizer fragment in a test activity and checks its save result. Ticking an
 * action on the left page and saving must report the new left selection and the unchanged right
 * one. Both sides share three actions built by action(); the left starts with Pause and the right
 * with Clone. After each commit or click, idle() drains the main looper, and views() searches only
 * visible views. The activity's saved field is the only output the assertions read.
 */
package com.zoho.mobile.components.akswipelibrary

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.mobile.aklist.selectionList.ui.AKSLItemView
import com.zoho.mobile.components.akswipelibrary.customization.AKSCustomizationInteractionListener
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSCustomizerConfig
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerDataModel
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerItem
import com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments.AKSwipeCustomizerFragment
import com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments.AKSwipeCustomizerViewArgs
import com.zoho.mobile.components.akswipelibrary.customization.preview.datamodel.AKSPreviewDataModel
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeCustomizerTest {

    /** The host screen: the customizer requires its activity to take its callbacks. */
    class HostActivity : AppCompatActivity(), AKSCustomizationInteractionListener {
        /**
         * This is null until the save callback runs. It then holds the left model first and the
         * right one second, in the order the fragment passes them.
         */
        var saved: Pair<AKSCustomizerDataModel, AKSCustomizerDataModel>? = null
        override fun onCustomizerScreenBackConfirmed() {}
        override fun onCustomizerScreenSaveClicked(leftSwipeAction: AKSCustomizerDataModel, rightSwipeAction: AKSCustomizerDataModel) {
            saved = leftSwipeAction to rightSwipeAction
        }
        override fun onPreviewScreenBackClicked(oldPreviewModel: AKSPreviewDataModel, newPreviewModel: AKSPreviewDataModel) {}
        override fun onPreviewScreenPlaceholderClicked(oldPreviewModel: AKSPreviewDataModel, newPreviewModel: AKSPreviewDataModel, invokedFrom: InvokedFrom) {}
    }

    /**
     * The id serves as both the action id and its text, so rows are found by the text Pause,
     * Delete or Clone and the saved models are compared by actionId.
     */
    private fun action(id: String) =
        AKSwipeActionItem(id, AKSIcon.AKSIconRes(R.drawable.swipe_default_non_usable_drawable, null), AKSText(id))

    @Test
    fun theCustomizerSavesANewActionForTheLeftSide() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // All three slot colours are set, one per AKSColorInt, for the data models built below.
        val colours = SwipeSlotBackgroundColors(AKSColor.AKSColorInt(Color.RED), AKSColor.AKSColorInt(Color.BLUE), AKSColor.AKSColorInt(Color.GREEN))
        val all = listOf(action("Pause"), action("Delete"), action("Clone"))
        // Every side lists all three actions as customizer items. The selected list is passed in
        // two argument positions, and the same colours are reused.
        fun side(selected: List<AKSwipeActionItem>) = AKSCustomizerDataModel(
            all.map { AKSCustomizerItem.AKSCustomizerActionItem(it) }, selected, true, selected, colours)
        // Opened from a left swipe, so the left page is shown first.
        val fragment = AKSwipeCustomizerFragment.getNewInstance(AKSwipeCustomizerViewArgs(
            activity, side(listOf(all[0])), side(listOf(all[2])), AKSCustomizerConfig(), InvokedFrom.LEFT_SWIPE_LAYOUT))
        // commitNow attaches the fragment synchronously; idle then runs whatever it posted while
        // being set up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        // The user ticks "Delete" in the left page's list, then saves.
        val row = views(fragment.requireView()).filterIsInstance<AKSLItemView>()
            .firstOrNull { r -> views(r).any { it is TextView && it.text.toString() == "Delete" } }
        // row is null when no visible AKSLItemView contains a TextView reading Delete, and the
        // assertion then fails with this message.
        assertNotNull("the left page lists Delete", row)
        // Worked: the left selection [Pause] plus a tick on Delete is expected to become [Pause,
        // Delete], with the new action after the existing one.
        row!!.performClick(); idle()
        // The save button's id comes from the app's R class, not from the library package's R.
        fragment.requireView().findViewById<View>(com.zoho.ma.R.id.aks_customizer_toolbar_save).performClick(); idle()

        // !! fails the test if the save click did not reach onCustomizerScreenSaveClicked.
        val (left, right) = activity.saved!!
        assertEquals(listOf("Pause", "Delete"), left.selectedSwipeActions.map { it.actionId })
        // The right side was not touched, so it must still hold only Clone.
        assertEquals(listOf("Clone"), right.selectedSwipeActions.map { it.actionId })
    }

    /**
     * Depth-first, with each parent before its children. A view that is not VISIBLE drops itself
     * and its whole subtree, so rows on a hidden page are not matched.
     */
    private fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }

    /**
     * Runs every task now queued on the main looper, so work posted by a click or commit has run
     * before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
