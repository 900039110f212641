/*
 * Draws a modal bottom sheet whose body is chosen from a BottomSheetState value: confirmation,
 * error, dialog or loading. MABottomSheet reads that value, composes nothing while it is Default,
 * and otherwise passes a cross-fading body to MABottomSheetWithContent, which owns the Material3
 * sheet, its hide animation and the dismissal rules. Three MutableState holders are shared with
 * the caller: state picks the body, showSheet decides whether the sheet is composed at all, and
 * isCancellable gates swipe, scrim-tap and back-press dismissal. The body composables lay out an
 * icon, texts and BottomSheetButton rows, and their buttons only invoke callbacks carried in the
 * state, changing no sheet state themselves.
 */
package com.zoho.ma.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlinx.coroutines.launch

/**
 * Both state.value and showSheet must allow it before anything is drawn, so setting showSheet
 * alone does not open a sheet while state is Default. The title goes to the confirmation, error
 * and dialog bodies, while the loading body always gets null and so never shows a toolbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MABottomSheet(
    modifier: Modifier = Modifier,
    state: MutableState<BottomSheetState>,
    title: String? = "Alert",
    showSheet: MutableState<Boolean>,
    isCancellable: MutableState<Boolean>,
) {
    // Default is the idle value. Any other subtype composes the wrapper, which still draws nothing
    // unless showSheet is true.
    if (state.value !is BottomSheetState.Default) {
        // The body is keyed on state.value, so a switch such as Loading to Error while the sheet
        // is open cross-fades over MEDIUM_ANIM_DURATION milliseconds instead of reopening the
        // sheet. The drag handle, in contrast, follows the current state at once without
        // animation. Dismissal resets state to Default, which removes the whole sheet on the next
        // recomposition.
        MABottomSheetWithContent(
            showSheet = showSheet ,
            isCancellable = isCancellable,
            onDismiss = { state.value = BottomSheetState.Default },
            content = {
                AnimatedContent(
                    targetState = state.value,
                    transitionSpec = {
                        ContentTransform(
                            targetContentEnter = fadeIn(animationSpec = tween(ComposeConstants.MEDIUM_ANIM_DURATION)),
                            initialContentExit = fadeOut(animationSpec = tween(ComposeConstants.MEDIUM_ANIM_DURATION))
                        )
                    },
                    label = "Animation content"
                ) { currentState ->
                    when (currentState) {
                        is BottomSheetState.Confirmation -> ConfirmationSheetState(modifier, title, currentState)
                        is BottomSheetState.Loading -> LoadingSheetState(modifier, null, currentState)
                        is BottomSheetState.Error -> ErrorSheetState(modifier, title, currentState)
                        is BottomSheetState.Dialog -> DialogSheetState(modifier, title, currentState)
                        else -> {}
                    }
                }
            },
            // Dialog and loading sheets are shown without a drag handle
            scrimColor = when (state.value) {
                is BottomSheetState.Dialog -> null
                is BottomSheetState.Loading -> null
                else -> bottomSheetDragHandleLambda
            }
        )
    }
}

/**
 * Callers may pass their own SheetState. Otherwise one is remembered whose confirmValueChange
 * returns isCancellable.value, so sheet value changes it is asked to confirm, such as a swipe
 * down, are refused while the flag is false. The content lambda receives the sheet state in use so
 * the body can drive it. The scrimColor argument fills the dragHandle slot, and null removes the
 * handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MABottomSheetWithContent(
    showSheet: MutableState<Boolean>,
    isCancellable: MutableState<Boolean>,
    onDismiss: () -> Unit = {},
    sheetState: SheetState? = null,
    scrimColor: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable (SheetState) -> Unit,
) {
    // The flag is read inside the lambda at the moment of each change, not captured when the state
    // is remembered, so toggling isCancellable later takes effect without recreating the state.
    val actualSheetState = sheetState ?: rememberModalBottomSheetState(
        confirmValueChange = { isCancellable.value }
    )

    // This scope belongs to the composable, so a hide animation still running when it leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()

    // Closing works by dropping ModalBottomSheet from composition, so showSheet, not the sheet's
    // own value, is the source of truth for visibility.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                // Only a cancellable sheet is hidden; once hidden it is closed and the dismissal reported
                if (isCancellable.value) {
                    // hide() runs to its end before the flags change, so the slide-down animation
                    // finishes first. Clearing showSheet earlier would remove the sheet
                    // mid-animation. invokeOnCompletion also fires for a cancelled job, so
                    // showSheet and onDismiss are still updated if the scope is torn down during
                    // the hide.
                    scope.launch { actualSheetState.hide() }.invokeOnCompletion {
                        showSheet.value = false
                        // In MABottomSheet this sets state back to Default, so the next opening
                        // shows whatever state the caller sets next.
                        onDismiss()
                    }
                }
            },
            sheetState = actualSheetState,
            shape = RoundedCornerShape(10.dp),
            containerColor = colorResource(R.color.sys_container_primary),
            dragHandle = scrimColor,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = isCancellable.value)
        ) {
            content(actualSheetState)
        }
    }
}

/**
 * Two-button confirmation body: an optional toolbar title, a tinted icon on a rounded background,
 * up to two optional subtitle lines, then a row with a bordered grey first button and a filled
 * primary second button.
 */
