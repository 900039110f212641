/*
 * Room queries over the all_users table. Reads return one row or null. Update aborts on conflict
 * and insert ignores conflicts. The transactional method clears every current flag before saving a
 * row.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
internal interface UserDao {
    /**
     * Rows whose user and org ids are both empty are skipped even when flagged current.
     */
    @Query("Select * from all_users where is_current_user = 1 and (user_id <> '' or org_id <> '')")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Query("select * from all_users where rowid = :rowId")
    suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(user: AppticsUserInfo): Long

    /**
     * Several rows can match, and descending rowid picks the highest one.
     */
    @Query("select * from all_users where user_id = :userId and org_id = :orgId order by rowid DESC LIMIT 1")
    suspend fun getUserWithId(userId: String, orgId: String): AppticsUserInfo?

    @Query("select * from all_users where apptics_user_id = :appticsUserId LIMIT 1")
    suspend fun getUserWithAppticsId(appticsUserId: String): AppticsUserInfo?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(user: AppticsUserInfo)

    @Query("update all_users set is_current_user = 0 where is_current_user = 1")
    suspend fun updateIsCurrentToFalse()

    @Query("delete from all_users")
    suspend fun resetUsers()


    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(userInfo: AppticsUserInfo) {
        // Runs first so the update below can leave only its own row flagged current; if the update
        // fails, the transaction rolls both back.
        updateIsCurrentToFalse()
        update(userInfo)
    }

}
