package app.lambda

import kotlin.jvm.internal.Lambda

class SurfaceLambda(val kind: Int, val content: (Any?) -> Any?) : (Any?, Any?, Any?) -> Any?, Lambda<Any?>(3) {

    override fun invoke(
        modifier: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // Kind 0 keeps one b0_2 and rebuilds it only when content changes or H() returns androidx.compose.runtime.Composer.Empty.
        // Other kinds wrap change.c and pass it to content.
        return when(kind) {
            0 -> {
                val impl = composer as t0.o_2
                impl.T(-1608161351)
                val callback = content
                val callbackChanged = impl.g(callback)
                var remembered = impl.H()
                // Recreate the cached element only when the callback changed
                if (callbackChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = b0.b0_2(callback)
                    impl.e0(remembered)
                }
                val element = remembered as b0.b0_2
                impl.p(false)
                element
            }
            else -> {
                val change = composer as z1.r_2
                content.invoke(m1.a_2(change.c))
                Unit
            }
        }
    }
}
