package app.compose.ui

import kotlin.jvm.internal.Lambda

/**
 * Composable body taking the composer and its change flags; skips when nothing changed,
 * otherwise remembers its state and content lambda before calling wi.b_2.d.
 */
class ContentLambda(
    val strings: d0.k0_2,
    val contentState: wk.g_2,
    val sheetState: r0.z_2,
    val scaffoldState: r0.b0_2,
    val host: kotlin.jvm.functions.Function1<Any?, Any?>,
    val type: r0.y_2,
    val googleApiKey: Long?,
    val keywords: i1_2,
    val navigator: i5_2,
    val contentException: d1_2,
) : Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the low two bits of the flags equal 2 and composer.x() holds, the body is skipped
        // through N().
        if (((p2 as Number).toInt() and 3) == 2 && (composer as t0.o_2).x()) {
            (composer as t0.o_2).N()
        } else {
            val modifier = n2.l_2.b(androidx.compose.ui.Modifier.Companion.b, false, f_2.x)
            val spec = e5.e_2(3)
            val scaffoldColor = u.u_2(spec)
            val colorMap = c4.a(s0.p.DefaultEffects, composer)
            val composerImpl = composer as t0.o_2
            val contentTypeString = composerImpl.g(scaffoldColor)
            // Uses `or`, not `||`, so every g call runs on each pass and the composer sees the
            // same sequence of checks.
            val value = contentTypeString or composerImpl.g(strings)
            var str = composerImpl.H()
            val empty = androidx.compose.runtime.Composer.Empty
            // Rebuilds when an input changed or the slot still holds the empty sentinel, then
            // stores the result with e0.
            if (value || str === empty) {
                val cacheKey = b7.h_2(28, mn.n_2(28, strings, y.l_2.a, false))
                str = y.g_2(cacheKey, scaffoldColor, colorMap)
                composerImpl.e0(str)
            }
            val state = str as y.g_2
            // Each key is checked every pass in this fixed order; reordering changes which slots H
            // and e0 read and write.
            val applicationJsonMediaType = composerImpl.i(contentState) or composerImpl.i(sheetState) or
                    composerImpl.g(scaffoldState) or composerImpl.g(host)
            val changed = applicationJsonMediaType or composerImpl.g(type) or composerImpl.g(googleApiKey) or
                    composerImpl.i(keywords) or composerImpl.g(navigator) or composerImpl.g(contentException)
            var lambda = composerImpl.H()
            if (changed || lambda === empty) {
                val content = x1_2(
                    contentState, sheetState, scaffoldState, host, type, googleApiKey, keywords, navigator,
                    contentException, 0
                )
                composerImpl.e0(content)
                lambda = content
            }
            wi.b_2.d(modifier, strings, null, null, null, state, false, lambda as kotlin.jvm.functions.Function1<Any?, Any?>, composerImpl, 0, 188)
        }
        return Unit
    }
}
