/*
 * Holds the int constants that tag module-list rows as group (0) or module (1).
 */
package com.zoho.akItemOrganizer.utils;

public final class ModuleListItemType {

    public static final int GROUP = 0;
    public static final int MODULE = 1;
    public static final ModuleListItemType INSTANCE = new ModuleListItemType();

    private ModuleListItemType() {
    }
}
