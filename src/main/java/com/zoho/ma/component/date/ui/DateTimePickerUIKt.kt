/*
 * Shows a date-time picker dialog together with a time-zone list in a bottom sheet that shrinks
 * away when closed. DateTimePickerUI shows the sheet only while the view model's showTimeZone flag
 * is true, and it always renders DateTimeUI below it. Both ways of closing the sheet first hide it
 * in a coroutine and then clear the flag. MADragHandle draws a small rounded bar as a handle.
 */
package com.zoho.ma.component.date.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.DateUI
import com.zoho.ma.component.date.DateTimeUI
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.compose.ComposeListScreen
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.MABottomSheetWithContent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun DateTimePickerUI(
    dateViewModel: DateViewModel,
    listUIViewModel: ListUIViewModel,
    isCancellable: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    dateUI: DateUI,
    onResult:()-> Unit
) {
    // Skipping the partial state makes the sheet open fully, and the always-true check accepts
    // every state change, including a swipe down to hide.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The top status-bar inset is read in pixels and turned into dp, then passed to DateTimeUI as
    // its maxHeightDp.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }

    AnimatedVisibility(
        visible = dateViewModel.showTimeZone.value,
        exit = shrinkVertically(animationSpec = tween(200))
    ) {
        MABottomSheetWithContent(
            dateViewModel.showTimeZone,
            isCancellable,
            {
                // hide() suspends until the sheet's animation ends, so the flag is cleared only
                // after that, and then AnimatedVisibility plays its 200 ms shrink.
                scope.launch {
                    sheetState.hide()
                    dateViewModel.showTimeZone.value = false
                }
            },
            sheetState,
            null
        ) {
            // This runs on each composition of the sheet content, before the list screen is built.
            listUIViewModel.setTempListToList()
            ComposeListScreen(listUIViewModel, ListModifiers.TIME_ZONE, "Timezone", true, it) {
                // The list's callback closes the sheet in the same order as the dismiss path
                // above.
                scope.launch {
                    sheetState.hide()
                    dateViewModel.showTimeZone.value = false
                }
            }
        }
    }

    DateTimeUI(
        showDialog = showDialog,
        dateUI = dateUI,
        dateViewModel = dateViewModel,
        isCancellable = isCancellable,
        maxHeightDp = statusBarHeight,
        onDismiss = { showDialog.value = false },
        onResult = { onResult() }
    )
}

@Composable
fun MADragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 30.dp,
    height: Dp = 4.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = colorResource(id = R.color.sys_border_1)
) {
    Surface(
        modifier = modifier
            .padding(top = 10.dp)
            .clickable(enabled = false) { },
        shape = shape,
        color = color
    ) {
        // The box sets the bar's size, 30 by 4 dp by default.
        Box(Modifier.size(width, height))
    }
}
