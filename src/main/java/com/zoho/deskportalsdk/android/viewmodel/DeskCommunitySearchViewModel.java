package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.k0_2;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskCommunitySearchViewModel extends i1_2 {

    private DeskBaseRepository mRepository;

    private String searchString;
    private int fromIdx;

    //Livedata
    private k0_2 searchResults;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Search Topics
    public k0_2 searchTopics(String query, int fromIndex, int limit) {
        // The cache key is the query and fromIndex only, so a different limit returns the cached
        // results. A null query always fetches again.
        if (query != null && query.equals(searchString) && fromIndex == fromIdx) {
            return searchResults;
        } else {
            fromIdx = fromIndex;
            searchString = query;

            searchResults = mRepository.searchTopics(query, fromIndex, limit);
            return searchResults;
        }
    }

    public void addSearchSuggestion(String suggestion) {
        mRepository.addSearchSuggestion(suggestion);
    }

}
