package app.gardetia

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.datastore.preferences.protobuf.j1_2
import checks.CollectionUtil
import collections.CharArrayDeque
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.ma.R
import density.TextUnitUnpacker
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import listeners.ClickListener
import loaders.FontLoader
import com.bumptech.glide.load.Options
import ordinals.CodeIndex
import pools.PoolLimits
import pools.Pools
import com.bumptech.glide.load.engine.Resource
import com.zoho.zohomarketingfocas.font.FocasFont
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import kotlin.Pair
import units.TextUnitUtils
import java.io.ByteArrayOutputStream

/**
 * One holder serves several unrelated roles chosen by kind. data and size mean different things
 * for each kind, and each method casts data to the type its role expects, so a mismatch fails at
 * the cast.
 */
class MixedBuffer : ClickListener, ResourceTranscoder {
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * size is the style type read by resolveFontStyle. A null context is allowed and leaves the
     * font size at 16.
     */
    constructor(size: Int, context: Context?) {
        kind = 2
        CollectionUtil.requireValid(size, "styleType")
        this.size = size
        data = context
    }

    /**
     * Quality 100 is the top of the 0..100 range that Bitmap.compress accepts.
     */
    constructor() {
        kind = 3
        data = Bitmap.CompressFormat.JPEG
        size = 100
    }

    fun ensureCapacity(i: Int, i2: Int) {
        val i4 = i2 + i
        val cArr = data as CharArray
        if (cArr.size <= i4) {
            // Growth at least doubles the count in use. With 10 chars held in a 16-char array and
            // 8 more to append, 18 >= 16, so the array grows to max(18, 20) = 20. The test uses
            // <=, so an exact fit still grows.
            data = java.util.Arrays.copyOf(cArr, java.lang.Math.max(i4, i * 2))
        }
    }

    fun addLong(j: Long) {
        // Values are kept unique: adding one already present changes nothing. This is why
        // removeLong only ever needs to drop one match.
        if (!containsLong(j)) {
            val i = size
            var lArr = data as LongArray
            if (i >= lArr.size) {
                // Capacity grows to max(count + 1, twice the array length). An empty array
                // therefore becomes length 1, then 2, 4 and 8.
                val copyOf = java.util.Arrays.copyOf(lArr, java.lang.Math.max(i + 1, lArr.size * 2))
                data = copyOf
                lArr = copyOf as LongArray
            }
            lArr[i] = j
            if (i >= size) size = i + 1
        }
    }

    fun containsLong(j: Long): Boolean {
        // Only the first size slots are live. Slots past it may hold stale values left by
        // removeLong.
        val size = size
        for (i in 0 until size) {
            if ((data as LongArray)[i] == j) return true
        }
        return false
    }

    fun removeLong(j: Long) {
        val size = size
        for (i in 0 until size) {
            if (j == (data as LongArray)[i]) {
                // Later entries shift left one slot, so order is kept. The old last slot keeps its
                // value but falls outside size. A value that is not found leaves the list
                // unchanged.
                for (i2 in i until size - 1) {
                    val lArr = data as LongArray
                    lArr[i2] = lArr[i2 + 1]
                }
                this.size = this.size - 1
                return
            }
        }
    }

    override fun onClick(view: View): Boolean {
        (data as BottomSheetBehavior<*>).K(size)
        return true
    }

    override fun compressBitmap(
        source: Resource<*>,
        options: Options
    ): Resource<*> {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (source.`get`() as Bitmap).compress(
            data as Bitmap.CompressFormat,
            size,
            byteArrayOutputStream
        )
        // The source is recycled right after compressing, so callers must not read it again. The
        // bytes live only in the returned resource.
        source.recycle()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    /**
     * The result is an Int style resource or a TextStyle depending on size, so callers must check
     * the type of what comes back.
     */
    fun resolveFontStyle(textStyleKey: FocasFont): Any {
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
        val sizeAttrIdToDimenId: Pair<Any?, Any?>
        val i: Int
        // Ordinals run in blocks of nine. The blocks are, in order, caption, secondary, primary,
        // subheading 3, subheading 2, subheading 1, heading 1 and display 1. Within a block,
        // weights run from thin to extra black. Ordinal 23 is block 2 (primary) at position 5,
        // which is semibold. Any ordinal past 71 throws.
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

            else -> throw j1_2(0)
        }
        val context = data as Context?
        // style type: first kind returns the style resource, second kind builds a text style
        val indexOf: Int = CodeIndex.indexOf(size)
        // Style types other than these two throw, and only after the ordinal has already been
        // checked above.
        if (indexOf != 0) {
            if (indexOf != 1) {
                throw j1_2(0)
            }
            var num: Int? = null
            if (context != null) {
                // The theme attribute is read first so that the size attribute below is resolved
                // inside that theme rather than the outer one.
                val obtainStyledAttributes =
                    context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.theme))
                val resourceId = obtainStyledAttributes.getResourceId(0, 0)
                val obtainStyledAttributes2 = context.theme.obtainStyledAttributes(
                    resourceId,
                    intArrayOf((sizeAttrIdToDimenId.first as Number).toInt())
                )
                val dimensionPixelSize = obtainStyledAttributes2.getDimensionPixelSize(0, -1)
                if (dimensionPixelSize != -1) {
                    // Dividing the pixel size by scaledDensity turns it back into sp, and adding
                    // 0.5 before the cast rounds to the nearest whole value. For example, 42 px at
                    // a scaled density of 2.625 gives 16.0, so the size is 16.
                    val scaled = dimensionPixelSize / context.resources.displayMetrics.scaledDensity
                    obtainStyledAttributes.recycle()
                    num = (scaled + 0.5).toInt()
                } else {
                    obtainStyledAttributes.recycle()
                    val resources = context.resources
                    if (resources != null) {
                        // This fallback divides the dimen the same way but truncates instead of
                        // rounding. For example, 41 px at 2.625 gives 15.6, which becomes 15.
                        num = (resources.getDimension((sizeAttrIdToDimenId.second as Number).toInt())
                                / context.resources.displayMetrics.scaledDensity).toInt()
                    }
                }
            }
            // The size is 16 when the context is null or when neither lookup produced a value.
            val fontSize = num ?: 16
            val fontWeight: FontWeight
            var fontVariation: FontFamily?
            when (CodeIndex.indexOf(fontWeightIndex)) {
                0 -> {
                    fontWeight = FontWeight.THIN
                    // Each case pairs a FontWeight with the theme font attribute of the same name.
                    // The attribute is resolved against the same context, which may be null.
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontThin, context)
                }

