/*
 * Two Compose controls for the send sheet. NormalButton draws an outlined, clickable row.
 * ScheduleSendDropDownSelectable keeps only its own open or closed flag. It reports a choice by
 * writing the position into the caller's MutableState and then calling onChange.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * An outlined button of the send sheet: [content] laid out in a row on [color], inside a 1dp
 * [borderColor] outline; a tap runs [onClick].
 */
@Composable
fun NormalButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color,
    color: Color,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    contentPadder: PaddingValues = PaddingValues(0.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // One shape serves both the border and the background, so the fill stays inside the rounded
    // outline.
    val shape = RoundedCornerShape(10.dp)
    // Border, background and clickable come before the padding, so the tap area covers the whole
    // outlined button and the padding only insets the content.
    Row(
        modifier = modifier
            .border(1.dp, borderColor, shape)
            .background(color, shape)
            .clickable(onClick = onClick)
            .padding(contentPadder),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

/**
 * A drop-down of the send sheet's batch options: shows [selected]; picking an entry of [items]
 * stores its position in [index] and then runs [onChange].
 */
@Composable
fun ScheduleSendDropDownSelectable(
    modifier: Modifier,
    selected: String,
    items: List<String>,
    index: MutableState<Int>,
    onChange: () -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
) {
    // Whether the menu is open is remembered across recompositions, and the caller never sees it.
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu to this field's position.
    Box(modifier) {
        // A tap anywhere on the padded row opens the menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = true }
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is whatever the caller passes as selected; it is not looked up from index,
            // so the caller keeps the two in step.
            Text(selected, style = textStyle)
            Icon(Icons.Rounded.ArrowDropDown, contentDescription = null)
        }
        // Tapping outside the menu closes it without changing index.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // index is written before onChange runs, so onChange can read the new position; for
            // example, picking the third item sets index to 2.
            items.forEachIndexed { position, item ->
                DropdownMenuItem(
                    text = { Text(item, style = textStyle) },
                    onClick = {
                        index.value = position
                        expanded.value = false
                        onChange()
                    }
                )
            }
        }
    }
}
