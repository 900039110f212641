/*
 * Takes two numbers and returns a linear map from t to start + t * span. For a start of 0 and an
 * end of 8, t = 0.25 gives 2, and a negative t extrapolates below the start.
 */
package interpolation

import kotlin.jvm.internal.FunctionReferenceImpl

class InterpolateNumberFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(start: Any?, end: Any?): Any? {
        // Both arguments must be Numbers. They are widened to Double before the span is taken.
        val startNum = (start as Number).toDouble()
        val span = (end as Number).toDouble() - startNum
        return { t: Double -> startNum + t * span }
    }

    companion object {
        val instance = InterpolateNumberFunction(
            2, InterpolateNumberFunction::class.java, "interpolateNumber",
            "interpolateNumber(DD)Lkotlin/jvm/functions/Function1;", 1
        )
    }
}
