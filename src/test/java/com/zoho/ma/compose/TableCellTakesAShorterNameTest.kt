/*
 * Checks that a table cell that first had to cut a long name later shows a short name in full. The
 * name lives in a mutableStateOf that setContent reads, so assigning it recomposes the cell with
 * the new text. The looper is advanced in 100 ms steps after the first composition and again after
 * the change. That way both the cut and the later relayout have run before the semantics are read.
 */
package com.zoho.ma.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateOf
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
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TableCellTakesAShorterNameTest {

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun aCellCutForALongNameShowsAShorterNameWhole() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val name = mutableStateOf("Spring sale announcement for returning customers in every region")
        val view = ComposeView(activity).apply {
            setContent {
                Row(Modifier.width(200.dp)) {
                    TableColumn(style = TextStyle(fontSize = 14.sp), text = name.value, color = Color.Black, showChevronButton = false)
                }
            }
        }
        activity.setContentView(view)
        // idleFor moves the paused main looper's clock forward, so frame callbacks scheduled for
        // later times fire instead of staying queued.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // The table row's cell now gets a name that fits.
        name.value = "Spring"
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val shown = composeRoots(view).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // Comparing the whole list requires exactly one text node, holding the short name with no
        // marker, so any text left from the earlier cut fails the test.
        assertEquals(listOf("Spring"), shown)
    }
}
