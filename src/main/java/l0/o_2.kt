/*
 * Reports the text field's cursor and text geometry to the input method. The fields j_2, k, l, m
 * and n hold the current value, layout, offset mapping and two rectangles, and f, g, h and i
 * choose which parts go into each report. a() sends nothing unless the manager says the view is
 * active and all five state fields are set. When it does send, it reuses one builder, float array
 * and Matrix, fills in the parts that are switched on, and then clears e.
 */
package l0

import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.layout.LayoutCoordinates


import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.ResolvedTextDirection

import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class o_2(
    @JvmField val a: b_2,
    @JvmField val b: InputMethodManagerImpl
) {

    @JvmField var d = false
    @JvmField var e = false
    @JvmField var f = false
    @JvmField var g = false
    @JvmField var h = false
    @JvmField var i = false
    /**
     * a() reads these five fields with !! only after its top check has confirmed all of them are
     * non-null.
     */
    @JvmField var j_2: TextFieldValue? = null
    @JvmField var k: TextLayoutResult? = null
    @JvmField var l: OffsetMapping? = null
    @JvmField var m: Rect? = null
    @JvmField var n: Rect? = null
    @JvmField val c = Any()
    /**
     * These scratch objects are shared across calls: the builder is reset and the array and Matrix
     * are overwritten each time.
     */
    @JvmField val o: CursorAnchorInfo.Builder = CursorAnchorInfo.Builder()
    @JvmField val p: FloatArray = androidx.compose.ui.graphics.Matrix.a()
    @JvmField val q: Matrix = Matrix()

    // Builds the cursor anchor info from the current text state and sends it to the input method.
    fun a() {
        val holder = b
        val manager: InputMethodManager = holder.r()
        val view = holder.m as View
        // isActive(view) is true only when the view is the input method's current target, so
        // inactive views send no updates.
        if (manager.isActive(view) && j_2 != null && l != null && k != null && m != null && n != null) {
            val values = p
            androidx.compose.ui.graphics.Matrix.d(values)
            var coordinates = (a.m as LegacyAdaptingPlatformTextInputModifierNode).H.value as LayoutCoordinates?
            if (coordinates != null) {
                // Coordinates that fail k() are ignored, so values keeps only the Matrix.d result and
                // the later translation.
                if (!coordinates.k()) {
                    coordinates = null
                }
                if (coordinates != null) {
                    coordinates.n(values)
                }
            }
            val offsetBounds = n!!
            val dx = -offsetBounds.a
            val offsetBoundsAgain = n!!
            // Translates by the negated first two fields of n.
            androidx.compose.ui.graphics.Matrix.f(values, dx, -offsetBoundsAgain.b)
            val matrix = q
            matrix.setFrom(values)
            val value = j_2!!
            val selection = value.b
            val mapping = l!!
            val layout = k!!
            val paragraphs: MultiParagraph = layout.b
            val clip = m!!
            val clipBottom = clip.d
            val clipTop = clip.b
            val editorRect = n!!
            val insertionMarker = f
            val characterBounds = g
            val editorBounds = h
            val lineBounds = i
            val builder = o
            // reset discards the previous report, because the builder outlives each call.
            builder.reset()
            builder.setMatrix(matrix)
            val composition: TextRange? = value.c
            val selectionStart = TextRange.e(selection)
            builder.setSelectionRange(selectionStart, TextRange.d(selection))
            // The marker is added only when f is set and the selection start is non-negative. The
            // offset is mapped into transformed text before the layout is queried.
            if (insertionMarker && selectionStart >= 0) {
                val transformed = mapping.j(selectionStart)
                val cursor = layout.c(transformed)
                // Clamps x to between 0 and the value in the upper 32 bits of layout.c; with 300
                // there, an x of 350 becomes 300.
                val x = cursor.a.coerceIn(0.0f, (layout.c shr 32).toInt().toFloat())
                val topVisible = gf.b_2.g(clip, x, cursor.b)
                val bottomVisible = gf.b_2.g(clip, x, cursor.d)
                val rtl = layout.a(transformed) == ResolvedTextDirection.Rtl
                // The flags are the platform CursorAnchorInfo bits. Both ends visible gives 1,
                // exactly one gives 3, neither gives 2, and RTL adds 4.
                var flags = if (!topVisible && !bottomVisible) 0 else 1
                if (!topVisible || !bottomVisible) {
                    flags = flags or 2
                }
                if (rtl) {
                    flags = flags or 4
                }
                // cursor.d is passed as both the baseline and the bottom of the marker.
                builder.setInsertionMarkerLocation(x, cursor.b, cursor.d, cursor.d, flags)
            }
            if (characterBounds) {
                var end = -1
                var start = if (composition != null) TextRange.e(composition.a) else -1
                if (composition != null) {
                    end = TextRange.d(composition.a)
                }
                // Character bounds are sent only for a non-empty composition; with no composition,
                // start stays -1 and this is skipped.
                if (start >= 0 && start < end) {
                    builder.setComposingText(start, value.a.m.subSequence(start, end))
                    val startTransformed = mapping.j(start)
                    val endTransformed = mapping.j(end)
                    // Four floats per transformed character. Example: a composition of 2 to 5
                    // mapped to 2 to 5 needs 12 floats, and character 3 reads from index 4.
                    val bounds = FloatArray((endTransformed - startTransformed) * 4)
                    paragraphs.a(TextRange(startTransformed, endTransformed), bounds)
                    while (start < end) {
                        val offset = mapping.j(start)
                        val base = (offset - startTransformed) * 4
                        val left = bounds[base]
                        val top = bounds[base + 1]
                        val right = bounds[base + 2]
                        val bottom = bounds[base + 3]
                        // Combining with and gives 1 only when the character's box overlaps the
                        // clip on both axes. Bit 2 is added if either corner lies outside the
                        // clip.
                        var flags = (if (clip.a < right) 1 else 0) and
                            (if (left < clip.c) 1 else 0) and
                            (if (clipTop < bottom) 1 else 0) and
                            (if (top < clipBottom) 1 else 0)
                        if (!gf.b_2.g(clip, left, top) || !gf.b_2.g(clip, right, bottom)) {
                            flags = flags or 2
                        }
                        if (layout.a(offset) == ResolvedTextDirection.Rtl) {
                            flags = flags or 4
                        }
                        builder.addCharacterBounds(start, left, top, right, bottom, flags)
                        start++
                    }
                }
            }
            val sdk = Build.VERSION.SDK_INT
            // EditorBoundsInfo needs API 33; the same rectangle is given as both the editor bounds
            // and the handwriting bounds.
            if (sdk >= 33 && editorBounds) {
                builder.setEditorBoundsInfo(
                    android.view.inputmethod.EditorBoundsInfo.Builder().setEditorBounds(editorRect.toAndroidRectF())
                        .setHandwritingBounds(editorRect.toAndroidRectF()).build()
                )
            }
            // Visible line bounds need API 34. Lines from the one found for clipTop through the
            // one found for clipBottom are added inclusively, and none are added if the first is
            // past the last.
            if (sdk >= 34 && lineBounds && !clip.d()) {
                var line = paragraphs.e(clipTop)
                val lastLine = paragraphs.e(clipBottom)
                if (line <= lastLine) {
                    while (true) {
                        builder.addVisibleLineBounds(layout.e(line), paragraphs.f(line), layout.f(line), paragraphs.b(line))
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
            }
            val info = builder.build()
            // The manager is fetched again through r() for the send.
            holder.r().updateCursorAnchorInfo(view, info)
            // e is cleared only after a report is sent; when the guard fails, e keeps its value.
            e = false
        }
    }
}
