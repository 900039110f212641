/*
 * Given two numbers, returns a function giving where x falls between them as a fraction. For 0 and
 * 4, x = 1 gives 0.25, and x = 8 gives 2, because x is not clamped.
 */
package interpolation

import kotlin.jvm.internal.FunctionReferenceImpl

class UninterpolateNumberFunction(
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
        // A zero span makes every x map to 0.0, which avoids a division by zero.
        return { x: Double -> if (span != 0.0) (x - startNum) / span else 0.0 }
    }

    companion object {
        val instance = UninterpolateNumberFunction(
            2, UninterpolateNumberFunction::class.java, "uninterpolateNumber",
            "uninterpolateNumber(DD)Lkotlin/jvm/functions/Function1;", 1
        )
    }
}
