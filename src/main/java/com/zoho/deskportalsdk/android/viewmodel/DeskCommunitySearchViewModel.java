/*
 * Runs community topic searches through the repository set by init and remembers the last query
 * and start index. A repeated request with both unchanged returns the same LiveData instead of
 * searching again.
 */
package com.zoho.deskportalsdk.android.viewmodel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;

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
    public MutableLiveData<DeskModelWrapper<java.util.HashMap<String, Object>>> searchTopics(String query, int fromIndex, int limit) {
        // limit is not compared, so the same query and start index with a different limit reuse
        // the old results. A null query always refetches.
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
