/*
 * Shows a bottom sheet that asks the user to confirm deleting a contact, with a switch that
 * chooses whether the delete is permanent. DeleteContactBottomSheet owns the state: the caller
 * passes in showSheet, which controls visibility, and a local flag holds the switch position.
 * DeleteContactSheetContent draws the icon, texts, switch, warning notice and two buttons. It
 * writes the switch straight into that flag and reports taps through onCancel and onConfirm. On
 * confirm the sheet is hidden, onDelete receives the flag, and the flag is cleared so the next
 * opening starts unchecked.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.ma.R
import com.zoho.ma.component.NoticeVM
import com.zoho.ma.component.NoticeView
import com.zoho.ma.compose.BottomSheetButton
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

/**
 * showSheet is shared with the caller, and both buttons set it to false; onDelete gets true only
 * when the permanent-delete switch was on at the moment Delete was tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteContactBottomSheet(showSheet: MutableState<Boolean>, onDelete: (Boolean) -> Unit) {
    // Starts true and is never written in this function; it is handed to MABottomSheetWithContent
    // and also gates sheet state changes below.
    val showContent = remember { mutableStateOf(true) }
    // Holds the permanent-delete switch position; it is passed to DeleteContactSheetContent as its
    // showContent parameter and read when Delete is tapped.
    val showFullToggleVisible = remember { mutableStateOf(false) }

    // The sheet may change its value only while showContent is true
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { showContent.value }
    )

    // Clears the switch when the sheet is dismissed, so the sheet does not reopen with permanent
    // delete already on.
    val onDismissRequest = { showFullToggleVisible.value = false }

    MABottomSheetWithContent(
        showSheet,
        showContent,
        onDismissRequest,
        sheetState,
        null
    ) {
        // Cancel only hides the sheet and leaves the switch as it is; the trailing lambda is the
        // Delete handler.
        DeleteContactSheetContent(showFullToggleVisible, { showSheet.value = false }) {
            showSheet.value = false
            // The switch is read here, before the reset below; swapping the two lines would always
            // pass false. Example: switch on, Delete tapped, onDelete(true) runs, then the flag
            // becomes false.
            onDelete(showFullToggleVisible.value)
            showFullToggleVisible.value = false
        }
    }
}

/**
 * Keeps no state of its own apart from the remembered text styles; the switch state and both
 * actions come from the caller.
 */
@Composable
private fun DeleteContactSheetContent(
    showContent: MutableState<Boolean>,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    val context = LocalContext.current
    // remember with no keys computes each style once while this composable stays in composition,
    // so a later change of LocalContext does not rebuild it.
    val primaryMedium = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(
            context,
            ZohoMarketingGardetiaTextStyle.primary_medium
        )
    }

    val primaryRegular = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(
            context,
            ZohoMarketingGardetiaTextStyle.primary_regular
        )
    }

    val secondaryRegular = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(
            context,
            ZohoMarketingGardetiaTextStyle.secondary_regular
        )
    }

    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.sys_tags_red_fill), RoundedCornerShape(54)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.delete_24),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.badge_red))
                )
            }

            Text(
                text = stringResource(R.string.confirm_are_you_sure_you_want_to_delete_this_contact),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.sys_content_primary),
                textAlign = TextAlign.Center,
                style = primaryMedium
            )

            Text(
                text = stringResource(R.string.you_can_manually_retrieve_the_contact_if_needed),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.sys_content_primary),
                textAlign = TextAlign.Center,
                style = primaryRegular
            )
        }

        // The padding calls before background act as outer margins, while the trailing 16dp
        // padding insets the label and switch inside the rounded container.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.sys_container_secondary), RoundedCornerShape(10.dp))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the switch leaves, which pushes the switch
            // to the end of the row.
            Text(
                text = stringResource(R.string.delete_permanently),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                color = colorResource(R.color.sys_content_primary),
                style = secondaryRegular
            )

            // The switch is fully controlled: it shows showContent.value and writes each change
            // back into that state, which the parent's Delete handler later reads.
            Switch(
                checked = showContent.value,
                onCheckedChange = { showContent.value = it },
                modifier = Modifier
                    .width(52.dp)
                    .height(32.dp),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = colorResource(R.color.sys_primary_default),
                    checkedBorderColor = colorResource(R.color.sys_primary_default),
                    uncheckedThumbColor = colorResource(R.color.sys_toggle_stroke),
                    uncheckedTrackColor = colorResource(R.color.sys_toggle_fill),
                    uncheckedBorderColor = colorResource(R.color.sys_toggle_stroke)
                )
            )
        }

        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable factory lambda.
        val noticeText = stringResource(R.string.choosing_this_option_will_permanently_delete_this_contact_and_all)
        // The factory runs once when the view is created, and no update block is given, so
        // recomposition does not refresh the notice.
        AndroidView(
            factory = { context ->
                NoticeView(context).apply {
                    setNoticePalette(NoticeView.NoticeType.WARNING)
                    setIcon(R.drawable.info_24)
                    setDetail(NoticeVM(description = noticeText))
                }
            },
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
                .fillMaxWidth()
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            // Both buttons use weight(1f), so they split the row width equally with 8dp between
            // them.
            BottomSheetButton(
                Modifier.weight(1f),
                R.color.sys_tags_grey_fill,
                stringResource(R.string.action_cancel),
                primaryRegular,
                R.color.sys_content_primary,
                BorderStroke(1.dp, colorResource(R.color.sys_border_1)),
                10.dp
            ) { onCancel() }
            // Tapping Delete calls onConfirm, which the parent turns into hiding the sheet and
            // calling onDelete with the switch value.
            BottomSheetButton(
                Modifier.weight(1f),
                R.color.sys_tags_red_fill,
                stringResource(R.string.action_delete),
                primaryMedium,
                R.color.sys_tags_red_stroke,
                BorderStroke(1.dp, colorResource(R.color.sys_tags_red_stroke)),
                10.dp
            ) { onConfirm() }
        }
    }
}
