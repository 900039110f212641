/*
 * Bundles several unrelated jobs in one object: what its two shared slots, data and size, mean
 * depends on the constructor used and on kind. As a char buffer, data is a CharArray that
 * ensureCapacity grows and appendText fills, size counts the chars used, toString (kind 5 only)
 * turns them into a String, and releaseCharArray hands the array to a size-capped shared pool. As
 * a set of longs, the first size slots of a LongArray hold distinct values kept by addLong,
 * containsLong and removeLong. As an accessibility command, perform moves the BottomSheetBehavior
 * in data to the state in size; as a Glide transcoder, transcode compresses a bitmap with the
 * format in data at quality size. Built with a style type and a Context, resolveFontStyle maps a
 * FocasFont to a style resource or a Compose TextStyle; each method casts data to the type it
 * needs, so calling it on an object built for another job fails at that cast.
 */
package app.gardetia

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.ma.R
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.zoho.zohomarketingfocas.font.FocasFont
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import kotlin.Pair
import java.io.ByteArrayOutputStream

/**
 * Implementing both interfaces lets one instance go to accessibility APIs as a command and to
 * Glide as a Bitmap-to-ByteArray transcoder; only the role matching the constructor's data works.
 */
class MixedBuffer : AccessibilityViewCommand, ResourceTranscoder<Bitmap, ByteArray> {
    /**
     * Leaves data null and size 0, so any buffer method fails at its cast until a matching array
     * is stored in the public data field.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Sets up the font resolver used by resolveFontStyle, with kind fixed at 2.
     */
    constructor(size: Int, context: Context?) {
        kind = 2
        // The style type is an unboxed enum: 1 or 2, never 0 (null).
        require(size != 0) { "styleType" }
        // size here is the style type that resolveFontStyle reads: 1 returns a style resource id,
        // 2 builds a TextStyle, and any other non-zero value makes that method throw.
        this.size = size
        // A null context is allowed; resolveFontStyle then falls back to a 16 sp size and loads no
        // theme fonts.
        data = context
    }

    /**
     * Sets up the transcoder: transcode reads data as the compress format and size as the quality,
     * so this gives JPEG at full quality 100.
     */
    constructor() {
        kind = 3
        data = Bitmap.CompressFormat.JPEG
        size = 100
    }

    /**
     * Grows the char buffer in data so that used plus extra chars fit; appendText calls it with
     * the current size before each copy.
     */
    fun ensureCapacity(used: Int, extra: Int) {
        val required = extra + used
        val cArr = data as CharArray
        // The check uses <=, so a buffer exactly as long as required also grows: used 10, extra 5,
        // capacity 15 gives required 15 and a new capacity of max(15, 20) = 20.
        if (cArr.size <= required) {
            // Growing to at least twice the used length keeps repeated appends from copying the
            // array on every call; Arrays.copyOf keeps the used prefix.
            data = java.util.Arrays.copyOf(cArr, java.lang.Math.max(required, used * 2))
        }
    }

    /**
     * Adds value as the new last element unless it is already among the first size slots, so the
     * stored longs never hold a duplicate.
     */
    fun addLong(value: Long) {
        if (!containsLong(value)) {
            val i = size
            var lArr = data as LongArray
            if (i >= lArr.size) {
                // The new length is max(i + 1, old length * 2): an empty array of length 0 becomes
                // length 1, and a full array of length 4 becomes length 8.
                val copyOf = java.util.Arrays.copyOf(lArr, java.lang.Math.max(i + 1, lArr.size * 2))
                // The grown copy replaces data so that later calls see it; the local lArr is
                // switched too so the write below lands in the new array.
                data = copyOf
                lArr = copyOf
            }
            lArr[i] = value
            // i was read from size, so this raises size by one and the new value becomes the last
            // counted element.
            if (i >= size) size = i + 1
        }
    }

    /**
     * Scans linearly and compares only the first size slots; leftover slots past size, such as
     * those left behind by removeLong, never match.
     */
    fun containsLong(value: Long): Boolean {
        val size = size
        for (i in 0 until size) {
            if ((data as LongArray)[i] == value) return true
        }
        return false
    }

