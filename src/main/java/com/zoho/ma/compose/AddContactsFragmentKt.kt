/*
 * Draws a single-line, rounded, bordered Material 3 text field whose text lives in a MutableState
 * owned by the caller. Each edit first clears the error flag, then drops characters the filter
 * callback rejects, then caps the length. Going over the cap also hides the soft keyboard and
 * fires the action callback.
 */
package com.zoho.ma.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

private const val FIRST_NAME_MAX_LENGTH = 108

private const val LAST_NAME_MAX_LENGTH = 58

private const val EMAIL_MAX_LENGTH = 73

val MOBILE_ALLOWED_PUNCTUATION = setOf('+', '-', '(', ')', ' ', '#', '*')

private const val MOBILE_MAX_LENGTH = 18

/**
 * The caller owns textState and reads edits from it. errorState defaults to a state remembered
 * here, so the reset on each edit is only visible outside when the caller passes in its own state.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    textState: MutableState<String>,
    placeHolderText: String,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    errorState: MutableState<Boolean> = remember { mutableStateOf(false) },
    borderColorState: State<Color>? = null,
    maxLength: Int? = null,
    onAction: () -> Unit = { },
    onFilter: (Char) -> Boolean = { true },
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The base style is built once and kept across recompositions. Its color is applied afterwards
    // because colorResource is composable and cannot run inside remember's calculation.
    var placeholderStyle = remember {
        ZohoMarketingGardetia.Fonts.getStyleForCompose(
            context,
            ZohoMarketingGardetiaTextStyle.secondary_regular
        )
    }
    placeholderStyle = placeholderStyle.copy(color = colorResource(R.color.sys_content_primary))
    // Reading the state here makes this composable recompose whenever textState changes.
    val value = textState.value
    // Only a disabled field gets its own remembered interaction source
    val interactionSource = if (isEnabled) null else remember { MutableInteractionSource() }
    // A supplied border state takes precedence; without one, the border falls back to
    // sys_border_1.
    val borderColor = borderColorState?.value ?: colorResource(R.color.sys_border_1)
    // A null interaction source lets TextField create and remember its own, which is what happens
    // when the field is enabled.
    TextField(
        value = value,
        onValueChange = { inputText ->
            errorState.value = false
            val filteredText = inputText.filter { c -> onFilter(c) }
            when {
                // The length check runs on the filtered text, so rejected characters never count.
                // With maxLength 5, pasting "ab-cdefg" under a filter that rejects '-' gives
                // "abcdefg", which is stored as "abcde". Reaching exactly maxLength does not
                // trigger this branch.
                maxLength != null && filteredText.length > maxLength -> {
                    textState.value = filteredText.take(maxLength)
                    // The keyboard controller can be null, in which case only onAction runs.
                    keyboardController?.hide()
                    onAction()
                }

                else -> textState.value = filteredText
            }
        },
        modifier = modifier.border(1.dp, borderColor, RoundedCornerShape(16.dp)),
        enabled = isEnabled,
        textStyle = placeholderStyle,
        placeholder = {
            Text(
                text = placeHolderText,
                color = colorResource(R.color.sys_content_tertiary),
                textAlign = TextAlign.Start,
                style = placeholderStyle,
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(16.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.sys_content_primary),
            unfocusedTextColor = colorResource(R.color.sys_content_primary),
            focusedContainerColor = colorResource(R.color.sys_container_primary),
            unfocusedContainerColor = colorResource(R.color.sys_container_primary),
            disabledContainerColor = colorResource(R.color.sys_container_primary),
            cursorColor = colorResource(R.color.sys_primary_default),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Red,
        ),
    )
}
