package app.lambdas;

import collection.IntList;

import app.color.ThemeColorBuilder;

import composable.ComposableLambda;

public interface SlotScope {
    /**
     * slotScope must be a ContentBuilder, because the cast fails for any other implementation.
     * Content added here has no key.
     */
    static void addSlotContent(SlotScope slotScope, ComposableLambda composableLambda) {
        ((ContentBuilder) slotScope).addContent(null, composableLambda);
    }

    static void addKeyedSlotContent(SlotScope slotScope, String str, ComposableLambda composableLambda) {
        ContentBuilder contentBuilder = (ContentBuilder) slotScope;
        ThemeColorBuilder slots = contentBuilder.slots;
        IntList slotTable = contentBuilder.slotTable;
        // slotTable is created lazily on the first keyed add.
        if (slotTable == null) {
            slotTable = new IntList();
            contentBuilder.slotTable = slotTable;
        }
        // Records the slot count before the add, so each entry marks where its keyed item starts.
        // The wrapper receives that same position.
        slotTable.add(slots.size);
        IndexedContent indexedContent = new IndexedContent(composableLambda, slots.size);
        ComposableLambda composableLambda2 = new ComposableLambda(1491981087, indexedContent, true);
        contentBuilder.addContent(str, composableLambda2);
    }

}
