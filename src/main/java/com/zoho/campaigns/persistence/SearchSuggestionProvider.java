/*
 * Registers a fixed authority and the query-only recent-suggestion mode, so the framework's
 * recent-suggestions provider stores and returns past searches.
 */
package com.zoho.campaigns.persistence;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "com.zoho.campaigns.persistence.SearchSuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY,MODE);
    }
}
