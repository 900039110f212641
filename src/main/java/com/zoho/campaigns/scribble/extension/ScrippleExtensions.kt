/*
 * Edits an Editable at its current selection for handwriting input: it inserts a recognized word,
 * a space or a newline, or deletes backward. Each insertion first deletes any selected range, so
 * the new text replaces it. The other helpers hide the soft keyboard and convert dp values to
 * whole pixels using the system display density.
 */
package com.zoho.campaigns.scribble.extension

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.Selection
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import kotlin.math.max
import kotlin.math.roundToInt

fun Editable.insertScribbleWord(word: String) {
    removeSelectedWords()
    val isLastPos = selection().first
    // A space is added before the word only if the cursor follows a non-space and sits at the end
    // or before whitespace, so "hi|" plus "yo" gives "hi yo".
    val isLastEscapeChar = if (length > isLastPos) {
        ESCAPE_CHARACTERS.contains(this[isLastPos])
    } else true
    insert(isLastPos, if (isLastPos > 0 && this[isLastPos - 1].toString() != " " && isLastEscapeChar) " $word"
    else word)
}

fun Editable.insertScribbleSpace() {
    removeSelectedWords()
    insert(selection().second, " ")
}

fun Editable.insertScribbleNewLine() {
    removeSelectedWords()
    insert(selection().second, "\n")
}

fun Editable.removeScribbleCharacter() {
    val (start, end) = selection()
    // With the cursor at 0 nothing is deleted.
    if (end > 0) {
        delete(max(start - 1, 0), end)
    }
}

private fun Editable.removeSelectedWords() {
    val (start, end) = selection()
    if (start < end) {
        delete(start, end)
    }
}

private fun Editable.selection(): Pair<Int, Int> {
    return Selection.getSelectionStart(this@selection) to Selection.getSelectionEnd(this@selection)
}

fun Fragment.hideKeyboard(view: View) {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}

private val ESCAPE_CHARACTERS = setOf(' ', '\n', '\r', '\t')

val Int.DP: Float
    get() = convertDpToPixel(this.toFloat())

fun convertDpToPixel(dp: Float): Float {
    // With densityDpi 480 the scale is 480 / 160 = 3, so 10dp gives 30f.
    return (dp * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()
        .toFloat()
}
