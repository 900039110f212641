package com.zoho.ma.compose

import com.zoho.ma.R

class ColorFullCardContent(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val callerChanged: Int,
    private val onHelpersChanged: () -> Unit,
    private val secondLabel: String?,
    private val modifier: androidx.compose.ui.Modifier,
    private val style: androidx.compose.ui.text.TextStyle,
    private val textLabel: String,
    private val isNumber: Boolean,
    private val onCancelClicked: () -> Unit,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override operator fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skipping is possible only when bits 0, 1 and 3 of changed equal exactly 2. A skip also
        // bypasses the onHelpersChanged check at the end.
        if (((changed and 0xb) xor 2) == 0) {
            val skippingComposer = composer as t0.o_2
            if (skippingComposer.x()) {
                skippingComposer.N()
                return
            }
        }
        // The helpers hash before the reset tells whether the helpers changed during this pass.
        val previousHelpersHashCode = scope.b
        scope.d()
        val composerImpl = composer as t0.o_2
        // Every T call here is closed by a p(false). Each branch closes its own group, and this
        // outer group is closed by the second of the two calls near the end.
        composerImpl.T(1678244072)
        val refsScope = scope.c().m as androidx.constraintlayout.compose.ConstraintLayoutScope
        val textRef = refsScope.b()
        val iconRef = refsScope.b()
        val refs = arrayOf(textRef, iconRef)
        // Registers a helper over the text and icon references and folds it into the helpers hash.
        val chainStyle = j3.e_2(3, 0.1f)
        val helperId = scope.d++
        scope.a.add(j3.l_2(helperId, refs, chainStyle))
        // The fold order is fixed: 16, then the refs in array order, then the chain style.
        // Starting from b = 0, the first step gives 16 and the next gives 16 * 1009 +
        // textRef.hashCode().
        scope.b = (scope.b * 1009 + 16) % 1000000007
        for (ref in refs) {
            scope.b = (scope.b * 1009 + ref.hashCode()) % 1000000007
        }
        scope.b = (scope.b * 1009 + chainStyle.hashCode()) % 1000000007
        val emptyValue = androidx.compose.runtime.Composer.Empty
        // With a second label the text reads secondLabel, arrow, textLabel. The placeholder name
        // must match the inlineContent key.
        if (secondLabel != null) {
            composerImpl.T(1678335707)
            val builder = q2.d_2()
            builder.a(secondLabel)
            builder.a(" ")
            j0.u0_2.p(builder, "right_arrow")
            builder.a(" ")
            builder.a(textLabel)
            val annotatedText = builder.f()
            val inlineContent = mapOf(
                "right_arrow" to j0.p0_2(
                    q2.y_2(gf.b_2.u(16), gf.b_2.u(16)),
                    rightArrowInlineContent
                )
            )
            val textColor = n8.a_2.o(composerImpl, R.color.sys_content_primary)
            val textModifier = modifier
            val iconChanged = composerImpl.g(iconRef)
            var textConstraints = composerImpl.H()
            // The lambda captures iconRef, so the stored lambda is replaced when iconRef changes
            // or the slot still holds the empty marker.
            if (iconChanged || textConstraints === emptyValue) {
                textConstraints = { constrainScope: j3.g_2 ->
                    val start = constrainScope.d
                    val parent = constrainScope.c
                    gf.b_2.A(start, parent.b, 0.0f, 6)
                    ge.c_2.F(constrainScope.e, parent.c, 0.0f, 6)
                    gf.b_2.A(constrainScope.f, iconRef.b, 0.0f, 6)
                    constrainScope.a(dg.c_2(j3.t_2.p))
                }
                composerImpl.e0(textConstraints)
            }
            q0.b7_2.c(
                annotatedText,
                androidx.constraintlayout.compose.ConstraintLayoutScope.a(textModifier, textRef, textConstraints as (j3.g_2) -> Unit),
                textColor, 0L, 0L, b3.k_2(5), 0L, 2, false, 1, 0, inlineContent, null,
                style, composerImpl, 0, 12586032, 87544
            )
            composerImpl.p(false)
        } else {
            composerImpl.T(1680035716)
            val textColor = n8.a_2.o(composerImpl, R.color.sys_content_primary)
            val textModifier = modifier
            val iconChanged = composerImpl.g(iconRef)
            var textConstraints = composerImpl.H()
            if (iconChanged || textConstraints === emptyValue) {
                textConstraints = { constrainScope: j3.g_2 ->
                    val start = constrainScope.d
                    val parent = constrainScope.c
                    gf.b_2.A(start, parent.b, 0.0f, 6)
                    ge.c_2.F(constrainScope.e, parent.c, 0.0f, 6)
                    gf.b_2.A(constrainScope.f, iconRef.b, 0.0f, 6)
                    constrainScope.a(dg.c_2(j3.t_2.p))
                }
                composerImpl.e0(textConstraints)
            }
            val constrainedModifier = androidx.constraintlayout.compose.ConstraintLayoutScope.a(textModifier, textRef, textConstraints as (j3.g_2) -> Unit)
            q0.b7_2.b(
                textLabel, constrainedModifier, textColor, 0L, 0L, b3.k_2(5), 0L, 2, false, 1, 0, null,
                style, composerImpl, 0, 1575984, 54776
            )
            composerImpl.p(false)
        }
        // The close icon is drawn only for non-number cards. The else branch still opens a group
        // so the closing p(false) calls stay balanced.
        if (!isNumber) {
            composerImpl.T(1680687894)
            val ripple = q0.z4.a(0.0f, 2, n8.a_2.o(composerImpl, R.color.sys_primary_default), false)
            val rememberedSource = composerImpl.H()
            val interactionSource =
                (if (rememberedSource === emptyValue) s6.l_2.x(composerImpl) else rememberedSource) as z.i
            val crossIcon = qc.d_2.v(R.drawable.close_24, composerImpl, 6)
            val cancelChanged = composerImpl.g(onCancelClicked)
            var onClick = composerImpl.H()
            // Rebuilt only when onCancelClicked changes; otherwise the click modifier keeps the
            // same stored lambda.
            if (cancelChanged || onClick === emptyValue) {
                onClick = {
                    onCancelClicked()
                }
                composerImpl.e0(onClick)
            }
            val clickableModifier = androidx.compose.foundation.a_2.d(
                androidx.compose.ui.Modifier.Companion.b, interactionSource, ripple, false, null, onClick as () -> Unit, 28
            )
            val textChanged = composerImpl.g(textRef)
            var iconConstraints = composerImpl.H()
            // The icon's start is anchored to textRef, hence the rebuild when textRef changes.
            if (textChanged || iconConstraints === emptyValue) {
                iconConstraints = { constrainScope: j3.g_2 ->
                    gf.b_2.A(constrainScope.d, textRef.d, 0.0f, 6)
                    val end = constrainScope.f
                    val parent = constrainScope.c
                    gf.b_2.A(end, parent.d, 0.0f, 6)
                    ge.c_2.F(constrainScope.e, parent.c, 0.0f, 6)
                    ge.c_2.F(constrainScope.g, parent.e, 0.0f, 6)
                }
                composerImpl.e0(iconConstraints)
            }
            val paddedModifier = androidx.compose.foundation.layout.b_2.n(
                androidx.constraintlayout.compose.ConstraintLayoutScope.a(clickableModifier, iconRef, iconConstraints as (j3.g_2) -> Unit),
                4f, 0.0f, 8f, 0.0f, 10
            )
            val iconSize = 16f
            val sizedModifier = androidx.compose.foundation.layout.c_2.o(
                androidx.compose.foundation.layout.c_2.d(paddedModifier, iconSize),
                iconSize
            )
            val tint = n8.a_2.o(composerImpl, R.color.sys_content_primary)
            a.a_2.b(crossIcon, null, sizedModifier, null, null, 0.0f, n1.k_2(tint, 5), composerImpl, 48, 56)
        } else {
            composerImpl.T(1658060312)
        }
        composerImpl.p(false)
        composerImpl.p(false)
        // Compares against the hash read before scope.d(); equal hashes mean the same helpers were
        // registered again.
        if (scope.b != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
