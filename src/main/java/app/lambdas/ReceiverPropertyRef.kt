/*
 * Zero-argument property reference bound to receiver; get chooses how to read it by caseIndex.
 * Cases 0, 1, 4 and the default read a Compose State's value, case 2 returns the receiver's simple
 * class name and case 3 calls K0 on the focus owner's f. invoke delegates to get, and
 * computeReflected builds the reflected form through Reflection.property0.
 */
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
	 * Every caseIndex except 2 and 3 reads value from a androidx.compose.runtime.State<Any?> receiver. Case 2 throws
	 * NullPointerException when receiver is null.
	 */
	override fun get(): Any? =
		when (caseIndex) {
			0 -> ((receiver as androidx.compose.runtime.State<Any?>)).value
			1 -> ((receiver as androidx.compose.runtime.State<Any?>)).value
			2 -> receiver!!.javaClass.simpleName
			3 -> ((receiver as androidx.compose.ui.focus.FocusOwnerImpl).f.K0())
			4 -> ((receiver as androidx.compose.runtime.State<Any?>)).value
			else -> ((receiver as androidx.compose.runtime.State<Any?>)).value
		}

	override fun invoke(): Any? =
		get()
}
