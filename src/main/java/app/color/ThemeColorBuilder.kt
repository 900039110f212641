/*
 * Holds one of several unrelated objects in the shared fields data, extra and size: each
 * constructor fixes kind, and each method reads those fields in the layout it expects. Interval
 * lists (kind 3) grow through appendRun, which keeps size as the running item total, and findNode
 * searches them, caching the last hit in extra; kind 4 holds a key map for an item range that
 * indexOf reads. The master key path needs setKeyScheme, or a spec placed in extra, before build2.
 * writeRecord writes packed long records that forEachEntry scans, and parseGradientColor inflates
 * a gradient or selector resource into a kind 11 holder.
 */
package app.color

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.util.Xml
import app.check.Checks
import androidx.collection.MutableObjectIntMap
import androidx.collection.emptyObjectIntMap
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import kotlinx.serialization.json.internal.JsonPath
import com.bumptech.glide.util.pool.FactoryPools
import app.ordinal.EnumOrdinals
import androidx.core.content.res.GradientColorInflaterCompat.ColorStops
import app.platform.ViewHost
import app.platform.compat.DispatchWrapper
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import app.platform.compat.KeyCollector
import com.google.firebase.installations.remote.AutoValue_TokenResult
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKeys
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import androidx.core.R
import coil.transition.TransitionTarget
import app.task.TaskLambda
import coil.transition.Transition
import androidx.compose.runtime.collection.MutableVector
import com.bumptech.glide.load.engine.DecodeJob.DiskCacheProvider
import org.xmlpull.v1.XmlPullParserException
import unnamed.Strings
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Shared holder whose fields [data], [extra] and [size] are read according to [kind]:
 * a master key builder, interval lists, key index maps, a crossfade transition,
 * a tagged logger, a complex color, a record builder or a JSON path.
 */
class ThemeColorBuilder : Transition {
    /**
     * Set once by each constructor; only toString branches on it, so every other method assumes
     * the caller chose an instance whose fields have the matching types.
     */
    @JvmField val kind: Int

    /**
     * Primary payload: a log tag, key alias, transition target, shader, interval vector, key map,
     * LongArray of records or path array, depending on kind.
     */
    @JvmField var data: Any? = null

    /**
     * Secondary payload; for interval lists it caches the interval last returned by findNode, and
     * for records it is a LongArray grown to the same length as data.
     */
    @JvmField var extra: Any? = null

    /**
     * Integer slot: first loggable level, crossfade duration, default color, running item total,
     * first index of a key range, used length of the record array, key scheme flag or path depth.
     */
    @JvmField var size = 0