@Composable
fun ConfirmationSheetState(
    modifier: Modifier = Modifier,
    title: String? = "Alert",
    state: BottomSheetState.Confirmation,
) {
    val context = LocalContext.current
    // remember has no keys, so each style is built on the first composition and reused afterwards.
    // Styles are matched by use, not by name: titleFont styles the buttons, subTitleFont the first
    // subtitle and buttonTextFont the second.
    val titleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium) }
    val subTitleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_bold) }
    val buttonTextFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular) }

    Column {
        // A null title drops both the heading text and its divider. The parameter defaults to
        // "Alert".
        title?.let {
            ToolbarAndDivider(title = it)
        }

        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The 54 dp corner radius is clamped to half the box's smaller side. For example, a 24
            // dp icon with 16 dp padding gives a 56 dp box whose corners become 28 dp, which draws
            // a circle.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(colorResource(state.iconBackGroundColor), RoundedCornerShape(54.dp))
            ) {
                Image(
                    painter = painterResource(state.icon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(state.iconColor))
                )
            }

            // Each subtitle is skipped when null. Only the second one is centred, which matters
            // when it wraps over several lines.
            state.subTitleOne?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.sys_content_primary),
                    style = subTitleFont
                )
            }

            state.subTitleTwo?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.sys_content_secondary),
                    textAlign = TextAlign.Center,
                    style = buttonTextFont
                )
            }
        }

        // Both buttons take weight(1f), so they split the space left after padding and the gap
        // equally. On a 360 dp wide sheet, 24 dp on each side leaves 312 dp, and minus the 8 dp
        // gap that gives 152 dp per button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // buttonTextOne is the secondary, outlined action on the left, and buttonTextTwo is
            // the filled primary action on the right.
            BottomSheetButton(
                modifier = Modifier.weight(1f),
                backgroundColor = R.color.sys_tags_grey_fill,
                buttonText = state.buttonTextOne.text,
                buttonTextStyle = titleFont,
                textColor = R.color.sys_content_primary,
                border = BorderStroke(width = 1.dp, color = colorResource(R.color.sys_border_1)),
                onClick = { state.buttonTextOne.callBack.invoke() }
            )
            BottomSheetButton(
                modifier = Modifier.weight(1f),
                buttonText = state.buttonTextTwo.text,
                buttonTextStyle = titleFont,
                textColor = R.color.fallback_white,
                backgroundColor = R.color.sys_primary_default,
                border = null,
                onClick = { state.buttonTextTwo.callBack.invoke() }
            )
        }
    }
}

/**
 * Error body: a toolbar, an icon with an optional ring, a required title, an optional description
 * and an optional single full-width retry button driven by buttonTextOne.
 */
@Composable
fun ErrorSheetState(
    modifier: Modifier = Modifier,
    title: String? = "Alert",
    state: BottomSheetState.Error
) {
    val context = LocalContext.current
    val titleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium) }
    val subTitleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium) }
    val subTitleOne = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_bold) }
    val subTitleTwo = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular) }

    Column {
        title?.let {
            ToolbarAndDivider(title = it)
        }
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 0 dp width passed to border draws a one-pixel hairline, so this check is what
            // leaves the icon without any ring when strokeWidth is zero.
            var iconModifier = Modifier.background(colorResource(state.iconBackgroundColor), RoundedCornerShape(54.dp))
            if (state.strokeWidth != 0.dp) {
                iconModifier = iconModifier.border(
                    state.strokeWidth,
                    colorResource(state.strokeColor),
                    RoundedCornerShape(54.dp)
                )
            }
            Box(
                modifier = iconModifier
            ) {
                Image(
                    painter = painterResource(state.icon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(state.iconColor))
                )
            }
            // Unlike description, title is always shown and centred, so the state must supply it.
            Text(
                text = state.title,
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.sys_content_primary),
                textAlign = TextAlign.Center,
                style = titleFont
            )
            state.description?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.sys_content_secondary),
                    textAlign = TextAlign.Center,
                    style = subTitleTwo
                )
            }
            // Only buttonTextOne is used here. When isRetryRequired is false the body has no
            // button at all.
            if (state.isRetryRequired) {
                BottomSheetButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    backgroundColor = R.color.sys_tags_grey_fill,
                    buttonText = state.buttonTextOne.text,
                    buttonTextStyle = titleFont,
                    border = BorderStroke(width = 1.dp, color = colorResource(R.color.sys_border_1)),
                    textColor = R.color.sys_content_primary,
                    onClick = { state.buttonTextOne.callBack.invoke() }
                )
            }
        }
    }
}

/**
 * Dialog body with no toolbar heading: an optional icon, two optional centred texts and two
 * stacked full-width buttons with 10 dp corners, the filled primary one first.
 */
