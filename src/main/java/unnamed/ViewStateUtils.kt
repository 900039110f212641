/*
 * Gathers standalone helpers that hold no state, so they can be called in any order. They cover
 * size sums over two protobuf CodedOutputStream variants, string builders, chart and animator
 * accessors, integer-to-name tables, and a helper that adds, shows, hides or removes a fragment
 * view. applyState is the only one that changes views, by branch; most others only build strings
 * or return a value, and a few append to a builder the caller passes in.
 */
package unnamed

import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drararex.core.animation.ZAnimator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlin.jvm.internal.Intrinsics
import o0.e_2

object ViewStateUtils {
    fun datastoreSizeSum(value: Int, first: Int, second: Int): Int {
        // Adds first and second to CodedOutputStream.y(value); the Int sum wraps on overflow.
        return CodedOutputStream.y(value) + first + second
    }

    fun datastoreAltSizeSum(value: Int, first: Int, second: Int, third: Int): Int {
        return CodedOutputStream.z(value) + first + second + third
    }

    fun combineHash(hash: Int, multiplier: Int, text: String): Int {
        // Example: text "a" (hashCode 97), hash 3 and multiplier 31 give (97 + 3) * 31 = 3100;
        // larger values wrap around on Int overflow.
        return (text.hashCode() + hash) * multiplier
    }

    fun animatedValueOf(animator: ZAnimator?, parameterName: String, message: String): Any? {
        Intrinsics.h(animator, parameterName)
        // A null animator ends in NullPointerException here unless the Intrinsics.h call above has
        // already thrown.
        val animatedValue = animator!!.animatedValue
        Intrinsics.f(animatedValue, message)

        return animatedValue
    }

    fun plotOptionsOf(zChart: ZChart, plotOptionsKey: ChartType, message: String): Any? {
        // plotConfig!! throws for a chart without a plot config, while a key missing from
        // plotOptions yields null, which then goes to Intrinsics.f with message.
        val plotOptions = zChart.plotConfig!!.plotOptions[plotOptionsKey]

        Intrinsics.f(plotOptions, message)

        return plotOptions
    }