    /**
     * Removes the first slot equal to value by shifting every later element left by one and
     * lowering size; a value that is absent leaves everything unchanged.
     */
    fun removeLong(value: Long) {
        val size = size
        for (i in 0 until size) {
            if (value == (data as LongArray)[i]) {
                // Example: [3, 7, 9] with size 3, removing 7, becomes [3, 9, 9] with size 2, so
                // the trailing 9 lies outside the counted range.
                for (i2 in i until size - 1) {
                    val lArr = data as LongArray
                    lArr[i2] = lArr[i2 + 1]
                }
                this.size = this.size - 1
                return
            }
        }
    }

    /**
     * The view and arguments are ignored: the command moves the BottomSheetBehavior held in data
     * to the state stored in size and reports the action as handled by returning true.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (data as BottomSheetBehavior<*>).setState(size)
        return true
    }

    /**
     * Turns a decoded Bitmap into its compressed bytes, as Glide asks of a ResourceTranscoder from
     * Bitmap to ByteArray.
     */
    override fun transcode(
        source: Resource<Bitmap>,
        options: Options
    ): Resource<ByteArray> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Writes the compressed image into an in-memory stream, using data as the format and size
        // as the quality (0 to 100 for Bitmap.compress).
        source.`get`().compress(
            data as Bitmap.CompressFormat,
            size,
            byteArrayOutputStream
        )
        // The source is recycled only after compress returns, once its pixels have been encoded
        // into the stream, and the transcoder does not return it.
        source.recycle()
        // Hands the collected bytes to Glide as a byte resource.
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    /**
     * Returns Any because the result is either an Int style resource id (style type 1) or a
     * Compose TextStyle (style type 2).
     */
    fun resolveFontStyle(textStyleKey: FocasFont): Any {
        // Each tier has a theme attribute that may set its size and a dimen resource used when the
        // theme sets none.
        val captionSize: Int = R.dimen.gardetia_font_caption_size
        val captionAttr: Int = R.attr.gardetia_caption
        val secondarySize: Int = R.dimen.gardetia_font_secondary_size
        val secondaryAttr: Int = R.attr.gardetia_secondary
        val primarySize: Int = R.dimen.gardetia_font_primary_size
        val primaryAttr: Int = R.attr.gardetia_primary
        val subheading3Size: Int = R.dimen.gardetia_font_subheading_3_size
        val subheading3Attr: Int = R.attr.gardetia_subheading_3
        val subheading2Size: Int = R.dimen.gardetia_font_subheading_2_size
        val subheading2Attr: Int = R.attr.gardetia_subheading_2
        val subheading1Size: Int = R.dimen.gardetia_font_subheading_1_size
        val subheading1Attr: Int = R.attr.gardetia_subheading_1
        val heading1Size: Int = R.dimen.gardetia_font_heading_1_size
        val heading1Attr: Int = R.attr.gardetia_heading_1
        val display1Size: Int = R.dimen.gardetia_font_display_1_size
        val display1Attr: Int = R.attr.gardetia_display_1
        // weight position: 1 thin ... 9 extra black, extra light when left unchanged
        var fontWeightIndex = 2
        // first is the theme attribute looked up for the size and second is the dimen resource
        // used as the fallback.
        val sizeAttrIdToDimenId: Pair<Any?, Any?>
        // The style resource id, which is returned as is when the style type is 1.
        val i: Int
        // The ordinals form 8 tiers of 9 weights: ordinal / 9 picks caption, secondary, primary,
        // subheading 3, 2, 1, heading 1 and display 1 in that order, and ordinal % 9 + 1 gives the
        // weight index. For example, 23 gives tier 2 (primary) and weight 6 (semibold).
        when (textStyleKey.ordinal) {
            0 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_thin
                fontWeightIndex = 1
            }

            1 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_extralight
            }

