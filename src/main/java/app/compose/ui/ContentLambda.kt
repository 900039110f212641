package app.compose.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.semantics

/**
 * Composable body taking the composer and its change flags; skips when nothing changed,
 * otherwise remembers its state and content lambda before calling LazyRow.
 */
class ContentLambda(
    val strings: androidx.compose.foundation.lazy.LazyListState,
    val contentState: kotlin.ranges.IntRange,
    val sheetState: androidx.compose.material3.internal.CalendarModel,
    val scaffoldState: androidx.compose.material3.internal.CalendarMonth,
    val host: kotlin.jvm.functions.Function1<Any?, Any?>,
    val type: androidx.compose.material3.internal.CalendarDate,
    val googleApiKey: Long?,
    val keywords: androidx.compose.material3.DatePickerFormatter,
    val navigator: androidx.compose.material3.SelectableDates,
    val contentException: androidx.compose.material3.DatePickerColors,
) : Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the low two bits of the flags equal 2 and composer.skipping holds, the body is skipped
        // through skipToGroupEnd().
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.ComposerImpl).skipping) {
            (composer as androidx.compose.runtime.ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier.semantics(false, f_2.x)
            val spec = androidx.compose.animation.core.FloatExponentialDecaySpec(3)
            val scaffoldColor = androidx.compose.animation.core.DecayAnimationSpecImpl(spec)
            val colorMap = c4.a(s0.p.DefaultEffects, composer)
            val composerImpl = composer as androidx.compose.runtime.ComposerImpl
            val contentTypeString = composerImpl.changed(scaffoldColor)
            // Uses `or`, not `||`, so every changed call runs on each pass and the composer sees the
            // same sequence of checks.
            val value = contentTypeString or composerImpl.changed(strings)
            var str = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Rebuilds when an input changed or the slot still holds the empty sentinel, then
            // stores the result with updateRememberedValue.
            if (value || str === empty) {
                val cacheKey = b7.h_2(28, mn.n_2(28, strings, androidx.compose.foundation.gestures.snapping.SnapPosition.Center, false))
                str = androidx.compose.foundation.gestures.snapping.SnapFlingBehavior(cacheKey, scaffoldColor, colorMap)
                composerImpl.updateRememberedValue(str)
            }
            val state = str as androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
            // Each key is checked every pass in this fixed order; reordering changes which slots
            // rememberedValue and updateRememberedValue read and write.
            val applicationJsonMediaType = composerImpl.changedInstance(contentState) or composerImpl.changedInstance(sheetState) or
                    composerImpl.changed(scaffoldState) or composerImpl.changed(host)
            val changed = applicationJsonMediaType or composerImpl.changed(type) or composerImpl.changed(googleApiKey) or
                    composerImpl.changedInstance(keywords) or composerImpl.changed(navigator) or composerImpl.changed(contentException)
            var lambda = composerImpl.rememberedValue()
            if (changed || lambda === empty) {
                val content = x1_2(
                    contentState, sheetState, scaffoldState, host, type, googleApiKey, keywords, navigator,
                    contentException, 0
                )
                composerImpl.updateRememberedValue(content)
                lambda = content
            }
            androidx.compose.foundation.lazy.LazyRow(modifier, strings, null, null, null, state, false, lambda as kotlin.jvm.functions.Function1<Any?, Any?>, composerImpl, 0, 188)
        }
        return Unit
    }
}
