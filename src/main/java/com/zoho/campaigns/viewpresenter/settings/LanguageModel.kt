/*
 * Pairs a language code with the label a list row shows.
 */
package com.zoho.campaigns.viewpresenter.settings

data class LanguageModel(var languageShortCode: String, val languageName: String)
