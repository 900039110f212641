package com.drararex.compose

import android.graphics.ComposePathEffect
import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.text.TextMeasurer
import com.drararex.core.utils.DashEffectValues

class ComposeUtils {

    companion object {
        /**
         * These are shared across all callers and stay null until assigned.
         */
        var textMeasurer : TextMeasurer? = null
        var drawScope : DrawScope? = null

        /**
         * Chains the given dash effects into a single Compose path effect
         * @param pathEffect : custom path effect; entries with an empty or odd number of intervals are skipped
         * @return the chained path effect, or null if none was applicable
         */
        fun applyComposePathEffect(pathEffect: List<DashEffectValues>?): PathEffect? {
            var effect: PathEffect? = null
            if (pathEffect != null) {
                for (value in pathEffect) {
                    // DashPathEffect needs an even number of intervals, at least two. On and off
                    // lengths come in pairs.
                    if (value.intervals.isNotEmpty() && value.intervals.size % 2 == 0) {
                        effect = if (effect != null) {
                            // The new dash is the inner effect and is applied first. The chain
                            // built so far is then applied to its result.
                            ComposePathEffect(effect.asAndroidPathEffect(),
                                DashPathEffect(value.intervals,
                                    value.phase)).toComposePathEffect()
                        } else {
                            DashPathEffect(value.intervals,
                                value.phase).toComposePathEffect()
                        }
                    }
                }
            }
            return effect
        }

    }
}
