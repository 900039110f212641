/*
 * Estimates how many SMS credits a campaign send needs. The message is first rewritten to its
 * billed length and then split into GSM or Unicode parts. The part count is then multiplied by
 * each country's lead count and that country's rate. Only requiredCredits is public; it calls
 * buildMessage, then messageParts, which relies on partsFor.
 */
package com.zoho.ma.viewpresenter.sms

import com.zoho.ma.data.sms.SmsExactCountDetails

object SmsCreditCalculator {

    private const val COUNTRY_US = "US"

    private const val COUNTRY_CANADA = "CA"

    private const val MERGE_TAG_LENGTH = 10

    private const val LINK_LENGTH = 30

    private const val UNSUBSCRIBE_LINK_LENGTH = 41

    private const val GSM_SINGLE_PART_LENGTH = 160

    private const val GSM_MULTI_PART_LENGTH = 153

    private const val UNICODE_SINGLE_PART_LENGTH = 70

    private const val UNICODE_MULTI_PART_LENGTH = 67

    private val MERGE_TAG_REGEX = """\$\[[^\]]*]\$""".toRegex()

    private val LINK_REGEX = """https?://\S+""".toRegex(RegexOption.IGNORE_CASE)

    private const val GSM_BASIC_CHARACTERS = "@£\$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà"

    private const val GSM_EXTENDED_CHARACTERS = "€^{}[]~|\\\u000C"

    // Merge tags, links and the unsubscribe link are replaced by placeholders of their billed length
    private fun buildMessage(message: String?, signature: String?, includeUnsubscribeLink: Boolean): String {
        val sb = StringBuilder(message ?: "")
        sb.append(signature ?: "")
        // A space always follows the signature, so an empty message with no signature still bills
        // as one part.
        sb.append(" ")
        if (includeUnsubscribeLink) {
            sb.append("x".repeat(UNSUBSCRIBE_LINK_LENGTH))
        }
        val message = sb.toString()
        // Merge tags are replaced before links, so a tag inside a URL is shortened first, and the
        // whole URL still counts as thirty characters.
        val messageWithMergeTags = MERGE_TAG_REGEX.replace(message, "x".repeat(MERGE_TAG_LENGTH))
        return LINK_REGEX.replace(messageWithMergeTags, "x".repeat(LINK_LENGTH))
    }

    // Extended GSM characters take two septets; any non-GSM character switches to Unicode limits
    private fun messageParts(message: String): Int {
        // For non-GSM text the length is String.length, so a character outside the basic plane
        // counts as two.
        val isGsm = message.all { it in GSM_BASIC_CHARACTERS || it in GSM_EXTENDED_CHARACTERS }
        if (!isGsm) return partsFor(message.length, UNICODE_SINGLE_PART_LENGTH, UNICODE_MULTI_PART_LENGTH)
        // For example, 159 basic characters plus one euro sign count as 161 and need two GSM
        // parts.
        val length = message.sumOf { if (it in GSM_EXTENDED_CHARACTERS) 2 else 1 }
        return partsFor(length, GSM_SINGLE_PART_LENGTH, GSM_MULTI_PART_LENGTH)
    }

    private fun partsFor(length: Int, single: Int, multi: Int): Int {
        if (length <= single) return 1
        // Ceiling division: 161 GSM characters give (161 + 152) / 153 = 2 parts and 307 give 3,
        // while 71 Unicode characters give 2.
        return (length + multi - 1) / multi
    }

    fun requiredCredits(message: String?, signature: String?, includeUnsubscribeLink: Boolean, exactCountDetails: SmsExactCountDetails): Double {
        val rawMessage = buildMessage(message, signature, includeUnsubscribeLink)
        val smsParts = messageParts(rawMessage)
        return exactCountDetails.countryLeadsMap.sumOf {
            // Canadian leads use the US credit rate
            val countryCode = if (it.countryCode == COUNTRY_CANADA) COUNTRY_US else it.countryCode
            val perSmsCredits = exactCountDetails.countryToCreditsMapping[countryCode]
            // Countries without a rate add 0.0 instead of failing. For example, 100 leads at a
            // rate of 0.5 with 2 parts add 100.0.
            val requiredCredits = if (perSmsCredits != null) it.count * (perSmsCredits) * smsParts else 0.0
            (requiredCredits)
        }
    }
}
