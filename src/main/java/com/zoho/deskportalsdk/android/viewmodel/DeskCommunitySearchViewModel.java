package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskCommunitySearchViewModel extends ViewModel {

    private DeskBaseRepository mRepository;

    private String searchString;
    private int fromIdx;

    //Livedata
    private MutableLiveData searchResults;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    //Search Topics
    public MutableLiveData searchTopics(String query, int fromIndex, int limit) {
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
