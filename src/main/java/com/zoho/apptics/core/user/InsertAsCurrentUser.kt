package com.zoho.apptics.core.user

import androidx.room.withTransaction
import com.zoho.apptics.core.AppticsDB

// Clears the current flag and inserts the new user in one transaction.
internal suspend fun AppticsDB.insertAsCurrentUser(newUserInfo: AppticsUserInfo): Long {
    // A failing insert rolls back the cleared flag along with it.
    return withTransaction { replaceCurrentUser(newUserInfo) }
}
