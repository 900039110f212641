/*
 * Inverts the map in InterpolateNumberCallable: from a start and an end it returns a function from
 * x to (x - start) / (end - start). For 10 and 20, x = 15 gives 0.5.
 */
package interpolation

import kotlin.jvm.internal.FunctionReferenceImpl

class UninterpolateNumberCallable(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(start: Any?, end: Any?): Any? {
        val startNum = (start as Number).toDouble()
        val endNum = (end as Number).toDouble()
        val span = endNum - startNum
        // When start equals end, every x maps to 0.0 instead of dividing by zero.
        return { x: Double -> if (span != 0.0) (x - startNum) / span else 0.0 }
    }

    companion object {
        val instance = UninterpolateNumberCallable(
            2, UninterpolateNumberCallable::class.java, "uninterpolateNumber",
            "uninterpolateNumber(DD)Lkotlin/jvm/functions/Function1;", 1
        )
    }
}
