/*
 * Two-argument callback that replays a stored call to one of two composables with captured
 * arguments: the first constructor (case 0) stores arguments for LazyList, the second (case 1) for
 * TextFieldDefaults.DecorationBox. invoke takes the Composer and a Number it reads but does not
 * pass on, casts the shared untyped fields back to the types that constructor stored, and forwards
 * them with recomputed change flags. The slots first to tenth are shared between both shapes, so
 * their meaning depends on caseIndex. The second constructor maps its parameters onto the same
 * slots in a different order.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class TwoArgAction : Lambda<Any?>, Function2<Any?, Any?, Any?> {
	@JvmField
	val caseIndex: Int
	@JvmField
	val first: Any?
	@JvmField
	val second: Any?
	@JvmField
	val third: androidx.compose.foundation.layout.PaddingValues
	/**
	 * Case 0 passes flagOne as LazyList's fourth argument, case 1 as DecorationBox's third.
	 */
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
	/**
	 * Goes through updateChangedFlags only after bit 0 is set, in both cases.
	 */
	@JvmField
	val startFlags: Int
	@JvmField
	val endFlags: Int
	/**
	 * Passed to the call unchanged, without updateChangedFlags.
	 */
	@JvmField
	val lastFlags: Int

	constructor(
		first: androidx.compose.ui.Modifier,
		second: androidx.compose.foundation.lazy.LazyListState,
		third: androidx.compose.foundation.layout.PaddingValues,
		flagOne: Boolean,
		fourth: androidx.compose.foundation.gestures.FlingBehavior,
		flagTwo: Boolean,
		fifth: androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect,
		sixth: androidx.compose.ui.Alignment.Horizontal,
		seventh: androidx.compose.foundation.layout.Arrangement.Vertical,
		eighth: androidx.compose.ui.Alignment.Vertical,
		ninth: androidx.compose.foundation.layout.Arrangement.Horizontal,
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
	 * Fixes case 1. Its parameters are listed in a different order from the slots; third arrives
	 * eleventh but is still stored in third, which both cases pass uncast.
	 */
	constructor(
		first: androidx.compose.material3.TextFieldDefaults,
		second: String,
		fourth: Function2<Any?, Any?, Any?>,
		flagOne: Boolean,
		flagTwo: Boolean,
		fifth: androidx.compose.ui.text.input.VisualTransformation,
		sixth: androidx.compose.foundation.interaction.MutableInteractionSource,
		seventh: Function2<Any?, Any?, Any?>,
		eighth: androidx.compose.ui.graphics.Shape,
		ninth: androidx.compose.material3.TextFieldColors,
		third: androidx.compose.foundation.layout.PaddingValues,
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
		// Runs before the branch, so a p1 that is not a Composer fails before either case starts.
		val composer = p1 as androidx.compose.runtime.Composer
		return when (caseIndex) {
			// In both cases p2 must be a Number or the cast throws; its converted value does not
			// reach the call.
			0 -> {
				(p2 as Number).toInt()
				val firstValue = first as androidx.compose.ui.Modifier
				val secondValue = second as androidx.compose.foundation.lazy.LazyListState
				val fourthValue = fourth as androidx.compose.foundation.gestures.FlingBehavior
				val fifthValue = fifth as androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
				val sixthValue = sixth as androidx.compose.ui.Alignment.Horizontal
				val seventhValue = seventh as androidx.compose.foundation.layout.Arrangement.Vertical
				val eighthValue = eighth as androidx.compose.ui.Alignment.Vertical
				val ninthValue = ninth as androidx.compose.foundation.layout.Arrangement.Horizontal
				val tenthValue = tenth as Function1<Any?, Any?>
				// Bit 0 is forced on in startFlags before updateChangedFlags. For example, startFlags 6
				// becomes 7. endFlags goes through unchanged and lastFlags is passed raw.
				val changed = androidx.compose.runtime.updateChangedFlags(startFlags or 1)
				val changed2 = androidx.compose.runtime.updateChangedFlags(endFlags)
				val extraFlags = lastFlags
				androidx.compose.foundation.lazy.LazyList(firstValue, secondValue, third, flagOne, fourthValue, flagTwo, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, tenthValue, composer, changed, changed2, extraFlags)
				Unit
			}
			else -> {
				(p2 as Number).toInt()
				val firstValue = first as androidx.compose.material3.TextFieldDefaults
				val secondValue = second as String
				val fourthValue = fourth as Function2<Any?, Any?, Any?>
				val fifthValue = fifth as androidx.compose.ui.text.input.VisualTransformation
				val sixthValue = sixth as androidx.compose.foundation.interaction.MutableInteractionSource
				val seventhValue = seventh as Function2<Any?, Any?, Any?>
				val eighthValue = eighth as androidx.compose.ui.graphics.Shape
				val ninthValue = ninth as androidx.compose.material3.TextFieldColors
				val tenthValue = tenth as Function2<Any?, Any?, Any?>
				// Same flag handling as case 0: startFlags gets bit 0 set, endFlags is updated as
				// given, lastFlags is passed raw.
				val changed = androidx.compose.runtime.updateChangedFlags(startFlags or 1)
				val changed2 = androidx.compose.runtime.updateChangedFlags(endFlags)
				val extraFlags = lastFlags
				// DecorationBox receives the String in second first, then fourth, both flags, and
				// third after ninth, matching the second constructor's parameter order.
				firstValue.DecorationBox(secondValue, fourthValue, flagOne, flagTwo, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, third, tenthValue, composer, changed, changed2, extraFlags)
				Unit
			}
		}
	}
}
