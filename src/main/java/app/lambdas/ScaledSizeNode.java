package app.lambdas;

import app.lambda.PlacementAction;

import density.ConstraintsFactory;
import density.ConstraintsInfo;

import listutil.EmptyMapConstants;

import measure.MeasurableChild;
import measure.MeasureContext;
import measure.MeasureOutcome;
import measure.PlacedItem;

import modifier.ModifierNode;

import node.LayoutNodeModifier;

import runtime.IntState;
import runtime.ValueState;

public final class ScaledSizeNode extends ModifierNode implements LayoutNodeModifier {
    public IntState sizeState;
    public float scale = 0.0f;

    @Override
    public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        ValueState sizeValue = sizeState;
        // No sizeState, or a size of Integer.MAX_VALUE, means unbounded. Otherwise size 200 with
        // scale 0.5 gives 100. The default scale of 0 gives width 0.
        int round = (sizeValue == null || ((Number) sizeValue.getValue()).intValue() == Integer.MAX_VALUE) ? Integer.MAX_VALUE : Math.round(((Number) sizeValue.getValue()).floatValue() * scale);
        int width = round != Integer.MAX_VALUE ? round : ConstraintsInfo.minWidth(constraints);
        int minHeight = ConstraintsInfo.minHeight(constraints);
        // A scaled size fixes both min and max width. When unbounded, the incoming width bounds
        // are kept, and the height bounds always pass through unchanged.
        PlacedItem n = measurable.measure(ConstraintsFactory.of(width, round == Integer.MAX_VALUE ? ConstraintsInfo.maxWidth(constraints) : round, minHeight, ConstraintsInfo.maxHeight(constraints)));
        // Reports the child's own measured size.
        return scope.layout(n.width, n.height, EmptyMapConstants.INSTANCE, new PlacementAction(n, 4));
    }
}
