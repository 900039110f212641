/*
 * Zero-argument callable whose invoke picks one of eleven unrelated actions by caseIndex, reading
 * the three untyped slots receiver, payload and owner under casts specific to that case. The first
 * constructor stores any case and slots directly; the second fixes case 9 with a composer, change
 * list and providers, and does not keep its fourth argument. The casts run only inside invoke, so
 * a slot of the wrong type for the chosen case fails with ClassCastException when invoked, not
 * when built. Results differ by case: Unit for most, true for case 6, a message String for case 8,
 * a nullable Rect for case 1.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class DeferredActionTask : Lambda<Any?>, Function0<Any?> {
	/**
	 * Selects the branch of invoke: 0 to 9 pick a numbered case, and any other value falls to the
	 * else branch that drains ContentInViewNode requests.
	 */
	@JvmField
	val caseIndex: Int
	@JvmField
	val receiver: Any?
	@JvmField
	val payload: Any?
	@JvmField
	val owner: Any?

	constructor(receiver: Any?, payload: Any?, owner: Any?, caseIndex: Int): super(0) {
		this.caseIndex = caseIndex
		this.receiver = receiver
		this.payload = payload
		this.owner = owner
	}

	/**
	 * Always produces case 9; token is accepted but not stored, so it has no effect on invoke.
	 */
	constructor(composer: androidx.compose.runtime.ComposerImpl, changes: androidx.compose.runtime.changelist.ChangeList, providers: t0.u1_2, token: t0.t0_2): super(0) {
		this.caseIndex = 9
		this.receiver = composer
		this.payload = changes
		this.owner = providers
	}

	override fun invoke(): Any? =
		when (caseIndex) {
			0 -> {
				// Case 0 builds a NearestRangeKeyIndexMap from the IntRange read through k0.d.f
				// and the current interval content, then an item provider from the list state,
				// that content, the item scope in owner and the map.
				val value = (receiver as androidx.compose.runtime.DerivedSnapshotState<*>).value as androidx.compose.foundation.lazy.LazyListIntervalContent
				val k0 = payload as androidx.compose.foundation.lazy.LazyListState
				val combined = androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(k0.d.f.value as kotlin.ranges.IntRange, value)
				androidx.compose.foundation.lazy.LazyListItemProviderImpl(k0, value, owner as androidx.compose.foundation.lazy.LazyItemScopeImpl, combined)
			}

			1 -> {
				var result: androidx.compose.ui.geometry.Rect? = null
				val f = receiver as androidx.compose.foundation.relocation.BringIntoViewResponderNode
				// Case 1 returns null whenever I0 yields null; a Rect is produced only when I0
				// finds one and relocationOffset is applied to it.
				val b1 = androidx.compose.foundation.relocation.BringIntoViewResponderNode.I0(f, payload as androidx.compose.ui.node.NodeCoordinator, owner as an.c_2)
				if (b1 != null) {
					val h = f.responder
					// The zero-viewport check runs before relocationOffset, so a0.a_2.c is reached
					// with the message whenever the responder has not been given a size yet.
					if (h.viewportSize == androidx.compose.ui.unit.IntSize.Zero) {
						a0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
					}
					// flips the sign bits of both packed float components
					result = b1.g(h.relocationOffset(b1, h.viewportSize) xor -0x7fffffff80000000L)
				}
				result
			}

			2 -> {
				// Case 2 removes both listeners the view was given: the attach-state listener from
				// the view and the pooling container listener from the collection reached through
				// ln.f_2.m(view).
				val view = receiver as androidx.compose.ui.platform.AbstractComposeView
				view.removeOnAttachStateChangeListener(payload as android.view.View.OnAttachStateChangeListener)
				ln.f_2.m(view).a.remove(owner as androidx.customview.poolingcontainer.PoolingContainerListener)
				Unit
			}

			3 -> {
				val mode = kotlinx.coroutines.CoroutineStart.DEFAULT
				// Case 3 launches a coroutine in the receiver scope whose body is built from the
				// state in payload and the selection manager in owner.
				kotlinx.coroutines.launch(receiver as kotlinx.coroutines.CoroutineScope, null, androidx.lifecycle.o0_2(payload as androidx.compose.runtime.MutableState<Any?>, owner as androidx.compose.foundation.text.selection.TextFieldSelectionManager, null, 10), 1)
				Unit
			}

			4 -> {
				val list = receiver as List<*>
				val v = payload as androidx.constraintlayout.compose.State
				val s = owner as androidx.constraintlayout.compose.ConstraintSetForInlineDsl
				for (i3 in list.indices) {
					val value = (list[i3] as androidx.compose.ui.layout.Measurable).parentData
					val item = value as? androidx.constraintlayout.compose.ConstraintLayoutParentData
					if (item != null) {
						// Each ConstrainScope starts from item.i.a; running item.m fills
						// collector.b with actions, and each action is then applied to the State v
						// in order.
						val collector = androidx.constraintlayout.compose.ConstrainScope(item.i.a)
						item.m.invoke(collector)
						val actions = collector.b
						for (i5 in 0 until actions.size) {
							(actions[i5] as Function1<Any?, Any?>).invoke(v)
						}
					}
					// Runs for every element. When parentData is not a ConstraintLayoutParentData, null is added.
					s.v.add(item)
				}
				Unit
			}

			5 -> {
				// Case 5 logs the failure, then hands the same exception to the callback in owner
				// on the executor in payload.
				val error = receiver as Exception
				android.util.Log.w("PlayServicesImpl", "During clear credential sign out failed with $error")
				val executor = payload as java.util.concurrent.Executor
				val handler = owner as androidx.credentials.CredentialManagerCallback<*, *>
				executor.execute(androidx.lifecycle.h_2(24, handler, error))
				Unit
			}

			6 -> {
				val d = (receiver as androidx.compose.material3.SheetState).c.d as Function1<Any?, Any?>
				// Case 6 launches only when d accepts SheetValue.Expanded, yet returns true in
				// both outcomes.
				if (d.invoke(androidx.compose.material3.SheetValue.Expanded) as Boolean) {
					kotlinx.coroutines.launch(payload as kotlinx.coroutines.CoroutineScope, null, q0.o3_2(owner as androidx.compose.material3.SheetState, null, 6), 3)
				}
				true
			}

			// Case 7 only posts h_2 built from the callback in payload and the value in owner onto
			// the executor in receiver; nothing runs on the calling thread.
			7 -> {
				(receiver as java.util.concurrent.Executor).execute(androidx.lifecycle.h_2(25, payload as androidx.credentials.CredentialManagerCallback<*, *>, owner))
				Unit
			}

			// Case 8 casts only owner; receiver and payload are interpolated as they are, so null
			// prints as "null".
			8 -> "Attempting to assign conflicting values '$receiver' and '$payload' to field '${(owner as kotlinx.datetime.internal.format.parser.AssignableField<*, *>).name}'"

			9 -> {
				val composer = receiver as androidx.compose.runtime.ComposerImpl
				// Case 9 saves then swaps state.b, composer.F, n, u and state.e; each finally
				// restores in reverse order of the swaps, e first, then F, n and u, and state.b
				// last.
				val state = composer.L
				val previous = state.b
				val changes = payload as androidx.compose.runtime.changelist.ChangeList
				val providers = owner as t0.u1_2
				state.b = changes
				try {
					val savedF = composer.F
					val savedN = composer.n
					val savedU = composer.u
					composer.n = null
					composer.u = null
					try {
						composer.F = providers
						val savedE = state.e
						try {
							state.e = false
							// always fails; the swapped composer state is restored on the way out
							throw NullPointerException()
						} finally {
							state.e = savedE
						}
					} finally {
						composer.F = savedF
						composer.n = savedN
						composer.u = savedU
					}
				} finally {
					state.b = previous
				}
			}

			else -> {
				// Default branch: drains bring-into-view requests from the end of the vector,
				// settles focused-child tracking, then writes calculateScrollDelta for the spec in
				// owner into the animation state in payload.
				val host = receiver as androidx.compose.foundation.gestures.ContentInViewNode
				val requests = host.bringIntoViewRequests
				while (true) {
					val vector = requests.a
					var last = vector.p
					if (last == 0) {
						break
					}
					if (last == 0) {
						throw NoSuchElementException("MutableVector is empty.")
					}
					last--
					var rect: androidx.compose.ui.geometry.Rect? = null
					val request = vector.i[last] as androidx.compose.foundation.gestures.ContentInViewNode.Request
					val result = request.a.invoke()
					if (result != null) {
						rect = result as androidx.compose.ui.geometry.Rect
					}
					// A null rect does not stop the loop: that request is removed from the end and
					// resumed with Unit. The loop ends when the vector is empty or isMaxVisible rejects
					// the last rect.
					if (if (rect == null) {
						false
					} else {
						!host.isMaxVisible(rect, host.viewportSize)
					}) {
						break
					}
					// Removes the last request through l(p - 1) and resumes its continuation with
					// Unit before looking at the new last element.
					val current = requests.a
					(current.l(current.p - 1) as androidx.compose.foundation.gestures.ContentInViewNode.Request).b.resumeWith(Result.success(Unit))
				}
				// trackingFocusedChild is cleared only when focusedChildBoundsFromPreviousRemeasure yields a rect
				// that isMaxVisible accepts; otherwise it stays set.
				if (host.trackingFocusedChild) {
					val rect = host.focusedChildBoundsFromPreviousRemeasure()
					if (rect != null && host.isMaxVisible(rect, host.viewportSize)) {
						host.trackingFocusedChild = false
					}
				}
				(payload as androidx.compose.foundation.gestures.UpdatableAnimationState).value = host.calculateScrollDelta(owner as androidx.compose.foundation.gestures.BringIntoViewSpec)
				Unit
			}
		}
}
