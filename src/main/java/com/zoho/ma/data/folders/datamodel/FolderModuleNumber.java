/*
 * Holds the module number that identifies email campaigns when working with folders, exposed as a
 * compile-time constant.
 */
package com.zoho.ma.data.folders.datamodel;

public final class FolderModuleNumber {
    public static final int $stable = 0;
    public static final int EMAIL_CAMPAIGNS = 2;
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.folders.datamodel.FolderModuleNumber INSTANCE = new com.zoho.ma.data.folders.datamodel.FolderModuleNumber();
    
    private FolderModuleNumber() {
        super();
    }
}
