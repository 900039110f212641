/*
 * Orders mailing lists by name using a locale-aware Collator that is built once from a language
 * tag such as "fr-FR".
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.mailinglist.model.MailingList
import java.text.Collator
import java.util.Comparator
import java.util.Locale

class LanguageComparator(locale : String) : Comparator<MailingList> {
    private val locales : Locale
    private val col : Collator

    init {
        locales = Locale.forLanguageTag(locale)
        col = java.text.Collator.getInstance(locales)
        // PRIMARY strength compares base letters only, ignoring case and accents, so "Résumé" and
        // "resume" compare as equal (0).
        col.strength = java.text.Collator.PRIMARY
    }

    override fun compare(object1 : MailingList?, object2 : MailingList?) : Int {
        return col.compare(object1?.name, object2?.name)
    }
}
