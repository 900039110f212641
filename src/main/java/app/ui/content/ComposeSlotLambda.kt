/*
 * Renders a tag and a message in one of two composable bodies: kind 0 hands both to
 * TextUnitUtils.renderMessage, and any other kind shows the tag in a Text whose semantics come
 * from a remembered DispatchLambda over the same pair. Both bodies skip to the group end when the
 * composer signals that nothing needs to run.
 */
package app.ui.content

import app.compose.ui.DispatchLambda
import androidx.compose.material3.Text
import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer
import androidx.compose.ui.semantics.semantics
import app.text.TextUnitUtils
import kotlin.jvm.internal.Lambda

/** Two-argument composable lambda over a tag and a message; [kind] selects the body. */
class ComposeSlotLambda(
    @JvmField val tag: String,
    @JvmField val message: String,
    @JvmField val kind: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // The low two bits of changed equal to 2 mean the inputs are unchanged; that test
                // and bit 0 are passed to shouldExecute.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TextUnitUtils.renderMessage(tag, message, composer, *arrayOf())
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // The body is skipped only when the low two bits are 2 and the composer is
                // skipping.
                if ((changed and 3) != 2 || !composer.skipping()) {
                    // Uses or rather than || so that changed is called for both values on every
                    // pass, keeping the composer's slot reads in step; the lambda is rebuilt only
                    // when either value changed or nothing is remembered yet.
                    val invalid =
                        composer.changed(tag) or
                            composer.changed(message)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        val value = DispatchLambda(0, tag, message)
                        composer.updateRememberedValue(value)
                        rememberedValue = value
                    }
                    val captured = rememberedValue as Function1<Any?, Any?>
                    Text(
                        tag,
                        Modifier
                            .semantics(false, captured),
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131068,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
