/*
 * Shows the date-time picker dialog in a bare ComponentActivity with no date chosen and taps its
 * confirm tick. It then checks that the dialog closed, the result callback ran and the view
 * model's single date stayed null.
 */
package com.zoho.ma.component.date

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import com.zoho.ma.component.DateUI
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.tapNode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics give the Compose nodes real bounds, which the top-row search below depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SingleDateConfirmedWithoutADateTest {

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Test
    fun confirmingThePickerWithNoDayPickedLeavesNoDate() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dateViewModel = DateViewModel()
        val showDialog = mutableStateOf(true)
        var confirmed = false
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                DateTimeUI(
                    showDialog = showDialog, dateUI = DateUI.DATE, dateViewModel = dateViewModel,
                    isCancellable = mutableStateOf(true), maxHeightDp = 0.dp, onDismiss = {},
                    onResult = { confirmed = true },
                )
            }
        })
        // Idles the main looper several times so composition and the sheet can settle before the
        // wait.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        runUntil { shownSheet() != null }
        // The toolbar's tick: the rightmost clickable of the sheet's top row.
        val buttons = shownSheet()!!.second.filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
        // Keeps clickables whose top lies within 40 px of the highest one, then takes the
        // rightmost; with tops 10, 14 and 300 the cut is 50, so only the first two compete.
        tapNode(buttons.filter { it.boundsInRoot.top < buttons.minOf { b -> b.boundsInRoot.top } + 40f }.maxBy { it.boundsInRoot.left })
        assertFalse(showDialog.value)
        assertTrue(confirmed)
        assertNull(dateViewModel.singleDate.value)
    }
}
