/*
 * Resolves the app's display language to a supported tag. getAppLanguageTag takes the per-app
 * locale if one is set, otherwise the first system locale, and getLanguageTag reduces it to a
 * supported tag or English. getAppLocale turns that tag into a Locale.
 */
package com.zoho.ma.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import com.zoho.ma.BaseApplication
import org.koin.core.component.KoinComponent
import java.util.Locale

object LocaleHelper : KoinComponent {

    /**
     * Holds mostly bare language tags plus one regional tag, pt-BR, so the exact-match check can
     * keep Brazilian Portuguese apart from pt.
     */
    val supportedLanguageTagsList = listOf(
        "en", "bg", "cs", "da", "de", "es", "fr", "hi", "hr",
        "hu", "id", "it", "ja", "ko", "nl", "pl", "pt", "pt-BR", "ru",
        "sv", "th", "tr", "uk", "vi", "zh"
    )

    /**
     * Tries the full tag first, then the language alone, then the fallback: pt-BR stays pt-BR,
     * fr-CA becomes fr, and ar or a null locale becomes en.
     */
    private fun getLanguageTag(locale: Locale?) = locale?.let {
        val localeTag = it.toLanguageTag()
        val languageTag = Locale(it.language) .toLanguageTag()
        val appLanguageTag = when {
            supportedLanguageTagsList.contains(localeTag) -> {
                localeTag
            }

            supportedLanguageTagsList.contains(languageTag) -> {
                languageTag
            }

            else -> {
                FALLBACK_LANGUAGE_TAG
            }
        }

        appLanguageTag

    } ?: FALLBACK_LANGUAGE_TAG

    // Uses the per-app locale when one is set, otherwise the first system locale.
    fun getAppLanguageTag(): String {
        val appContext: Context = BaseApplication.baseApplication.applicationContext
        val systemLocale = LocaleManagerCompat.getSystemLocales(appContext).get(0)
        val appLocales = AppCompatDelegate.getApplicationLocales()
        return if (appLocales.isEmpty) {
            getLanguageTag(systemLocale)
        } else {
            getLanguageTag(appLocales.get(0))
        }
    }

    fun getAppLocale(): Locale {
        return Locale.forLanguageTag(getAppLanguageTag())
    }

    private const val FALLBACK_LANGUAGE_TAG = "en"

}
