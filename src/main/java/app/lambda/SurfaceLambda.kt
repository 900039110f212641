package app.lambda

import kotlin.jvm.internal.Lambda

class SurfaceLambda(val kind: Int, val content: (Any?) -> Any?) : (Any?, Any?, Any?) -> Any?, Lambda<Any?>(3) {

    override fun invoke(
        modifier: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // Kind 0 keeps one ConsumedInsetsModifier and rebuilds it only when content changes or rememberedValue() returns androidx.compose.runtime.Composer.Empty.
        // Other kinds wrap change.c and pass it to content.
        return when(kind) {
            0 -> {
                val impl = composer as androidx.compose.runtime.ComposerImpl
                impl.startReplaceGroup(-1608161351)
                val callback = content
                val callbackChanged = impl.changed(callback)
                var remembered = impl.rememberedValue()
                // Recreate the cached element only when the callback changed
                if (callbackChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = androidx.compose.foundation.layout.ConsumedInsetsModifier(callback)
                    impl.updateRememberedValue(remembered)
                }
                val element = remembered as androidx.compose.foundation.layout.ConsumedInsetsModifier
                impl.endReplaceGroup()
                element
            }
            else -> {
                val change = composer as androidx.compose.ui.input.pointer.PointerInputChange
                content.invoke(androidx.compose.ui.geometry.Offset(change.c))
                Unit
            }
        }
    }
}
