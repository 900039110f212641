/*
 * A layout modifier that can force its child's width to sizeState times scale while keeping the
 * incoming height limits. It reports the child's own measured size as its layout size.
 */
package app.lambdas;

import app.lambda.PlacementAction;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.State;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import kotlin.collections.EmptyMap;

public final class ScaledSizeNode extends Modifier.Node implements LayoutModifierNode {
    public ParcelableSnapshotMutableIntState sizeState;
    /**
     * Starts at 0, so a set sizeState with no scale yields a width of 0.
     */
    public float scale = 0.0f;

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        State sizeValue = sizeState;
        // Integer.MAX_VALUE in the state, or a null state, means no override; otherwise a size of
        // 200 with scale 0.5 rounds to 100.
        int round = (sizeValue == null || ((Number) sizeValue.getValue()).intValue() == Integer.MAX_VALUE) ? Integer.MAX_VALUE : Math.round(((Number) sizeValue.getValue()).floatValue() * scale);
        int width = round != Integer.MAX_VALUE ? round : Constraints.minWidth(constraints);
        int minHeight = Constraints.minHeight(constraints);
        // With an override, min and max width are both that value, so 100 measures the child
        // exactly 100 wide; without one, the incoming width limits pass through.
        Placeable n = measurable.measure(ConstraintsKt.Constraints(width, round == Integer.MAX_VALUE ? Constraints.maxWidth(constraints) : round, minHeight, Constraints.maxHeight(constraints)));
        return scope.layout(n.width, n.height, EmptyMap.INSTANCE, new PlacementAction(n, 4));
    }
}
