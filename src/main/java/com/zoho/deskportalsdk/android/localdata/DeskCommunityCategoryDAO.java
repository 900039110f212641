/*
 * Declares the storage operations for community categories, which a concrete subclass implements
 * against the database. The one concrete method, communityCategorySync, is built from two abstract
 * calls, deleteCommunityCategories followed by insertCommunityCategories.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the community categories (DeskCommunityCategory). */
public abstract class DeskCommunityCategoryDAO {
    public abstract void insertCommunityCategory(DeskCommunityResponse communityCategory);

    public abstract void insertCommunityCategories(List<DeskCommunityResponse> communityCategoryList);

    public abstract void updateCategory(DeskCommunityResponse category);

    /** Replaces the stored rows with the given ones. */
    public void communityCategorySync(ArrayList<DeskCommunityResponse> categories) {
        // Every stored category is deleted, not only those in the new list, so a category the
        // server no longer returns disappears too. Any transaction around the two calls has to
        // come from a subclass.
        deleteCommunityCategories();
        insertCommunityCategories(categories);
    }

    public abstract void deleteCommunityCategories();

    public abstract List<DeskCommunityResponse> getCommunityCategories(long parentId);

    public abstract DeskCommunityResponse getCommunityCategory(long categoryId);

    /**
     * Counts the categories under one parent. The next method counts only the public ones.
     */
    public abstract int getCountOfCategory(long parentId);

    public abstract int getCountOfPublicCategory(long parentId);

    /**
     * Only category ids come back, not whole rows.
     */
    public abstract List<Long> getFollowingCommunityCategories();
}
