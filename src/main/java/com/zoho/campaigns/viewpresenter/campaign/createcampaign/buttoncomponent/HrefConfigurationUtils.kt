/*
 * Helpers that sort a link string into email, phone or web URL and check each kind against
 * Android's Patterns and MailTo. getHrefConfigurationType picks the kind, and the validate
 * functions then check a value of that kind.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.net.MailTo
import android.util.Patterns

import java.util.regex.Pattern

val WEB_URL: Pattern = Pattern.compile("((?:(http|https|Http|Https|rtsp|Rtsp):\\/\\/(?:(?:\\[a-zA-Z0-9\\$\\-\\_\\.\\+\\!\\*\\'\\(\\)\\,\\;\\?\\&\\=\\]|(?:\\%\\[a-fA-F0-9\\]{2})){1,64}(?:\\:(?:\\[a-zA-Z0-9\\$\\-\\_\\.\\+\\!\\*\\'\\(\\)\\,\\;\\?\\&\\=\\]|(?:\\%\\[a-fA-F0-9\\]{2})){1,25})?\\@)?)?(?:"+android.util.Patterns.DOMAIN_NAME+")(?:\\:\\d{1,5})?)(\\/(?:(?:\\[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_\\])|(?:\\%\\[a-fA-F0-9\\]{2}))*)?(?:\\b|$)")

/**
 * The mailto check comes first. A null href fails it and then throws at the non-null assertion.
 * For example, "tel:555" gives PHONE, and "example.com" falls through to URL.
 */
fun getHrefConfigurationType(href: String?):HrefConfigurationFragment.ConfigurationType{
    return if(MailTo.isMailTo(href)){
        HrefConfigurationFragment.ConfigurationType.EMAIL
    } else if(href!!.startsWith("tel:")){
        HrefConfigurationFragment.ConfigurationType.PHONE
    }else{
        HrefConfigurationFragment.ConfigurationType.URL
    }
}

fun getMailToFormattedString(to:String,subject:String):String{
    return "mailto:"+to+"?subject="+subject
}

/**
 * matches() requires the entire string to fit the pattern, not just a part of it.
 */
fun validateURL(url:String):Boolean{
    return Patterns.WEB_URL.matcher(url).matches()
}

fun validateEmail(email:String):Boolean{
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
/**
 * Only the recipient part of the parsed mailto string is checked; the subject and other fields are
 * ignored.
 */
fun validateMailToString(mailToString:String):Boolean{
    val to = MailTo.parse(mailToString).to
    if(!Patterns.EMAIL_ADDRESS.matcher(to).matches()){
        return false
    }
    return true
}

fun validatePhone(phoneNumber:String):Boolean{
    return Patterns.PHONE.matcher(phoneNumber).matches()
}
