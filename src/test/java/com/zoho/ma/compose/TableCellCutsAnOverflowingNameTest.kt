/*
 * Renders one table cell whose name is far wider than its 160 dp box, then checks the text the
 * cell ends up showing, read through the merged semantics tree. Robolectric builds and sets up the
 * activity, and a ComposeView hosts the cell. The main looper is drained before the semantics are
 * read, so the layout that decides the cut has run. Native graphics mode makes text measurement
 * use real font metrics, which the width-driven cut depends on.
 */
package com.zoho.ma.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.ma.component.compose.TableColumn
import com.zoho.ma.composeRoots
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TableCellCutsAnOverflowingNameTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun aNameTooWideForItsCellIsCutBeforeAMoreMarker() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val name = "Spring sale announcement for returning customers in every region"
        val view = ComposeView(activity).apply {
            setContent {
                ConstraintLayout(Modifier.width(160.dp)) {
                    TableColumn(style = TextStyle(fontSize = 14.sp), text = name, color = Color.Black, chevron = false)
                }
            }
        }
        activity.setContentView(view)
        // Draining the looper several times lets composition, layout and any recomposition queued
        // by the first layout pass settle before the text is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // measureAndLayoutForTest forces any pending layout to finish on each root. Merged nodes
        // are read, so the cell's text shows up as one entry. Nodes without text add nothing,
        // through orEmpty.
        val shown = composeRoots(view).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The one line shows the name's start, then "... " and the marker.
        val cut = shown.single()
        // Both checks pass only for a real cut: the marker must be present and the shown text must
        // be shorter than the full name. The shown text serves as the failure message.
        assertTrue(cut, cut.contains("... ") && cut.length < name.length)
        // Everything before the marker must be the name's own opening, so a cut that rewrote or
        // skipped characters fails.
        assertTrue(cut, name.startsWith(cut.substringBefore("... ")))
    }
}