                1 -> {
                    fontWeight = FontWeight.EXTRA_LIGHT
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontExtraLight, context)
                }

                2 -> {
                    fontWeight = FontWeight.LIGHT
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontLight, context)
                }

                3 -> {
                    fontWeight = FontWeight.REGULAR
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontRegular, context)
                }

                4 -> {
                    fontWeight = FontWeight.MEDIUM
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontMedium, context)
                }

                5 -> {
                    fontWeight = FontWeight.SEMI_BOLD
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontSemiBold, context)
                }

                6 -> {
                    fontWeight = FontWeight.BOLD
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontBold, context)
                }

                7 -> {
                    fontWeight = FontWeight.BLACK
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontBlack, context)
                }

                8 -> {
                    fontWeight = FontWeight.EXTRA_BLACK
                    fontVariation = FontLoader.loadFontFamily(R.attr.gardetiaFontExtraBlack, context)
                }

                else -> throw j1_2(0)
            }
            // 1L shl 32 is the unit tag packed together with the font size
            val textUnit = TextUnitUtils.pack(fontSize, 4294967296L)
            // If a font attribute loads nothing, FontFamily.Default is used, so the span always
            // carries a font.
            if (fontVariation == null) {
                fontVariation = FontFamily.Default
            }
            val unspecifiedColor = Color.Unspecified
            val unspecifiedUnit = TextUnitUnpacker.Unspecified
            return TextStyle(
                SpanStyle(
                    unspecifiedColor,
                    textUnit,
                    fontWeight,
                    null,
                    null,
                    fontVariation,
                    null,
                    unspecifiedUnit,
                    null,
                    null,
                    null,
                    unspecifiedColor,
                    null,
                    null,
                    null
                ),
                ParagraphStyle(
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    unspecifiedUnit,
                    null,
                    null,
                    null,
                    0,
                    Int.MIN_VALUE,
                    null
                ),
                null
            )
        }
        // The first style type ends here. It returns the style resource id picked by the ordinal
        // and never reads the context.
        return i
    }

    fun appendText(str: String) {
        val length = str.length
        // An empty string is a no-op and never grows the buffer.
        if (length != 0) {
            ensureCapacity(size, length)
            // Chars are copied in starting at offset size, after ensureCapacity has made room for
            // size + length.
            str.toCharArray(data as CharArray, size, 0, length)
            size += length
        }
    }

    /**
     * Call this only once the buffer is no longer needed: data still points at the same array
     * after it is pooled.
     */
    fun releaseCharArray() {
        val pool = Pools.charArrayPool

        synchronized(pool) {
            val currentSize = pool.i_2
            // The array goes back to the shared pool only while the pool's running char total
            // stays under PoolLimits.MAX_SIZE; otherwise it is not pooled. The lock keeps the
            // total and the deque in step across threads.
            if ((data as CharArray).size + currentSize < PoolLimits.MAX_SIZE) {
                pool.i_2 = currentSize + (data as CharArray).size
                (pool.m as CharArrayDeque).addLast((data as CharArray))
            }
        }
    }

    override fun toString(): String {
        // Only kind 5 holds a char buffer. Every other kind keeps the default Object text.
        if (kind != 5) return super.toString()
        return String(data as CharArray, 0, size)
    }

    /**
     * The type depends on the role: CharArray, LongArray, Context, Bitmap.CompressFormat or
     * BottomSheetBehavior.
     */
    var data: Any? = null
    /**
     * This is the count of used slots in the char and long buffer roles, the style type for kind
     * 2, and the JPEG quality for kind 3.
     */
    var size: Int = 0
    val kind: Int

    /**
     * kind, size and data are stored as given. data must match the type that the methods for that
     * kind cast to.
     */
    constructor(i: Int, i2: Int, obj: Any?) {
        kind = i2
        size = i
        data = obj
    }
}
