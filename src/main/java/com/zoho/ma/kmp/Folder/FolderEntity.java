package com.zoho.ma.kmp.Folder;

import enumentries.EnumEntryList;

import enumfactory.EnumEntryFactory;

/**
 * entityID is a fixed server code, not the ordinal, so reordering constants is harmless.
 */
public enum FolderEntity {
    EMAIL_CAMPAIGN(2),
    SMS_CAMPAIGN(9),
    WHATSAPP_CAMPAIGN(23),
    LISTS(3),
    SEGMENTS(14),
    JOURNEYS(10);

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.entriesOf(values());
    /**
     * Values are not contiguous (2, 9, 23, 3, 14, 10); never derive them from position.
     */
    private final int entityID;

    private FolderEntity(int entityId) {
        this.entityID = entityId;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final int getEntityID() {
        return entityID;
    }
}