    fun formatPair(first: Int, second: Int, prefix: String, separator: String): String {
        // Example: prefix "size ", 3, separator "x" and 4 give "size 3x4".
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    fun appendExceptionLabel(recyclerView: RecyclerView, buildText: StringBuilder): String {
        // buildText is changed in place, so the caller's builder keeps the label too.
        buildText.append(recyclerView.exceptionLabel())
        return buildText.toString()
    }

    fun appendUri(prefix: String, uri: Uri): String {
        return StringBuilder(prefix).append(uri).toString()
    }

    fun describeEntry(prefix: String, backStackEntry: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(backStackEntry).append(suffix).toString()
    }

    fun builderOf(first: String, second: String): StringBuilder {
        // Returns the builder itself so callers can keep appending.
        return StringBuilder().append(first).append(second)
    }

    fun builderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun applyState(state: Int, view: View, container: ViewGroup) {
        // Log messages are only built when FragmentManager.isLoggingEnabled(2) is true.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
        }

        // Only the results 0 to 3 of e_2.c(state) change the view; any other result does nothing
        // past the first log line.
        when (e_2.c(state)) {
            1 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to VISIBLE"
                    )
                }
                // A view that already has a ViewGroup parent, even one other than container, is
                // left there and only made visible, since a view can have only one parent.
                if (view.parent as? ViewGroup == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Adding view $view to Container $container"
                        )
                    }
                    container.addView(view)
                }
                view.visibility = View.VISIBLE
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                }
                view.visibility = View.GONE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to INVISIBLE"
                    )
                }
                view.visibility = View.INVISIBLE
            }
            0 -> {
                // Only the view's current ViewGroup parent is touched, and it need not be
                // container; a view with no such parent is left alone.
                val group = view.parent as? ViewGroup
                if (group != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $view from container $group"
                        )
                    }
                    group.removeView(view)
                }
            }
        }
    }

    // manager is only checked for null
    fun newTransaction(manager: FragmentManager, owner: FragmentManager): androidx.fragment.app.FragmentTransaction {
        // The transaction is built from owner.
        return androidx.fragment.app.FragmentTransaction(owner)
    }

    /**
     * Example: 4 gives "INVISIBLE", while 0 or 5 give the four-letter text "null", not a Kotlin
     * null.
     */
    fun stateName(state: Int): String {
        return when (state) {
            2 -> "VISIBLE"
            3 -> "GONE"
            1 -> "REMOVED"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    /**
     * Values outside 1 to 3, such as 0, fall back to the text "null".
     */
    fun impactName(impact: Int): String {
        return when (impact) {
            2 -> "ADDING"
            1 -> "NONE"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    /**
     * Tokens 1 to 10 have names; 9 gives "NULL" in capitals, while 0 or 11 give the lower-case
     * fallback "null".
     */
    fun jsonTokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    fun scaledCosine(angle: Double, scale: Double, offset: Double): Double {
        // angle is in radians; for example, angle 0, scale 2 and offset 1 give 3, and angle π
        // gives -1.
        return Math.cos(angle) * scale + offset
    }

    fun concat(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    /**
     * The builder is changed in place and its whole content is returned; for example, builder "a",
     * 12 and ';' give "a12;".
     */
    fun appendIntAndChar(builder: StringBuilder, value: Int, last: Char): String {
        builder.append(value)
        builder.append(last)
        return builder.toString()
    }

    fun appendEntry(builder: StringBuilder, backStackEntry: Fragment, suffix: String): String {
        builder.append(backStackEntry)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendTextAndChar(builder: StringBuilder, text: String, last: Char): String {
        builder.append(text)
        builder.append(last)
        return builder.toString()
    }

    /**
     * The list is appended through its toString; for example, builder "x=", listOf(1, 2) and ';'
     * give "x=[1, 2];".
     */
    fun appendListAndChar(builder: StringBuilder, list: List<*>, last: Char): String {
        builder.append(list)
        builder.append(last)
        return builder.toString()
    }

    /**
     * Takes the fully qualified ZChart, not the imported one used by plotOptionsOf and isRotated.
     */
    fun dataSetIterator(chart: com.zoho.charts.plot.charts.ZChart): Iterator<*> {
        return chart.data.dataSets.iterator()
    }

    fun createWithExtras(
        checked: androidx.lifecycle.viewmodel.CreationExtras?,
        parameterName: String,
        store: androidx.lifecycle.ViewModelStore,
        factory: ViewModelProvider.Factory,
        extras: androidx.lifecycle.viewmodel.CreationExtras
    ): androidx.lifecycle.viewmodel.ViewModelProviderImpl {
        // checked goes to Intrinsics.h before construction and is not itself passed to ViewModelProviderImpl.
        Intrinsics.h(checked, parameterName)
        return androidx.lifecycle.viewmodel.ViewModelProviderImpl(store, factory, extras)
    }

    fun sendStrings(target: androidx.sqlite.db.SupportSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
        // The four strings go to target.i one at a time, in argument order.
        target.i(first)
        target.i(second)
        target.i(third)
        target.i(fourth)
    }

    fun isRotated(chart: ZChart?): Boolean {
        // A null chart, or a chart without a plot config, throws NullPointerException.
        return chart!!.plotConfig!!.isRotated
    }

    fun tinkSizeSum(value: Int, first: Int, second: Int): Int {
        // Same shape as datastoreSizeSum, but uses CodedOutputStream.L from the Tink shaded
        // protobuf package.
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.L(value) + first + second
    }

    fun tinkAltSizeSum(value: Int, first: Int, second: Int, third: Int): Int {
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.M(value) + first + second + third
    }
}
