/*
 * Sorts users by user name without regard to case, lowercasing with the default locale, so "alice"
 * comes before "Bob". If either user is null, compare returns -1.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.user.model.User
import java.util.Comparator
import java.util.Locale

class LetterComparator : Comparator<User> {
    override fun compare(o1: User?, o2: User?): Int {
        return if (o1 != null && o2 != null)
            o1.userName.lowercase(Locale.getDefault()).compareTo(o2.userName.lowercase(Locale.getDefault()))
        else -1
    }
}
