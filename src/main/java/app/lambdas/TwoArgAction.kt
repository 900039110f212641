package app.lambdas

import kotlin.jvm.internal.Lambda

/**
 * Both constructors fill the same fields, but their parameter orders differ: the second takes
 * third as its eleventh argument. invoke casts the fields back by caseIndex, so a field of the
 * wrong shape fails with ClassCastException.
 */
class TwoArgAction : Lambda<Any?>, Function2<Any?, Any?, Any?> {
	@JvmField
	val caseIndex: Int
	@JvmField
	val first: Any?
	@JvmField
	val second: Any?
	@JvmField
	val third: b0.p1_2
	@JvmField
	val flagOne: Boolean
	@JvmField
	val fourth: Any?
	@JvmField
	val flagTwo: Boolean
	@JvmField
	val fifth: Any?
	@JvmField
	val sixth: Any?
	@JvmField
	val seventh: Any?
	@JvmField
	val eighth: Any?
	@JvmField
	val ninth: Any?
	@JvmField
	val tenth: Function<*>
	@JvmField
	val startFlags: Int
	@JvmField
	val endFlags: Int
	@JvmField
	val lastFlags: Int

	/**
	 * Shape for caseIndex 0. Here tenth must be a one-argument function.
	 */
	constructor(
		first: androidx.compose.ui.Modifier,
		second: k0_2,
		third: b0.p1_2,
		flagOne: Boolean,
		fourth: x.m0_2,
		flagTwo: Boolean,
		fifth: v.f_2,
		sixth: g1.d_2,
		seventh: b0.h_2,
		eighth: g1.h_2,
		ninth: b0.f_2,
		tenth: Function1<Any?, Any?>,
		startFlags: Int,
		endFlags: Int,
		lastFlags: Int,
	) : super(2) {
		this.caseIndex = 0
		this.first = first
		this.second = second
		this.third = third
		this.flagOne = flagOne
		this.fourth = fourth
		this.flagTwo = flagTwo
		this.fifth = fifth
		this.sixth = sixth
		this.seventh = seventh
		this.eighth = eighth
		this.ninth = ninth
		this.tenth = tenth
		this.startFlags = startFlags
		this.endFlags = endFlags
		this.lastFlags = lastFlags
	}

	/**
	 * Shape for caseIndex 1. Here tenth must be a two-argument function.
	 */
	constructor(
		first: q0.s6_2,
		second: String,
		fourth: Function2<Any?, Any?, Any?>,
		flagOne: Boolean,
		flagTwo: Boolean,
		fifth: v2.g0_2,
		sixth: z.i,
		seventh: Function2<Any?, Any?, Any?>,
		eighth: n1.l0_2,
		ninth: q0.o6_2,
		third: b0.p1_2,
		tenth: Function2<Any?, Any?, Any?>,
		startFlags: Int,
		endFlags: Int,
		lastFlags: Int,
	) : super(2) {
		this.caseIndex = 1
		this.first = first
		this.second = second
		this.fourth = fourth
		this.flagOne = flagOne
		this.flagTwo = flagTwo
		this.fifth = fifth
		this.sixth = sixth
		this.seventh = seventh
		this.eighth = eighth
		this.ninth = ninth
		this.third = third
		this.tenth = tenth
		this.startFlags = startFlags
		this.endFlags = endFlags
		this.lastFlags = lastFlags
	}

	override fun invoke(p1: Any?, p2: Any?): Any {
		val composer = p1 as androidx.compose.runtime.Composer
		return when (caseIndex) {
			// p2 must be a Number, but its Int value is never used.
			0 -> {
				(p2 as Number).toInt()
				val firstValue = first as androidx.compose.ui.Modifier
				val secondValue = second as k0_2
				val fourthValue = fourth as x.m0_2
				val fifthValue = fifth as v.f_2
				val sixthValue = sixth as g1.d_2
				val seventhValue = seventh as b0.h_2
				val eighthValue = eighth as g1.h_2
				val ninthValue = ninth as b0.f_2
				val tenthValue = tenth as Function1<Any?, Any?>
				// Bit 0 is forced on in startFlags before t0.b_2.y. For example, startFlags 6
				// becomes 7. endFlags goes through unchanged and lastFlags is passed raw.
				val changed = t0.b_2.y(startFlags or 1)
				val changed2 = t0.b_2.y(endFlags)
				val extraFlags = lastFlags
				wi.c_2.g(firstValue, secondValue, third, flagOne, fourthValue, flagTwo, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, tenthValue, composer, changed, changed2, extraFlags)
				Unit
			}
			else -> {
				(p2 as Number).toInt()
				val firstValue = first as q0.s6_2
				val secondValue = second as String
				val fourthValue = fourth as Function2<Any?, Any?, Any?>
				val fifthValue = fifth as v2.g0_2
				val sixthValue = sixth as z.i
				val seventhValue = seventh as Function2<Any?, Any?, Any?>
				val eighthValue = eighth as n1.l0_2
				val ninthValue = ninth as q0.o6_2
				val tenthValue = tenth as Function2<Any?, Any?, Any?>
				val changed = t0.b_2.y(startFlags or 1)
				val changed2 = t0.b_2.y(endFlags)
				val extraFlags = lastFlags
				firstValue.b(secondValue, fourthValue, flagOne, flagTwo, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, third, tenthValue, composer, changed, changed2, extraFlags)
				Unit
			}
		}
	}
}
