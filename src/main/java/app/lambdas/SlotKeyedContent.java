package app.lambdas;

import composable.ComposableLambda;

import functions.FloatCallback;

import layout.IntervalItem;

/**
 * Holds the key and type callbacks plus the content. The key is null for items added through
 * addContent without a string.
 */
public final class SlotKeyedContent implements IntervalItem {
    public final ComposableLambda content;
    public final FloatCallback key;
    public final FloatCallback type;

    public SlotKeyedContent(FloatCallback floatCallback, FloatCallback floatCallback2, ComposableLambda composableLambda) {
        this.key = floatCallback;
        this.type = floatCallback2;
        this.content = composableLambda;
    }

    @Override
    public final FloatCallback getKey() {
        return this.key;
    }

    @Override
    public final FloatCallback getType() {
        return this.type;
    }
}
