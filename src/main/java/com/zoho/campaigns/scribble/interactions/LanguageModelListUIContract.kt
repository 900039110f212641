/*
 * Lets a language list ask its UI owner to dismiss the view.
 */
package com.zoho.campaigns.scribble.interactions

interface LanguageModelListUIContract {
    fun dismissView()
}