            2 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_light
                fontWeightIndex = 3
            }

            3 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_regular
                fontWeightIndex = 4
            }

            4 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_medium
                fontWeightIndex = 5
            }

            5 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_semibold
                fontWeightIndex = 6
            }

            6 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_bold
                fontWeightIndex = 7
            }

            7 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_black
                fontWeightIndex = 8
            }

            8 -> {
                sizeAttrIdToDimenId = Pair(captionAttr, captionSize)
                i = R.style.gardetia_font_caption_extrablack
                fontWeightIndex = 9
            }

            9 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_thin
                fontWeightIndex = 1
            }

            10 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_extralight
            }

            11 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_light
                fontWeightIndex = 3
            }

            12 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_regular
                fontWeightIndex = 4
            }

            13 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_medium
                fontWeightIndex = 5
            }

            14 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_semibold
                fontWeightIndex = 6
            }

            15 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_bold
                fontWeightIndex = 7
            }

            16 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_black
                fontWeightIndex = 8
            }

            17 -> {
                sizeAttrIdToDimenId = Pair(secondaryAttr, secondarySize)
                i = R.style.gardetia_font_secondary_extrablack
                fontWeightIndex = 9
            }

            18 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_thin
                fontWeightIndex = 1
            }

            19 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_extralight
            }

            20 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_light
                fontWeightIndex = 3
            }

            21 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_regular
                fontWeightIndex = 4
            }

            22 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_medium
                fontWeightIndex = 5
            }

            23 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_semibold
                fontWeightIndex = 6
            }

            24 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_bold
                fontWeightIndex = 7
            }

            25 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_black
                fontWeightIndex = 8
            }

            26 -> {
                sizeAttrIdToDimenId = Pair(primaryAttr, primarySize)
                i = R.style.gardetia_font_primary_extrablack
                fontWeightIndex = 9
            }

            27 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_thin
                fontWeightIndex = 1
            }

            28 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_extralight
            }

            29 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_light
                fontWeightIndex = 3
            }

            30 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_regular
                fontWeightIndex = 4
            }

            31 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_medium
                fontWeightIndex = 5
            }

            32 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_semibold
                fontWeightIndex = 6
            }

            33 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_bold
                fontWeightIndex = 7
            }

            34 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_black
                fontWeightIndex = 8
            }

            35 -> {
                sizeAttrIdToDimenId = Pair(subheading3Attr, subheading3Size)
                i = R.style.gardetia_font_subheading_3_extrablack
                fontWeightIndex = 9
            }

            36 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_thin
                fontWeightIndex = 1
            }

            37 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_extralight
            }

            38 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_light
                fontWeightIndex = 3
            }

            39 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_regular
                fontWeightIndex = 4
            }

            40 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_medium
                fontWeightIndex = 5
            }

            41 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_semobold
                fontWeightIndex = 6
            }

            42 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_bold
                fontWeightIndex = 7
            }

            43 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_black
                fontWeightIndex = 8
            }

            44 -> {
                sizeAttrIdToDimenId = Pair(subheading2Attr, subheading2Size)
                i = R.style.gardetia_font_subheading_2_extrablack
                fontWeightIndex = 9
            }

            45 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_thin
                fontWeightIndex = 1
            }

            46 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_extralight
            }

            47 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_light
                fontWeightIndex = 3
            }

            48 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_regular
                fontWeightIndex = 4
            }

            49 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_medium
                fontWeightIndex = 5
            }

            50 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_semibold
                fontWeightIndex = 6
            }

            51 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_bold
                fontWeightIndex = 7
            }

            52 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_black
                fontWeightIndex = 8
            }

            53 -> {
                sizeAttrIdToDimenId = Pair(subheading1Attr, subheading1Size)
                i = R.style.gardetia_font_subheading_1_extrablack
                fontWeightIndex = 9
            }

            54 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_thin
                fontWeightIndex = 1
            }

            55 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_extralight
            }

            56 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_light
                fontWeightIndex = 3
            }

            57 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_regular
                fontWeightIndex = 4
            }

            58 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_medium
                fontWeightIndex = 5
            }

            59 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_semibold
                fontWeightIndex = 6
            }

            60 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_bold
                fontWeightIndex = 7
            }

            61 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_black
                fontWeightIndex = 8
            }

            62 -> {
                sizeAttrIdToDimenId = Pair(heading1Attr, heading1Size)
                i = R.style.gardetia_font_heading_1_extrablack
                fontWeightIndex = 9
            }

            63 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_thin
                fontWeightIndex = 1
            }

            64 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_extralight
            }

            65 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_light
                fontWeightIndex = 3
            }

            66 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_regular
                fontWeightIndex = 4
            }

            67 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_medium
                fontWeightIndex = 5
            }

            68 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_semibold
                fontWeightIndex = 6
            }

            69 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_bold
                fontWeightIndex = 7
            }

            70 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_black
                fontWeightIndex = 8
            }

            71 -> {
                sizeAttrIdToDimenId = Pair(display1Attr, display1Size)
                i = R.style.gardetia_font_display_1_extrablack
                fontWeightIndex = 9
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // data holds the Context, or null, stored by the style-type constructor.
        val context = data as Context?
        // style type: first kind returns the style resource, second kind builds a text style
        val indexOf: Int = (size - 1)
        // A style type of 1 (index 0) skips all size and font work and falls through to return the
        // style resource id.
        if (indexOf != 0) {
            if (indexOf != 1) {
                throw NoWhenBranchMatchedException()
            }
            var num: Int? = null
            if (context != null) {
                val obtainStyledAttributes =
                    context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.theme))
                val resourceId = obtainStyledAttributes.getResourceId(0, 0)
                val obtainStyledAttributes2 = context.theme.obtainStyledAttributes(
                    resourceId,
                    intArrayOf((sizeAttrIdToDimenId.first as Number).toInt())
                )
                // -1 marks a tier attribute that the style does not set, and it sends the lookup
                // to the dimen fallback.
                val dimensionPixelSize = obtainStyledAttributes2.getDimensionPixelSize(0, -1)
                obtainStyledAttributes2.recycle()
                if (dimensionPixelSize != -1) {
                    // Turns pixels into sp by dividing by scaledDensity, so the user's font scale
                    // is undone here and applied again when the text is measured.
                    val scaled = dimensionPixelSize / context.resources.displayMetrics.scaledDensity
                    // Both branches recycle the first typed array, which is still open at this
                    // point.
                    obtainStyledAttributes.recycle()
                    // Adding 0.5 before truncation rounds to the nearest sp: 42 px at
                    // scaledDensity 3.0 gives 14.0, then 14.5 and finally 14, while 44 px gives
                    // 14.67, then 15.17 and finally 15.
                    num = (scaled + 0.5).toInt()
                } else {
                    obtainStyledAttributes.recycle()
                    val resources = context.resources
                    if (resources != null) {
                        // The dimen fallback truncates instead of rounding, so a value that works
                        // out to 14.9 sp becomes 14.
                        num = (resources.getDimension((sizeAttrIdToDimenId.second as Number).toInt())
                                / context.resources.displayMetrics.scaledDensity).toInt()
                    }
                }
            }
            // 16 sp is used when there is no context, or when no resources are available for the
            // fallback.
            val fontSize = num ?: 16
            val fontWeight: FontWeight
            var fontVariation: FontFamily?
            when ((fontWeightIndex - 1)) {
                0 -> {
                    fontWeight = FontWeight.W100
                    // loadFontFamily returns null when there is no context or the theme leaves
                    // this attribute unset; the null is replaced after the when block.
                    fontVariation = loadFontFamily(R.attr.gardetiaFontThin, context)
                }

                1 -> {
                    fontWeight = FontWeight.W200
                    fontVariation = loadFontFamily(R.attr.gardetiaFontExtraLight, context)
                }

                2 -> {
                    fontWeight = FontWeight.W300
                    fontVariation = loadFontFamily(R.attr.gardetiaFontLight, context)
                }

                3 -> {
                    fontWeight = FontWeight.W400
                    fontVariation = loadFontFamily(R.attr.gardetiaFontRegular, context)
                }

                4 -> {
                    fontWeight = FontWeight.W500
                    fontVariation = loadFontFamily(R.attr.gardetiaFontMedium, context)
                }

                5 -> {
                    fontWeight = FontWeight.W600
                    fontVariation = loadFontFamily(R.attr.gardetiaFontSemiBold, context)
                }

                6 -> {
                    fontWeight = FontWeight.W700
                    fontVariation = loadFontFamily(R.attr.gardetiaFontBold, context)
                }

                7 -> {
                    fontWeight = FontWeight.W800
                    fontVariation = loadFontFamily(R.attr.gardetiaFontBlack, context)
                }

                8 -> {
                    fontWeight = FontWeight.W900
                    fontVariation = loadFontFamily(R.attr.gardetiaFontExtraBlack, context)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // 1L shl 32 is the unit tag packed together with the font size
            val textUnit = fontSize.sp
            // If a font attribute loads nothing, FontFamily.Default is used, so the span always
            // carries a font.
            if (fontVariation == null) {
                fontVariation = FontFamily.Default
            }
            val unspecifiedColor = Color.Unspecified
            val unspecifiedUnit = TextUnit.Unspecified
            // Unspecified paragraph values (text align, direction, line break, hyphens) are the
            // defaults of the public constructor.
            return TextStyle(
                color = unspecifiedColor,
                fontSize = textUnit,
                fontWeight = fontWeight,
                fontFamily = fontVariation,
                letterSpacing = unspecifiedUnit,
                background = unspecifiedColor,
                lineHeight = unspecifiedUnit,
            )
        }
        // Reached only for style type 1, and returns the style resource id chosen by the ordinal.
        return i
    }

    /**
     * Appends str after the chars already counted by size; an empty string returns without
     * touching the buffer, so it never causes growth.
     */
    fun appendText(str: String) {
        val length = str.length
        if (length != 0) {
            // Makes room first so that the copy below cannot write past the end of the array.
            ensureCapacity(size, length)
            // Copies the whole string into data starting at offset size.
            str.toCharArray(data as CharArray, size, 0, length)
            size += length
        }
    }

    /**
     * Offers this buffer's char array to the shared pool.
     */
    fun releaseCharArray() {
        val pool = CharArrayPool

        synchronized(pool) {
            val currentSize = pool.charsTotal
            // The array goes back to the shared pool only while the pool's running char total
            // stays under CharArrayPool.MAX_CHARS_IN_POOL; otherwise it is not pooled. The lock keeps the
            // total and the deque in step across threads.
            if ((data as CharArray).size + currentSize < CharArrayPool.MAX_CHARS_IN_POOL) {
                // The cap is 2,097,152 chars. With 2,000,000 already pooled, a 100,000-char array
                // would bring the total to 2,100,000 and is not added, while a 90,000-char array
                // brings it to 2,090,000 and is added.
                pool.charsTotal = currentSize + (data as CharArray).size
                pool.arrays.addLast(data as CharArray)
            }
        }
    }

    override fun toString(): String {
        // Only kind 5 is treated as a char buffer here; every other kind uses the default Object
        // string.
        if (kind != 5) return super.toString()
        // Builds the string only from the first size chars, so spare capacity past size never
        // appears in the result.
        return String(data as CharArray, 0, size)
    }

    /**
     * Holds what the current role needs: a CharArray, a LongArray, a BottomSheetBehavior, a
     * Bitmap.CompressFormat or a Context.
     */
    var data: Any? = null
    /**
     * Means the used char or long count, the bottom sheet state, the compress quality or the style
     * type, depending on the role.
     */
    var size: Int = 0
    /**
     * A role tag fixed at construction; toString checks it for 5, and the other constructors set 2
     * and 3.
     */
    val kind: Int

    /**
     * Sets all three slots at once, for roles whose data and size the caller supplies directly.
     */
    constructor(size: Int, kind: Int, data: Any?) {
        this.kind = kind
        this.size = size
        this.data = data
    }

    /**
     * The font that a theme attribute (gardetiaFontThin ... gardetiaFontExtraBlack) points at, or
     * null when the theme sets none.
     */
    private fun loadFontFamily(attr: Int, context: Context?): FontFamily? {
        // Without a context there is no theme to read, so no font is loaded.
        context ?: return null
        val attributes = context.theme.obtainStyledAttributes(intArrayOf(attr))
        // 0 is the default that getResourceId returns when the theme leaves the attribute unset.
        val fontResId = attributes.getResourceId(0, 0)
        // The typed array is recycled once the id has been read, since the id is all that is
        // needed from it.
        attributes.recycle()
        // Wraps the single font resource in a one-font family; the weight itself is set separately
        // on the TextStyle.
        return if (fontResId != 0) FontFamily(Font(fontResId)) else null
    }

    /**
     * The shared pool of released char buffers: arrays go back to it while the chars it holds
     * stay under [MAX_CHARS_IN_POOL].
     */
    private object CharArrayPool {
        /**
         * 2 * 1024 * 1024 = 2,097,152 chars, and the running total must stay strictly below it.
         */
        const val MAX_CHARS_IN_POOL = 2 * 1024 * 1024
        /**
         * The sum of the lengths of the pooled arrays, changed only by releaseCharArray while it
         * holds the pool's lock.
         */
        var charsTotal = 0
        /**
         * Released arrays are appended at the end, in the order they arrive.
         */
        val arrays = ArrayDeque<CharArray>()
    }
}
