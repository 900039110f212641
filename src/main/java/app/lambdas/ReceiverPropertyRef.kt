package app.lambdas

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty0

class ReceiverPropertyRef(flags: Int, @JvmField val caseIndex: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
	PropertyReference0(receiver, owner, name, signature, flags),
	KProperty0<Any?> {
	override fun computeReflected(): KCallable<*> =
		Reflection.property0(this)

	/**
	 * Every caseIndex except 2 and 3 reads value from a t0.i2_2 receiver. Case 2 throws
	 * NullPointerException when receiver is null.
	 */
	override fun get(): Any? =
		when (caseIndex) {
			0 -> ((receiver as t0.i2_2)).value
			1 -> ((receiver as t0.i2_2)).value
			2 -> receiver!!.javaClass.simpleName
			3 -> ((receiver as l1.j).f.K0())
			4 -> ((receiver as t0.i2_2)).value
			else -> ((receiver as t0.i2_2)).value
		}

	override fun invoke(): Any? =
		get()
}