@Composable
fun DialogSheetState(
    modifier: Modifier = Modifier,
    title: String? = "Alert",
    state: BottomSheetState.Dialog
) {
    val context = LocalContext.current
    val titleFont =
        remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium) }
    val subTitleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium) }
    val subTitleOne = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_bold) }
    val subTitleTwo = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular) }

    // The outer 24 dp bottom padding keeps the last button clear of the sheet's edge.
    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        // spacedBy(10.dp) only places gaps between children that are present, so a missing icon or
        // subtitle leaves no empty space.
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .padding(top = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null iconParams drops the icon and its background.
            state.iconParams?.let { iconParams ->
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(colorResource(iconParams.iconBackGroundColor), RoundedCornerShape(54.dp))
                ) {
                    Image(
                        painter = painterResource(iconParams.icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(iconParams.iconColor)),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
            // Both texts use the primary content colour and differ only in style.
            state.subTitleOne?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.sys_content_primary),
                    textAlign = TextAlign.Center,
                    style = titleFont
                )
            }
            state.subTitleTwo?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.sys_content_primary),
                    textAlign = TextAlign.Center,
                    style = subTitleTwo
                )
            }
        }
        // The two buttons sit directly one under the other, each inset 16 dp from the sides. Their
        // order and colours are the reverse of the confirmation row.
        BottomSheetButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            backgroundColor = R.color.sys_primary_default,
            buttonText = state.buttonTextOne.text,
            buttonTextStyle = titleFont,
            textColor = R.color.fallback_white,
            border = null,
            cornerRadius = 10.dp,
            onClick = { state.buttonTextOne.callBack.invoke() }
        )
        BottomSheetButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            backgroundColor = R.color.sys_tags_grey_fill,
            buttonText = state.buttonTextTwo.text,
            buttonTextStyle = titleFont,
            border = BorderStroke(1.dp, colorResource(R.color.sys_border_1)),
            textColor = R.color.sys_content_primary,
            cornerRadius = 10.dp,
            onClick = { state.buttonTextTwo.callBack.invoke() }
        )
    }
}

/**
 * Loading body: an optional toolbar (MABottomSheet always passes null), a ringed icon, one
 * subtitle, then a multicoloured progress bar.
 */
@Composable
fun LoadingSheetState(
    modifier: Modifier = Modifier,
    title: String? = null,
    state: BottomSheetState.Loading
) {
    val context = LocalContext.current
    val titleFont =
        remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium) }
    val subTitleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium) }
    val subTitleOne = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_bold) }
    val subTitleTwo = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_regular) }

    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        title?.let {
            ToolbarAndDivider(title = it)
        }
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The border here is always applied, so the state's strokeWidth and strokeColor always
            // take effect.
            Box(
                modifier = Modifier
                    .background(colorResource(state.iconBackgroundColor), RoundedCornerShape(54.dp))
                    .border(state.strokeWidth, colorResource(state.strokeColor), RoundedCornerShape(54.dp))
            ) {
                Image(
                    painter = painterResource(state.icon),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(state.iconColor))
                )
            }

            // The 80 dp bottom padding is the space between the subtitle and the progress bar
            // below.
            Text(
                text = state.subTitle,
                modifier = Modifier.padding(top = 10.dp, bottom = 80.dp),
                color = colorResource(R.color.sys_content_primary),
                textAlign = TextAlign.Center,
                style = titleFont
            )
        }

        // The bar is set to its loading mode before its Content composable is drawn inside this
        // column.
        val progressBar = MultiColorProgressBar(LocalContext.current)
        progressBar.setProgressLoading()
        progressBar.Content()
    }
}

/**
 * Draws the title and a 1 dp full-width ViewDivider as two siblings with no container, so the
 * caller's Column stacks them. The 10 dp bottom padding separates the text from the divider.
 */
@Composable
fun ToolbarAndDivider(
    modifier: Modifier = Modifier,
    title: String
) {
    val context = LocalContext.current
    val titleFont = remember { ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium) }

    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 10.dp),
        color = colorResource(R.color.sys_content_primary),
        style = titleFont
    )
    ViewDivider(Modifier.height(1.dp).fillMaxWidth())
}

/**
 * Colours are passed as resource ids and resolved with colorResource. Only the container colour
 * goes through ButtonDefaults, while the text colour is set on the Text itself. Corners default to
 * 6 dp, a null border draws none, and the button takes whatever width and padding the caller's
 * modifier sets.
 */
@Composable
fun BottomSheetButton(
    modifier: Modifier,
    backgroundColor: Int,
    buttonText: String,
    buttonTextStyle: TextStyle,
    textColor: Int,
    border: BorderStroke? = null,
    cornerRadius: Dp = 6.dp,
    onClick: () -> Unit,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(backgroundColor)),
        border = border,
    ) {
        Text(
            text = buttonText,
            color = colorResource(textColor),
            style = buttonTextStyle
        )
    }
}
