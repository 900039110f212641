package app.lambdas

import kotlin.jvm.internal.Lambda

class DeferredActionTask : Lambda<Any?>, Function0<Any?> {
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
	 * Always builds case 9. The token is accepted but not stored; the other three arguments fill
	 * receiver, payload and owner.
	 */
	constructor(composer: t0.o_2, changes: u0.a_2, providers: t0.u1_2, token: t0.t0_2): super(0) {
		this.caseIndex = 9
		this.receiver = composer
		this.payload = changes
		this.owner = providers
	}

	override fun invoke(): Any? =
		when (caseIndex) {
			0 -> {
				val value = (receiver as t0.b0_2).value as l_2
				val k0 = payload as k0_2
				val combined = c6.c_2(k0.d.f.value as wk.g_2, value)
				n_2(k0, value, owner as e_2, combined)
			}

			1 -> {
				var result: m1.b_2? = null
				val f = receiver as g0.f_2
				val b1 = g0.f_2.I0(f, payload as f2.h1_2, owner as an.c_2)
				if (b1 != null) {
					val h = f.E
					if (d3.l_2.a(h.L, 0L)) {
						a0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
					}
					// flips the sign bits of both packed float components
					result = b1.g(h.M0(b1, h.L) xor -0x7fffffff80000000L)
				}
				result
			}

			2 -> {
				val view = receiver as g2.a_2
				view.removeOnAttachStateChangeListener(payload as ce.o_2)
				ln.f_2.m(view).a.remove(owner as g2.y2_2)
				Unit
			}

			3 -> {
				val mode = bl.d0_2.DEFAULT
				bl.f0_2.x(receiver as bl.c0_2, null, androidx.lifecycle.o0_2(payload as androidx.compose.runtime.MutableState<Any?>, owner as n0.m0_2, null, 10), 1)
				Unit
			}

			4 -> {
				val list = receiver as List<*>
				val v = payload as j3.v_2
				val s = owner as j3.s_2
				for (i3 in list.indices) {
					val value = (list[i3] as d2.j0_2).D()
					val item = value as? j3.o_2
					if (item != null) {
						val collector = j3.g_2(item.i.a)
						item.m.invoke(collector)
						val actions = collector.b
						for (i5 in 0 until actions.size) {
							(actions[i5] as Function1<Any?, Any?>).invoke(v)
						}
					}
					// Runs for every element. When D() is not a j3.o_2, null is added.
					s.v.add(item)
				}
				Unit
			}

			5 -> {
				val error = receiver as Exception
				// The error is logged here and then also handed to the handler on the given
				// executor.
				android.util.Log.w("PlayServicesImpl", "During clear credential sign out failed with $error")
				val executor = payload as java.util.concurrent.Executor
				val handler = owner as k4.f_2
				executor.execute(androidx.lifecycle.h_2(24, handler, error))
				Unit
			}

			6 -> {
				val d = (receiver as q0.r5_2).c.d as Function1<Any?, Any?>
				if (d.invoke(q0.s5_2.Expanded) as Boolean) {
					bl.f0_2.x(payload as bl.c0_2, null, q0.o3_2(owner as q0.r5_2, null, 6), 3)
				}
				// Returns true whether or not the Expanded check passed.
				true
			}

			7 -> {
				(receiver as java.util.concurrent.Executor).execute(androidx.lifecycle.h_2(25, payload as k4.f_2, owner))
				Unit
			}

			8 -> "Attempting to assign conflicting values '$receiver' and '$payload' to field '${(owner as ql.a_2).name}'"

			9 -> {
				val composer = receiver as t0.o_2
				val state = composer.L
				val previous = state.b
				val changes = payload as u0.a_2
				val providers = owner as t0.u1_2
				// Each field swapped below is restored in its own finally, innermost first, so the
				// thrown exception leaves composer and state as they were.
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
				val host = receiver as x.h_2
				val requests = host.H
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
					var rect: m1.b_2? = null
					val request = vector.i[last] as x.g_2
					val result = request.a.invoke()
					if (result != null) {
						rect = result as m1.b_2
					}
					// A null rect does not stop the loop: that request is removed from the end and
					// resumed with Unit. The loop ends when the vector is empty or K0 rejects the
					// last rect.
					if (if (rect == null) {
						false
					} else {
						!host.K0(rect, host.L)
					}) {
						break
					}
					val current = requests.a
					(current.l(current.p - 1) as x.g_2).b.resumeWith(Result.success(Unit))
				}
				// J is cleared only when J0 yields a rect that K0 accepts; otherwise it stays set.
				if (host.J) {
					val rect = host.J0()
					if (rect != null && host.K0(rect, host.L)) {
						host.J = false
					}
				}
				(payload as x.p2_2).e = x.h_2.I0(host, owner as x.c_2)
				Unit
			}
		}
}
