/*
 * Maps the device or per-app locale onto a fixed set of supported language tags, and lets the app
 * set or clear its own language through AppCompatDelegate. The getters read the per-app locale
 * list first and fall back to the system locale. Both pass through getLanguageTag, so callers only
 * get a listed tag. The tag "und" means following the system: appLanguageTagOrDefault reports it
 * when no per-app locale is set, and setAppLanguage turns it into an empty locale list.
 */
package com.zoho.campaigns.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import java.util.Locale

object LocaleHelper {

    const val UNDEFINED_LANGUAGE_TAG = "und"
    private const val FALLBACK_LANGUAGE_TAG = "en"

    val supportedLanguageTagsList = listOf(
        FALLBACK_LANGUAGE_TAG,
        "bg",
        "cs",
        "da",
        "de",
        "es",
        "fr",
        "hi",
        "hr",
        "hu",
        "id",
        "it",
        "ja",
        "ko",
        "nl",
        "pl",
        "pt",
        "pt-BR",
        "ru",
        "sv",
        "th",
        "tr",
        "uk",
        "vi",
        "zh"
    )

    /**
     * Gives "und,en,bg,...,zh", with "und" first and then the supported tags in list order; it is
     * built once, on first access.
     */
    val localeListCompatString by lazy {
        "$UNDEFINED_LANGUAGE_TAG,${supportedLanguageTagsList.joinToString(",")}"
    }

    /**
     * Always one of the supported tags and never "und", so it suits code that needs a concrete
     * language.
     */
    val appLanguageTag: String
        get() {

            val systemLanguageTag = LocaleManagerCompat.getSystemLocales(
                BaseApplication.baseApplication.applicationContext
            ).get(0)

            val applicationLocales = AppCompatDelegate.getApplicationLocales()
            return if (applicationLocales.isEmpty) {
                getLanguageTag(systemLanguageTag)
            } else {
                getLanguageTag(applicationLocales[0])
            }
        }

    /**
     * Unlike appLanguageTag, this reports "und" rather than the system language when no per-app
     * locale is set, which is the value setAppLanguage takes to clear it.
     */
    val appLanguageTagOrDefault: String
        get() {
            val applicationLocales = AppCompatDelegate.getApplicationLocales()
            return if (applicationLocales.isEmpty) {
                UNDEFINED_LANGUAGE_TAG
            } else {
                getLanguageTag(applicationLocales[0])
            }
        }

    val appLocale: Locale
        get() {
            return Locale.forLanguageTag(appLanguageTag)
        }

    fun getLanguageDisplayName(
        context: Context,
        locale: Locale
    ): String {

        // Locale.forLanguageTag("und") yields Locale.ROOT, so this branch labels the follow-system
        // choice; other locales name themselves in their own language, e.g. German as "Deutsch".
        return if (locale == Locale.ROOT) {
            context.getString(R.string.system_default)
        } else {
            locale.getDisplayName(locale)
        }
    }

    // Prefers the full tag, then the bare language code, else falls back to English
    private fun getLanguageTag(locale: Locale?): String {

        if (locale == null) return FALLBACK_LANGUAGE_TAG

        val fullLanguageTag = locale.toLanguageTag()
        // Region and script are dropped here: pt-PT and zh-Hans-CN match as pt and zh, pt-BR
        // matches in full, and an unlisted language such as el gives en.
        val languageTag = Locale(locale.language).toLanguageTag()

        return when {
            supportedLanguageTagsList.contains(fullLanguageTag) -> fullLanguageTag
            supportedLanguageTagsList.contains(languageTag) -> languageTag
            else -> FALLBACK_LANGUAGE_TAG
        }
    }

    fun setAppLanguage(languageTag: String) {
        if (languageTag == UNDEFINED_LANGUAGE_TAG) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        } else {
            val appLocales: LocaleListCompat = LocaleListCompat.forLanguageTags(languageTag)
            AppCompatDelegate.setApplicationLocales(appLocales)
        }
    }
}
