/*
 * Collects lazy-layout intervals into the slots builder. The constructor hands itself to a
 * callback, and that callback adds content through addContent, addContentWithKey or the SlotScope
 * helpers. Each of those calls appends one SlotKeyedContent to slots.
 */
package app.lambdas;

import androidx.collection.MutableIntList;

import app.color.ThemeColorBuilder;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;

public final class ContentBuilder extends LazyLayoutIntervalContent implements SlotScope {
    /**
     * Starts null; SlotScope.addKeyedSlotContent creates it on first use.
     */
    public MutableIntList slotTable;
    public final ThemeColorBuilder slots = new ThemeColorBuilder();

    /**
     * Field initializers run before this body, so slots already exists when the callback adds
     * content.
     */
    public ContentBuilder(Function1 floatCallback) {
        floatCallback.invoke(this);
    }

    @Override
    public final ThemeColorBuilder getSlots() {
        return this.slots;
    }

    public final void addContent(String str, ComposableLambdaImpl composableLambda) {
        // A null str gives a null key.
        StaticKey key = str != null ? new StaticKey(0, str) : null;
        TypeSupplier typeSupplier = new TypeSupplier(1, 3);
        ItemContent lambda = new ItemContent(0, composableLambda);
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(-1010194746, lambda, true);
        SlotKeyedContent slot = new SlotKeyedContent(key, typeSupplier, composableLambda2);
        // Passes 1 here, where addContentWithKey passes the caller's i.
        this.slots.appendRun(1, slot);
    }

    public final void addContentWithKey(int i, Function1 floatCallback, Function1 floatCallback2, ComposableLambdaImpl composableLambda) {
        SlotKeyedContent keyedContent = new SlotKeyedContent(floatCallback, floatCallback2, composableLambda);
        this.slots.appendRun(i, keyedContent);
    }
}
