/*
 * Groups independent static helpers used across the display fields code: text and URL assembly on
 * StringBuilders, mapping spread and unit names to integer codes, small numeric formulas, map and
 * request header setup, and a Compose state wrapper for a loading result. The helpers share no
 * state. Those that take a StringBuilder append to the caller's builder, so earlier contents stay
 * and the order of calls fixes the text. Several throw on unexpected input instead of returning a
 * default.
 */
package com.zoho.displayfields

import android.content.Context
import android.os.Bundle
import com.drararex.core.data.Entry
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.viewpresenter.DataState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.math.abs
import kotlin.math.sin
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

abstract class DisplayFieldsUtil {
    companion object {
        /**
         * Builds head, then suffix, then tail. For example ')' , "f(" and "x" give "f(x)". A null
         * suffix is appended as the text "null".
         */
        @JvmStatic
        fun concatSuffixChar(tail: Char, head: String, suffix: String?): String =
            StringBuilder(head).append(suffix).append(tail).toString()

        /**
         * Null input throws NullPointerException. Any name other than the three listed throws
         * IllegalArgumentException, and the message names the enum constant it could not find. For
         * example "reflect" gives 2.
         */
        @JvmStatic
        fun parseGradientSpread(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when (name) {
                "pad" -> 1
                "reflect" -> 2
                "repeat" -> 3
                else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.$name")
            }
        }

        /**
         * Codes run from 1 to 9 in the listed order, so "mm" gives 6 and "percent" gives 9.
         * Matching is exact and case-sensitive, so "PX" throws.
         */
        @JvmStatic
        fun parseUnit(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when (name) {
                "px" -> 1
                "em" -> 2
                "ex" -> 3
                "in" -> 4
                "cm" -> 5
                "mm" -> 6
                "pt" -> 7
                "pc" -> 8
                "percent" -> 9
                else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$name")
            }
        }

        /**
         * Only codes 1 to 5 are accepted. Codes 1 and 3 give true, and 2, 4 and 5 give false. Any
         * other code throws NullPointerException.
         */
        @JvmStatic
        fun isOneOrThreeCode(code: Int): Boolean {
            return when (code) {
                1 -> true
                3 -> true
                4, 5, 2 -> false
                else -> throw NullPointerException()
            }
        }

        /**
         * Codes 1 and 2 give true, and 3, 4 and 5 give false. Codes outside 1 to 5 throw
         * NullPointerException.
         */
        @JvmStatic
        fun isOneOrTwoCode(code: Int): Boolean = when (code) {
            1, 2 -> true
            4, 5, 3 -> false
            else -> throw NullPointerException()
        }

        /**
         * Codes 1 to 4 give true and 5 gives false. Anything else, including 0, throws
         * NullPointerException.
         */
        @JvmStatic
        fun isOneToFourCode(code: Int): Boolean = when (code) {
            1, 2, 3, 4 -> true
            5 -> false
            else -> throw NullPointerException()
        }

        /**
         * Takes arg in radians. For example arg 0, mult 2 and offset 1 give 0 * 2 + 1 = 1.
         */
        @JvmStatic
        fun sinScaleOffset(arg: Double, mult: Double, offset: Double): Double =
            sin(arg) * mult + offset

        /**
         * For example a = -2, b = 3 and c = 10 give 10 - |-6| = 4. The result never exceeds c.
         */
        @JvmStatic
        fun subtractAbsProduct(a: Float, b: Float, c: Float): Float =
            c - abs(a * b)

        @JvmStatic
        fun concatSuffixCharObj(tail: Char, head: String, suffix: String?): String =
            StringBuilder(head).append(suffix).append(tail).toString()

        /**
         * The four segments are added in the order a, b, c, d, and the result of build() is
         * returned.
         */
        @JvmStatic
        fun buildUrlPath(builder: UrlPathBuilder, a: String, b: String, c: String, d: String): String =
            builder.addPath(a).addPath(b).addPath(c).addPath(d).build()

        /**
         * The portal id goes first and path second. The whole builder is returned, including any
         * text it held before.
         */
        @JvmStatic
        fun appendPortalId(parameter: BaseParameter, builder: StringBuilder, path: String): String {
            builder.append(parameter.portalId)
            builder.append(path)
            return builder.toString()
        }

        /**
         * A null flag is appended as "null". For example, an empty builder with true and ',' gives
         * "true,".
         */
        @JvmStatic
        fun appendBooleanChar(builder: StringBuilder, flag: Boolean?, tail: Char): String {
            builder.append(flag)
            builder.append(tail)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntegerChar(builder: StringBuilder, flag: Int?, tail: Char): String {
            builder.append(flag)
            builder.append(tail)
            return builder.toString()
        }

        @JvmStatic
        fun appendLongChar(builder: StringBuilder, flag: Long?, tail: Char): String {
            builder.append(flag)
            builder.append(tail)
            return builder.toString()
        }

        /**
         * Throws NullPointerException when value is null. Otherwise it returns a fresh empty
         * builder that has no link to value.
         */
        @JvmStatic
        fun requireNonNullBuilder(value: Any?): StringBuilder {
            java.util.Objects.requireNonNull(value)
            return StringBuilder()
        }

        /**
         * Returns the builder rather than a String, so callers can keep appending.
         */
        @JvmStatic
        fun concatThreeStrings(a: String, b: String, suffix: String): StringBuilder =
            StringBuilder(a).append(b).append(suffix)

        @JvmStatic
        fun createLinkedHashMap(context: Context, name: String): LinkedHashMap<Any?, Any?> =
            LinkedHashMap<Any?, Any?>()

        @JvmStatic
        fun createSingleEntryMap(a: String, b: String): Map<String, Any> =
            mapOf(a to b)

        @JvmStatic
        fun getKotlinClassOf(owner: Scope, qualifier: String, kotlinClass: ParametersHolder, key: String, javaClass: Class<*>): KClass<*> =
            javaClass.kotlin

        /**
         * For example, b = 3 has bit 0 set and yields the default Loading(), while b = 2 yields
         * Loading(a). The result is wrapped in a new MutableState each call.
         */
        @JvmStatic
        fun loadingResult(a: Any?, b: Int, c: DefaultConstructorMarker?): MutableState<DataState.Loading<Any?>> =
            // Bit 0 of the mask selects Loading's default argument instead of the given value
            mutableStateOf(if ((b and 1) != 0) DataState.Loading<Any?>() else DataState.Loading(a))

        /**
         * value is stored under key a and other under key b. If a equals b, the second put
         * replaces the first, leaving the map with other.
         */
        @JvmStatic
        fun putTwoEntries(value: Int, map: HashMap<String, Any>, a: String, other: Int, b: String) {
            map.apply {
                put(a, value)
                put(b, other)
            }
        }

        /**
         * A separator goes only between the base URL and a. The parts a and b are joined with
         * nothing between them.
         */
        @JvmStatic
        fun appendBaseUrlPath(parameter: BaseUrlProvider, builder: StringBuilder, sep: Char, a: String, b: String) {
            builder.append(parameter.getBaseUrl())
            builder.append(sep)
            builder.append(a)
            builder.append(b)
        }

        /**
         * Any non-null value throws ClassCastException, and null returns normally.
         */
        @JvmStatic
        fun ensureNull(value: Any?) {
            if (value != null) throw ClassCastException()
        }

        /**
         * Assigns a new map with the single pair a to b, in place of the request's previous
         * headers value.
         */
        @JvmStatic
        fun setHeaderPair(a: String, b: String, request: NetworkRequestData<*>) {
            request.headers = mapOf(a to b)
        }

        @JvmStatic
        fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String) {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            builder.append(d)
        }

        /**
         * The class loader is set before the lookup, so the bundle reads its contents with the
         * loader of clazz. Only probe is looked up.
         */
        @JvmStatic
        fun bundleContainsKey(bundle: Bundle, key: String, clazz: Class<*>, probe: String): Boolean {
            bundle.classLoader = clazz.classLoader
            return bundle.containsKey(probe)
        }
    }

}
