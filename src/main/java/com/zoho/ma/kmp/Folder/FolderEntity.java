/*
 * Enumerates the six entity kinds that folders can hold, each bound to a fixed integer ID read
 * through getEntityID. The IDs do not follow declaration order (LISTS is 3, JOURNEYS is 10), so
 * code must use getEntityID rather than ordinal(). getEntries returns a list of the constants
 * built once from values().
 */
package com.zoho.ma.kmp.Folder;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FolderEntity {
    EMAIL_CAMPAIGN(2),
    SMS_CAMPAIGN(9),
    WHATSAPP_CAMPAIGN(23),
    LISTS(3),
    SEGMENTS(14),
    JOURNEYS(10);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int entityID;

    private FolderEntity(int entityId) {
        this.entityID = entityId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getEntityID() {
        return entityID;
    }
}
