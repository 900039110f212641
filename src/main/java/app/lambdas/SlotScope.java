/*
 * Static helpers that add content to a ContentBuilder; both cast the scope, so any other SlotScope
 * implementation throws ClassCastException.
 */
package app.lambdas;

import androidx.collection.MutableIntList;

import app.color.ThemeColorBuilder;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public interface SlotScope {
    static void addSlotContent(SlotScope slotScope, ComposableLambdaImpl composableLambda) {
        ((ContentBuilder) slotScope).addContent(null, composableLambda);
    }

    /**
     * Creates slotTable on first use and records slots.size before adding, then passes that same
     * number to IndexedContent; with a size of 2, slotTable gets 2 and the wrapper gets 2. The
     * string becomes the key.
     */
    static void addKeyedSlotContent(SlotScope slotScope, String str, ComposableLambdaImpl composableLambda) {
        ContentBuilder contentBuilder = (ContentBuilder) slotScope;
        ThemeColorBuilder slots = contentBuilder.slots;
        MutableIntList slotTable = contentBuilder.slotTable;
        if (slotTable == null) {
            slotTable = new MutableIntList();
            contentBuilder.slotTable = slotTable;
        }
        slotTable.add(slots.size);
        IndexedContent indexedContent = new IndexedContent(composableLambda, slots.size);
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(1491981087, indexedContent, true);
        contentBuilder.addContent(str, composableLambda2);
    }

}
