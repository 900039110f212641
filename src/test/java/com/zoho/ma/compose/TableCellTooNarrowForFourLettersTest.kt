/*
 * Puts a cell showing the eleven-letter word "Subscribers" into a row only 66 dp wide and 40 dp
 * high, then reads back the text the cell renders once layout has settled. At this width the
 * cell's text is expected to open with the more marker itself, not with any of the word's letters.
 */
package com.zoho.ma.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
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
import com.zoho.ma.component.compose.TableColumn
import com.zoho.ma.composeRoots
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TableCellTooNarrowForFourLettersTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun aCellShowingUnderFourLettersShowsTheMoreMarker() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                // The column lets the row keep its own narrow width.
                Column {
                    // The fixed width bounds the cell, and the 14 sp size passed below sets how
                    // much of the word that width can hold.
                    Row(Modifier.width(66.dp).height(40.dp)) {
                        TableColumn(style = TextStyle(fontSize = 14.sp), text = "Subscribers", color = Color.Black, showChevronButton = false)
                    }
                }
            }
        }
        activity.setContentView(view)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val shown = composeRoots(view).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // single fails if the cell produced no text node or more than one.
        val cut = shown.single()
        // The text must begin with the marker, so no leading letters of the name come before it.
        // The shown text serves as the failure message.
        assertTrue(cut, cut.startsWith("... "))
    }
}
