package com.zoho.ma.compose

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zoho.ma.R
import androidx.compose.ui.Modifier
import j3.f_2
import j3.g_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import j3.t_2
import app.compose.ui.b7_2
import maps.d_2
import androidx.compose.runtime.Composer
import t0.o_2
import androidx.compose.runtime.MutableState
import v.p0_2

internal fun FileNameCardContent(
    composer: Composer,
    changed: Int,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    name: String,
    changeInteractionSource: z.i,
    changeRipple: p0_2,
    showChangeFileConfirmation: MutableState<Any?>,
) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if (((changed and 11) xor 2) == 0) {
        // Skipping is tried only when the masked bits equal 2: changed=2 gives 0 and may skip,
        // while changed=3 gives 1 and always recomposes.
        val skippingComposer = composer as o_2
        if (skippingComposer.x()) {
            skippingComposer.N()
            return
        }
    }
    // This is read before d() so the check at the end can tell whether building this content
    // changed b.
    val structureVersion = scope.b
    scope.d()
    val composerImpl = composer as o_2
    composerImpl.T(1916776108)
    val refs = scope.c().m as ConstraintLayoutScope
    val refIcon = refs.b()
    val refText = refs.b()
    val refChange = refs.b()
    // Only names the ".csv" check accepts get the csv icon; every other name, an empty one
    // included, shows the xls icon.
    val iconRes =
        if (zk.o_2.c0(name, ".csv", false)) {
            R.drawable.csv_file_24
        } else {
            R.drawable.xls_file_24
        }
    val fileIcon = d_2.v(iconRes, composerImpl, 0)
    // Constraint blocks are remembered in the composer's slot table
    val emptySlot = androidx.compose.runtime.Composer.Empty
    var iconLayout: Any? = composerImpl.H()
    // This block is built once and stored, and later recompositions reuse the same instance
    // because it captures nothing from the call.
    if (iconLayout === emptySlot) {
        iconLayout = { constrain: g_2 ->
            val parent = constrain.c
            gf.b_2.A(constrain.d, parent.b, 0f, 6)
            ge.c_2.F(constrain.e, parent.c, 0f, 6)
            ge.c_2.F(constrain.g, parent.e, 0f, 6)
        }
        composerImpl.e0(iconLayout)
    }
    val emptyModifier = Modifier
    val iconModifier = ConstraintLayoutScope.a(emptyModifier, refIcon, iconLayout as (g_2) -> Unit)
    a.a_2.b(
        fileIcon,
        null,
        androidx.compose.foundation.layout.b_2.n(iconModifier, 16f, 0f, 0f, 0f, 14),
        null,
        null,
        0f,
        null,
        composerImpl,
        48,
        120,
    )
    val textColor = n8.a_2.o(composerImpl, R.color.sys_content_primary)
    val textModifier =
        androidx.compose.foundation.layout.b_2.l(
            androidx.compose.foundation.layout.b_2.n(emptyModifier, 8f, 0f, 0f, 0f, 14),
            0f,
            20f,
            1,
        )
    val refsChanged = composerImpl.g(refIcon) or composerImpl.g(refChange)
    var textLayout: Any? = composerImpl.H()
    // Unlike the icon block, this one captures refIcon and refChange, so it is rebuilt whenever
    // either reference changes.
    if (refsChanged || textLayout === emptySlot) {
        textLayout = { constrain: g_2 ->
            gf.b_2.A(constrain.d, refIcon.d, 0f, 6)
            gf.b_2.A(constrain.f, refChange.b, 0f, 6)
            constrain.a(dg.c_2(t_2.m))
            val parent = constrain.c
            ge.c_2.F(constrain.e, parent.c, 0f, 6)
            ge.c_2.F(constrain.g, parent.e, 0f, 6)
        }
        composerImpl.e0(textLayout)
    }
    b7_2.b(
        name,
        ConstraintLayoutScope.a(textModifier, refText, textLayout as (g_2) -> Unit),
        textColor,
        0L,
        0L,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        composerImpl,
        0,
        0,
        131064,
    )
    var changeLayout: Any? = composerImpl.H()
    // This block captures no arguments, so like the icon block it is created only while the slot
    // is still empty.
    if (changeLayout === emptySlot) {
        changeLayout = { constrain: g_2 ->
            val parent = constrain.c
            gf.b_2.A(constrain.f, parent.d, 0f, 6)
            ge.c_2.F(constrain.e, parent.c, 0f, 6)
            ge.c_2.F(constrain.g, parent.e, 0f, 6)
            val dimension = dg.c_2(t_2.m)
            constrain.b.add(f_2(constrain, dimension, 0))
        }
        composerImpl.e0(changeLayout)
    }
    // Change action limited to 30% of the screen width
    val changeModifier =
        androidx.compose.foundation.layout.c_2.s(
            androidx.compose.foundation.layout.c_2.p(
                ConstraintLayoutScope.a(emptyModifier, refChange, changeLayout as (g_2) -> Unit),
                (composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp * 0.3f - 32,
            ),
            2,
        )
    val confirmationChanged = composerImpl.g(showChangeFileConfirmation)
    var changeClick: Any? = composerImpl.H()
    // Rebuilt when the state object changes so the click never writes to a stale one; it only sets
    // the flag to true and never resets it.
    if (confirmationChanged || changeClick === emptySlot) {
        changeClick = {
            showChangeFileConfirmation.value = true
        }
        composerImpl.e0(changeClick)
    }
    val clickModifier =
        androidx.compose.foundation.a_2.d(
            changeModifier,
            changeInteractionSource,
            changeRipple,
            false,
            null,
            changeClick as () -> Unit,
            28,
        )
    // Layout node holding the change label
    val measurePolicy = b0.o_2.d(g1.c_2.u, false)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.m()
    val nodeModifier = g1.a_2.c(clickModifier, composerImpl)
    val constructor = f2.j.b
    composerImpl.X()
    if (composerImpl.O) {
        composerImpl.l(constructor)
    } else {
        composerImpl.h0()
    }
    t0.b_2.v(measurePolicy, f2.j.f, composerImpl)
    t0.b_2.v(localMap, f2.j.e, composerImpl)
    val setCompositeKeyHash = f2.j.g
    // The hash is written only on insertion or when the stored value differs, so an unchanged hash
    // is not set again.
    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
        s6.l_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    t0.b_2.v(nodeModifier, f2.j.d, composerImpl)
    val changeLabel = wi.b_2.N(composerImpl, R.string.action_change)
    val changeColor = n8.a_2.o(composerImpl, R.color.sys_primary_default)
    b7_2.b(
        changeLabel,
        androidx.compose.foundation.layout.b_2.n(emptyModifier, 8f, 0f, 16f, 0f, 10),
        changeColor,
        0L,
        0L,
        b3.k_2(3),
        0L,
        2,
        false,
        2,
        0,
        null,
        null,
        composerImpl,
        48,
        3120,
        120312,
    )
    composerImpl.p(true)
    composerImpl.p(false)
    // onHelpersChanged runs only when b moved during this call, not on every recomposition.
    if (structureVersion != scope.b) {
        onHelpersChanged()
    }
}
