/*
 * An interface rather than an abstract class like the other DAOs here, so it has no sync helper.
 * Inserts take one entry or a list.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;

import java.util.List;

/** Reads and writes the help centre searches (SearchHistory). */
public interface DeskSearchHistoryDAO {
    void insertSearchHistory(DeskSearchHistoryEntity deskSearchHistoryEntity);

    void insertSearchHistory(List<DeskSearchHistoryEntity> deskSearchHistoryEntities);

    void deleteSearchHistory();

    List<DeskSearchHistoryEntity> searchSearchHistory(String query);
}