    /**
     * Creates an empty holder of the given kind; the caller must fill data, extra and size itself,
     * as writeRecord and buildPath read them without setting them first.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Builds a tagged logger: extra gets a bracketed prefix, such as "[net,db] " for the prefixes
     * "net" and "db" or an empty prefix for none, and size gets the first loggable level.
     */
    constructor(tag: String, prefixes: Array<String>) {
        kind = 10
        val length = prefixes.size
        val prefix: String
        if (length == 0) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i in 0 until length) {
                val item = prefixes[i]
                // A comma is added only once something follows the '[', so an empty first item
                // gets no comma after it: "" and "b" give "[b] ".
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(item)
            }
            prefix = builder.append("] ").toString()
        }
        extra = prefix
        data = tag
        val tagLength = tag.length
        // A tag of up to 23 characters passes; a 24-character tag throws.
        if (tagLength > 23) {
            throw IllegalArgumentException(
                String.format("tag \"%s\" is longer than the %d character maximum", tag, 23),
            )
        }
        // Lowest priority that is loggable for the tag.
        var level = 2
        // Walks from VERBOSE (2) up to ASSERT (7); if no level is loggable, the loop ends at 8,
        // and logDebug's size <= 3 test then never passes.
        while (level <= 7 && !Log.isLoggable(data as String, level)) {
            level++
        }
        size = level
    }

    /**
     * Holds a crossfade transition: transition() reads the target and result, and size is the fade
     * length in milliseconds, which must be positive.
     */
    constructor(target: TransitionTarget?, result: ImageResult?, durationMillis: Int) {
        kind = 9
        data = target
        extra = result
        size = durationMillis
        if (durationMillis <= 0) {
            throw IllegalArgumentException("durationMillis must be > 0.")
        }
    }

    /**
     * Fills a MutableObjectIntMap for the items of the range through a KeyCollector that also
     * receives this holder; size keeps the first index, and extra gets an array with one slot per
     * item in the range.
     */
    constructor(range: IntRange, content: LazyLayoutIntervalContent<*>) {
        kind = 4
        val intervals = content.intervals
        val first = range.first
        if (first < 0) {
            Checks.illegalState("negative nearestRange.first")
        }
        // Clips the end to the last item: with 10 items and the range 5..20, last becomes 9; a
        // range starting past the end, such as 12..20, gives last 11 < first, and so an empty map
        // and array.
        val last = Math.min(range.last, intervals.size - 1)
        if (last < first) {
            val empty = emptyObjectIntMap<Any?>()
            data = empty
            extra = arrayOfNulls<Any>(0)
            size = 0
        } else {
            val count = last - first + 1
            extra = arrayOfNulls<Any>(count)
            size = first
            val map = MutableObjectIntMap<Any?>(count)
            val collector = KeyCollector(first, last, map, this)
            val vector = intervals.data as MutableVector<Any?>
            if (first < 0 || first >= intervals.size) {
                Checks.indexOutOfBounds(Strings.concat(first, "Index ", ", size ").append(intervals.size).toString())
            }
            if (last < 0 || last >= intervals.size) {
                Checks.indexOutOfBounds(Strings.concat(last, "Index ", ", size ").append(intervals.size).toString())
            }
            if (last < first) {
                Checks.illegalArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")")
            }
            // Starts at the interval position that findIndex gives for first and adds each
            // interval's size to start until start passes last. For example, intervals of 5 items
            // starting at 0, 5 and 10 with the range 3..7 visit the first two and stop at start
            // 10.
            var position = LazyLayoutIntervalContent.findIndex(first, vector)
            var start = (vector.content[position] as DispatchWrapper).startIndex
            while (start <= last) {
                val interval = vector.content[position] as DispatchWrapper
                collector.invoke(interval)
                start += interval.size
                position++
            }
            // The map is stored only after the walk, so data is still unset while KeyCollector
            // runs.
            data = map
        }
    }

    /**
     * Complex color: either a gradient shader with no state list, or a state list with its default
     * color and no shader; parseGradientColor produces both forms.
     */
    constructor(shader: Shader?, colors: ColorStateList?, color: Int) {
        kind = 11
        data = shader
        extra = colors
        size = color
    }

    /**
     * Empty interval list with room for 16 intervals and an item total of 0.
     */
    constructor() {
        kind = 3
        data = MutableVector(arrayOfNulls<DispatchWrapper>(16))
    }

    /**
     * Master key builder: data holds the fixed key alias that build2 uses when it generates the
     * default spec.
     */
    constructor(context: Context) {
        kind = 0
        context.applicationContext
        data = "_androidx_security_master_key_"
    }

    constructor(host: ViewHost?) {
        kind = 7
        data = host
    }

    /**
     * extra becomes a thread-safe Glide object pool that holds up to 150 instances and uses
     * TaskLambda(19, this) as its factory.
     */
    constructor(screen: DiskCacheProvider?) {
        kind = 6
        extra = FactoryPools.threadSafe(150, TaskLambda(19, this))
        data = screen
    }

    /**
     * Cross-fades from the target's current drawable to the result's drawable over size
     * milliseconds and passes the CrossfadeDrawable to onSuccess or onError.
     */
    override fun transition() {
        val target = data as TransitionTarget
        val result = extra as ImageResult
        val isSuccess = result is SuccessResult
        // The last argument is true unless the result is a success whose placeholder was cached.
        val drawable =
            CrossfadeDrawable(
                target.drawable,
                result.drawable,
                result.request.scale,
                size,
                !isSuccess || !(result as SuccessResult).isPlaceholderCached,
            )
        if (isSuccess) {
            target.onSuccess(drawable)
            return
        }
        // A result that is neither a SuccessResult nor an ErrorResult reaches no callback.
        if (result is ErrorResult) {
            target.onError(drawable)
        }
    }

    /**
     * Only kind 13 holders print as a JSON path; every other kind falls back to the default object
     * string.
     */
    override fun toString(): String =
        when (kind) {
            13 -> buildPath()

            else -> super.toString()
        }

    /**
     * Adds an interval of count items that starts at the current total: appending 3 and then 4
     * gives intervals starting at 0 and 3 and a total of 7. A count of zero adds nothing, so no
     * empty interval is ever stored.
     */
    fun appendRun(
        count: Int,
        value: LazyLayoutIntervalContent.Interval?,
    ) {
        if (count < 0) {
            Checks.illegalArgument("size should be >=0")
        }
        if (count == 0) {
            return
        }
        val interval = DispatchWrapper(size, count, value)
        size += count
        (data as MutableVector<Any?>).add(interval)
    }

    /**
     * Needs either setKeyScheme (size 1) or a spec already placed in extra; a spec placed in extra
     * is used as is. With size 1, extra is replaced by a spec for the stored alias with purposes 3
     * (encrypt and decrypt), GCM blocks, no padding and a 256-bit key. MasterKeys.getOrCreate then
     * creates or loads that keystore key, and its alias is wrapped together with the spec.
     */
    fun build2(): MasterKey {
        if (size == 0 && extra as KeyGenParameterSpec? == null) {
            throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
        }
        if (size == 1) {
            extra =
                KeyGenParameterSpec
                    .Builder(data as String, 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings(
                        "NoPadding",
                    ).setKeySize(256)
                    .build()
        }
        val spec =
            extra as KeyGenParameterSpec?
                ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
        val alias = MasterKeys.getOrCreate(spec)
        return MasterKey(alias, extra as KeyGenParameterSpec)
    }

    /**
     * Wraps size, the String in data and the Long in extra into a token result; if data or extra
     * holds another type, the cast throws.
     */
    fun buildValue(): AutoValue_TokenResult {
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        val name = data as String
        val value = extra as Long
        return AutoValue_TokenResult(size, name, value)
    }

    /**
     * Logs only when size is 3 or less, that is, when DEBUG or VERBOSE is loggable for the tag,
     * and puts the prefix from extra before the message. fmt is formatted with Locale.US only when
     * args are given, so a bare fmt containing % is logged unchanged.
     */
    fun logDebug(
        fmt: String,
        vararg args: Any?,
    ) {
        if (size <= 3) {
            var message = fmt
            if (args.isNotEmpty()) {
                message = String.format(Locale.US, fmt, *args)
            }
            Log.d(
                data as String?,
                (extra as String) + message,
            )
        }
    }

    /**
     * Returns the interval that contains idx, trying the interval cached in extra first. A cached
     * interval starting at 3 with 4 items answers any idx from 3 to 6; any other idx is found with
     * findIndex over the vector, and the interval found replaces the cache.
     */
    fun findNode(idx: Int): DispatchWrapper {
        if (idx < 0 || idx >= size) {
            Checks.indexOutOfBounds(Strings.concat(idx, "Index ", ", size ").append(size).toString())
        }
        val cached = extra as DispatchWrapper?
        if (cached != null) {
            val start = cached.startIndex
            if (idx < cached.size + start && start <= idx) {
                return cached
            }
        }
        val intervals = data as MutableVector<Any?>
        val position = LazyLayoutIntervalContent.findIndex(idx, intervals)
        val interval = intervals.content[position] as DispatchWrapper
        extra = interval
        return interval
    }

    /**
     * Looks element up in the kind 4 key map and returns the index stored for it, or -1 when no
     * such key was collected.
     */
    fun indexOf(element: Any?): Int {
        val keys = data as MutableObjectIntMap<Any?>
        val index = keys.findKeyIndex(element)
        if (index >= 0) {
            return keys.values[index]
        }
        return -1
    }

    /**
     * Renders the path stack in data, with extra holding one index per level and size the top
     * level, so size + 1 levels are printed. A class descriptor at element "items" followed by a
     * list descriptor at index 1 gives "$.items[1]"; a list level at -1 or a class level below 0
     * adds nothing.
     */
    fun buildPath(): String {
        val sb = StringBuilder("$")
        for (i in 0 until size + 1) {
            when (val obj = (data as Array<*>)[i]) {
                is SerialDescriptor -> {
                    if (obj.kind == StructureKind.LIST) {
                        val selection = (extra as IntArray)[i]
                        if (selection != -1) {
                            sb.append("[")
                            sb.append(selection)
                            sb.append("]")
                        }
                    } else {
                        val element = (extra as IntArray)[i]
                        if (element >= 0) {
                            sb.append(".")
                            sb.append(obj.getElementName(element))
                        }
                    }
                }

                else -> {
                    // Other objects are printed in brackets and quotes, as ['key'], and the
                    // JsonPath.Tombstone marker adds nothing.
                    if (obj !== JsonPath.Tombstone) {
                        sb.append("['")
                        sb.append(obj)
                        sb.append("']")
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * True only for a state-list color with no shader whose list is stateful, so a gradient holder
     * always gives false.
     */
    fun hasStatefulColor(): Boolean {
        if ((data as Shader?) == null) {
            val colors = extra as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Marks that build2 must generate the default AES256_GCM spec; it must run before any spec is
     * placed in extra, and it throws if a spec is already there.
     */
    fun setKeyScheme() {
        if (EnumOrdinals.ordinal(1) != 0) {
            throw IllegalArgumentException("Unsupported scheme: ${"AES256_GCM"}")
        }
        if (extra as KeyGenParameterSpec? != null) {
            throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
        }
        size = 1
    }

    /**
     * Finds the first record whose third long carries the low 26 bits of hash as its pathIndex. It
     * splits that record's first two longs into four ints, high half before low half, and calls
     * callback once; with no match, callback is never called.
     */
    fun forEachEntry(
        hash: Int,
        callback: Function4<Int, Int, Int, Int, Unit>,
    ) {
        // 67108863 keeps the low 26 bits, the width in which writeRecord stores pathIndex.
        val key = hash and 67108863
        val array = data as LongArray
        val n = size
        var i = 0
        // i < array.size - 2 keeps i + 2 inside the array, and i < size stops at the end of what
        // writeRecord has written; records sit 3 longs apart.
        while (i < array.size - 2 && i < n) {
            if (((array[i + 2].toInt()) and 67108863) == key) {
                val entry1 = array[i]
                val entry2 = array[i + 1]
                callback.invoke((entry1 shr 32).toInt(), entry1.toInt(), (entry2 shr 32).toInt(), entry2.toInt())
                return
            }
            i += 3
        }
    }

    companion object {
        /**
         * Inflates a color resource: a <selector> root becomes a state-list holder with its
         * default color, a <gradient> root becomes a shader holder, and any other root tag throws.
         * The finally block closes the parser on every path, including a throw.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradientColor(
            resources: Resources,
            resId: Int,
            theme: Resources.Theme?,
        ): ThemeColorBuilder {
            val rawXml = resources.getXml(resId)
            try {
            val attrs = Xml.asAttributeSet(rawXml)
            var type: Int
            // Skips to the first START_TAG (2) or END_DOCUMENT (1); reaching the end first means
            // the resource has no root element.
            while (true) {
                type = rawXml.next()
                if (type == 2 || type == 1) {
                    break
                }
            }
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = rawXml.name
            if (name != "gradient") {
                if (name == "selector") {
                    val c =
                        ColorStateListInflaterCompat.createFromXmlInner(resources, rawXml, attrs, theme)
                    return ThemeColorBuilder(null, c, c.defaultColor)
                }
                throw XmlPullParserException(rawXml.positionDescription + ": unsupported complex color tag " + name)
            }
            val a2 = rawXml.name
            if (a2 == "gradient") {
                // Each attribute is read from the typed array only when it appears on the tag in
                // the android namespace; an absent one stays 0.
                val obtainAttributes = TypedArrayUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor)
                var startX = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startX",
                    ) != null
                ) {
                    startX = obtainAttributes.getFloat(8, 0.0f)
                }
                var startY = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startY",
                    ) != null
                ) {
                    startY = obtainAttributes.getFloat(9, 0.0f)
                }
                var endX = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endX",
                    ) != null
                ) {
                    endX = obtainAttributes.getFloat(10, 0.0f)
                }
                var endY = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endY",
                    ) != null
                ) {
                    endY = obtainAttributes.getFloat(11, 0.0f)
                }
                var centerX = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerX",
                    ) != null
                ) {
                    centerX = obtainAttributes.getFloat(3, 0.0f)
                }
                var centerY = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerY",
                    ) != null
                ) {
                    centerY = obtainAttributes.getFloat(4, 0.0f)
                }
                var type2 = 0
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "type",
                    ) != null
                ) {
                    type2 = obtainAttributes.getInt(2, 0)
                }
                var startColor = 0
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startColor",
                    ) != null
                ) {
                    startColor = obtainAttributes.getColor(0, 0)
                }

                // Whether centerColor is present decides between the three-color and the two-color
                // fallback below.
                val hasCenter =
                    rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerColor",
                    ) != null

                // When centerColor is present, its value (typed array index 7) is kept in
                // endColor, which is later passed as the middle of three colors.
                val endColor =
                    if (rawXml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") !=
                        null
                    ) {
                        val endColor = obtainAttributes.getColor(7, 0)
                        endColor
                    } else {
                        0
                    }
                // The value read for endColor (index 1) is kept in centerColor and passed as the
                // last color of either fallback.
                var centerColor = 0
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endColor",
                    ) != null
                ) {
                    centerColor = obtainAttributes.getColor(1, 0)
                }
                var tileMode = 0
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "tileMode",
                    ) != null
                ) {
                    tileMode = obtainAttributes.getInt(6, 0)
                }
                var gradientRadius = 0.0f
                if (rawXml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "gradientRadius",
                    ) != null
                ) {
                    gradientRadius = obtainAttributes.getFloat(5, 0.0f)
                }
                // The typed array is recycled before the items are read; every value needed later
                // has already been copied out.
                obtainAttributes.recycle()
                // Items are the direct children of <gradient>; the loop ends at the end of the
                // document or at the END_TAG (3) that closes the gradient.
                val innerDepth = rawXml.depth + 1
                val listColors = ArrayList<Float>(20)
                val offsets = ArrayList<Int>(20)
                while (true) {
                    val eventType = rawXml.next()
                    if (eventType == 1) {
                        break
                    }
                    val depth = rawXml.depth
                    if (depth < innerDepth && eventType == 3) {
                        break
                    }
                    // Each <item> is resolved through the same AttributeSet, which reads the
                    // attributes of the tag the parser is on; an item missing either its color or
                    // its offset throws.
                    if (eventType == 2 && depth <= innerDepth && rawXml.name == "item") {
                        val obtainAttributes2 = TypedArrayUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem)
                        val hasColor = obtainAttributes2.hasValue(0)
                        val hasOffset = obtainAttributes2.hasValue(1)
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                rawXml.positionDescription +
                                    ": <item> tag requires a 'color' attribute and a 'offset' attribute!",
                            )
                        }
                        val color = obtainAttributes2.getColor(0, 0)
                        val float = obtainAttributes2.getFloat(1, 0.0f)
                        obtainAttributes2.recycle()
                        // offsets collects the item colors and listColors their offsets, both in
                        // document order, and ColorStops receives them in that order.
                        offsets.add(color)
                        listColors.add(float)
                    }
                }
                var colorShader: ColorStops? =
                    if (offsets.size > 0) {
                        ColorStops(offsets, listColors)
                    } else {
                        null
                    }
                // With no <item> children, the colors come from the tag's own color attributes.
                if (colorShader == null) {
                    colorShader =
                        if (hasCenter) {
                            ColorStops(startColor, endColor, centerColor)
                        } else {
                            ColorStops(startColor, centerColor)
                        }
                }
                val shader: Shader
                // type 1 builds a radial gradient, 2 a sweep gradient and any other value a linear
                // one; tileMode 1 maps to REPEAT, 2 to MIRROR and any other value to CLAMP.
                if (type2 != 1) {
                    shader =
                        if (type2 != 2) {
                            val linearGradient =
                                LinearGradient(
                                    startX,
                                    startY,
                                    endX,
                                    endY,
                                    colorShader.colors,
                                    colorShader.offsets,
                                    if (tileMode != 1) if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR else Shader.TileMode.REPEAT,
                                )
                            linearGradient
                        } else {
                            val sweepGradient =
                                SweepGradient(
                                    centerX,
                                    centerY,
                                    colorShader.colors,
                                    colorShader.offsets,
                                )
                            sweepGradient
                        }
                } else {
                    // A radial gradient needs a positive radius, so a missing gradientRadius,
                    // which stays 0, throws here.
                    if (gradientRadius <= 0.0f) {
                        throw XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' " +
                                "attribute with radial type",
                        )
                    }
                    val radialGradient =
                        RadialGradient(
                            centerX,
                            centerY,
                            gradientRadius,
                            colorShader.colors,
                            colorShader.offsets,
                            if (tileMode != 1) if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR else Shader.TileMode.REPEAT,
                        )
                    shader = radialGradient
                }
                // The gradient holder has no state list, so hasStatefulColor returns false for it.
                return ThemeColorBuilder(shader, null, 0)
            }
            throw XmlPullParserException(rawXml.positionDescription + ": invalid gradient color tag " + a2)
            } finally {
                rawXml.close()
            }
        }

        /**
         * Appends a record of three longs (two packed int pairs and a flags word) and links the
         * latest earlier record with the same base index to it.
         */
        @JvmStatic
        fun writeRecord(
            node: ThemeColorBuilder,
            pathIndex: Int,
            value1: Int,
            value2: Int,
            value3: Int,
            childIndex: Int,
            basePathIndex: Int,
        ) {
            val entries = node.data as LongArray
            // size is the index where the new record starts; the used length grows by one record
            // of three longs.
            val size = node.size
            node.size = size + 3
            val lengthBefore = entries.size
            // Grows when the array has no room past the new end: an array of length 6 holding
            // records at 0 and 3 becomes 12 long. extra must already be a LongArray; it is grown
            // to the same length so the two arrays stay parallel.
            if (lengthBefore <= node.size) {
                val newSize = Math.max(lengthBefore * 2, size + 3)
                node.data = Arrays.copyOf(entries, newSize)
                node.extra = Arrays.copyOf(node.extra as LongArray, newSize)
            }
            val arr = node.data as LongArray
            // value2 and childIndex are masked to 32 bits, so a negative low half cannot
            // sign-extend over the high half.
            arr[size] = ((value1.toLong() shl 32) or (value2.toLong() and 0xffffffffL))
            arr[size + 1] = ((value3.toLong() shl 32) or (childIndex.toLong() and 0xffffffffL))
            // The third long sets bit 61, puts the base in bits 26 to 51 and puts pathIndex in
            // bits 0 to 25; both values are cut to 26 bits.
            val maskedBase = basePathIndex and 67108863
            arr[size + 2] =
                (
                    (1L shl 61) or
                        ((maskedBase.toLong() shl 26) or (pathIndex.toLong() and 67108863L))
                )
            // Searches earlier records, newest first, for one whose pathIndex equals the base, and
            // writes the distance in longs (size - i) into bits 52 to 60 of that record, keeping
            // its other bits. A new record at 9 matching one at 3 stores 6; distances are cut to 9
            // bits, and a negative basePathIndex skips the search.
            if (basePathIndex >= 0) {
                var i = size - 3
                while (i >= 0) {
                    if ((arr[i + 2].toInt() and 67108863) == maskedBase) {
                        arr[i + 2] = (arr[i + 2] and 0xe00fffffffffffffUL.toLong()) or ((size - i and 511).toLong() shl 52)
                        break
                    }
                    i -= 3
                }
            }
        }
    }
}
