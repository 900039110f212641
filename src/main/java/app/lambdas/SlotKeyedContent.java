package app.lambdas;

import composable.ComposableLambda;

import kotlin.jvm.functions.Function1;

import layout.IntervalItem;

/**
 * Holds the key and type callbacks plus the content. The key is null for items added through
 * addContent without a string.
 */
public final class SlotKeyedContent implements IntervalItem {
    public final ComposableLambda content;
    public final Function1 key;
    public final Function1 type;

    public SlotKeyedContent(Function1 floatCallback, Function1 floatCallback2, ComposableLambda composableLambda) {
        this.key = floatCallback;
        this.type = floatCallback2;
        this.content = composableLambda;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
