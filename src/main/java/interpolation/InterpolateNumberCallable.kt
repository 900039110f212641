/*
 * Takes a start number and an end number and returns a function from t to start + t * (end -
 * start). For 10 and 20, t = 0.5 gives 15, and t = 2 gives 30, because t is not clamped.
 */
package interpolation

import kotlin.jvm.internal.FunctionReferenceImpl

class InterpolateNumberCallable(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(start: Any?, end: Any?): Any? {
        // An argument that is not a Number fails this cast.
        val startNum = (start as Number).toDouble()
        val span = (end as Number).toDouble() - startNum
        return { t: Double -> startNum + t * span }
    }

    companion object {
        val instance = InterpolateNumberCallable(
            2, InterpolateNumberCallable::class.java, "interpolateNumber",
            "interpolateNumber(DD)Lkotlin/jvm/functions/Function1;", 1
        )
    }
}
