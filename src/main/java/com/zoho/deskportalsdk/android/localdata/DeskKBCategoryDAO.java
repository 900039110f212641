/*
 * Declares the storage operations for help-centre categories, which a concrete subclass
 * implements. kbCategorySync replaces the whole table, and searches run separately over child and
 * parent categories.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the help centre categories (KBCategoryDetails). */
public abstract class DeskKBCategoryDAO {
    public abstract void deleteKBCategories();

    public abstract List<DeskCategoryResponse> getAllKBCategories();

    public abstract List<DeskCategoryResponse> getKBCategories(long categoryId);

    /**
     * Returns a category's parent id.
     */
    public abstract long getParentCategId(long categoryId);

    public abstract void insertKBCategories(ArrayList<DeskCategoryResponse> arrayList);

    /** Replaces the stored rows with the given ones. */
    public void kbCategorySync(ArrayList<DeskCategoryResponse> arrayList) {
        // Every stored category is deleted, whatever its parent, before the new list goes in.
        deleteKBCategories();
        insertKBCategories(arrayList);
    }

    public abstract List<DeskCategoryResponse> searchKBChildCategories(String userQuery);

    public abstract List<DeskCategoryResponse> searchKBParentCategories(String userQuery);
}
