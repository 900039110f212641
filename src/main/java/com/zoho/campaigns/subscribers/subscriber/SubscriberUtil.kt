/*
 * Builds display names and two-letter initials for subscribers from title, first name, last name
 * and email address.
 */
package com.zoho.campaigns.subscribers.subscriber

import com.zoho.campaigns.Constants
import com.zoho.campaigns.ktextensions.isNullOrEmpty

import java.util.Locale

class SubscriberUtil {
    companion object {
        /**
         * Yields "first last" and puts the title in front only when a name exists, adding a
         * trailing dot if missing. "Dr", "Ann", "Lee" gives "Dr. Ann Lee". A first name alone
         * gives "Ann", because trim removes the trailing space.
         */
        fun getSubscriberName(title: String, firstName: String?, lastName: String?): String {
            var name: String = Constants.EMPTY_STRING
            if (!lastName.isNullOrEmpty()) {
                name = "$name$lastName"
            }
            if (!firstName.isNullOrEmpty()) {
                name = "$firstName $name"
            }
            if (!name.isNullOrEmpty() && !title.isNullOrEmpty()) {
                val lastTwoString: String = title.substring(title.length-1, title.length)
                val titleWithDot = if (lastTwoString != ".") "$title." else title
                name = "$titleWithDot $name"
            }
            return name.trim()
        }

        fun getSubscriberNamePlaceholderInitials(firstName: String = "", lastName: String = "", emailAddress: String = "") : String {
            // With no names, the email's first character is used, so the email must then be
            // non-empty. Otherwise the initials are the first letter plus the letter after the
            // last space: "Ann Mary Lee" gives "AL". A single word gives its first two letters:
            // "Ann" gives "AN".
            return if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) emailAddress[0].toString().uppercase(Locale.getDefault())
            else {
                val name = getSubscriberName(Constants.EMPTY_STRING, firstName, lastName)
                val firstLetter = name[0]
                val lastIndexOf = name.lastIndexOf(" ")
                var lastLetter = if (lastIndexOf == -1) {
                    if (name.length > 1) name[1].toString()
                    else Constants.EMPTY_STRING
                } else name[lastIndexOf + 1].toString()
                ("$firstLetter$lastLetter").uppercase(Locale.getDefault())
            }
        }
    }
}
