/*
 * Models the states a bottom sheet can be in as one sealed hierarchy, so a `when` over a state can
 * cover every case without an else branch. Loading and Error carry a drawable id plus colour
 * resource ids and a stroke width, with defaults for all but the icon. Confirmation and Dialog
 * each carry two CallbackWithText actions.
 */
package com.zoho.ma.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.ma.R

sealed class BottomSheetState {

    /**
     * Default and Completed carry no data, so equality between instances is always true.
     */
    data object Default : BottomSheetState()

    data class Loading(
        val subTitle: String,
        @DrawableRes val icon: Int,
        @ColorRes val iconColor: Int = R.color.sys_content_secondary,
        @ColorRes val iconBackgroundColor: Int = R.color.sys_container_primary,
        @ColorRes val strokeColor: Int = R.color.sys_border_1,
        val strokeWidth: Dp = 1.dp
    ) : BottomSheetState()

    data object Completed : BottomSheetState()

    /**
     * Only description has a null default, so callers must always state isRetryRequired and the
     * icon.
     */
    data class Error(
        val title: String,
        val description: String? = null,
        val isRetryRequired: Boolean,
        @DrawableRes val icon: Int,
        @ColorRes val iconColor: Int = R.color.sys_content_secondary,
        @ColorRes val iconBackgroundColor: Int = R.color.sys_container_primary,
        @ColorRes val strokeColor: Int = R.color.sys_border_1,
        val strokeWidth: Dp = 1.dp,
        val buttonTextOne: CallbackWithText
    ) : BottomSheetState()

    data class Confirmation(
        val subTitleOne: AnnotatedString? = buildAnnotatedString {
            /**
             * The default subtitles are fixed English text with a fixed contact count, so callers
             * must pass their own text for any other message.
             */
            append("Exceeding current plan limit")
        },
        val subTitleTwo: AnnotatedString? = buildAnnotatedString {
            append("Do you want to import only 1222 contacts and reach limit?")
        },
        val buttonTextOne: CallbackWithText,
        val buttonTextTwo: CallbackWithText,
        @DrawableRes val icon: Int = R.drawable.warning_24,
        @ColorRes val iconColor: Int = R.color.ref_orange_500,
        @ColorRes val iconBackGroundColor: Int = R.color.sys_tags_orange_fill
    ) : BottomSheetState()

    /**
     * Dialog has no defaults, so every field must be passed, though both subtitles and iconParams
     * may be null.
     */
    data class Dialog(
        val subTitleOne: AnnotatedString?,
        val subTitleTwo: AnnotatedString?,
        val buttonTextOne: CallbackWithText,
        val buttonTextTwo: CallbackWithText,
        val iconParams: IconParams?
    ) : BottomSheetState()
}
