/*
 * Holds the sub-category and solution list of one knowledge-base category, fetching again when the
 * category changes, and passes search and suggestion calls through to the repository.
 * getSolutionsList passes the current holder, which is null until getSubCategoryAndSolution has
 * run. init must be called first.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskKBCategoryAndSolutionViewModel extends ViewModel {

    private MutableLiveData mSubCategoryAndSolution;
    private MutableLiveData mKBSearchList;
    private DeskBaseRepository repository;
    private long curCategId;

    public void addSearchSuggestion(String searchKey) {
        repository.addSearchSuggestion(searchKey);
    }

    public MutableLiveData searchCategoriesAndSolutions(String searchKey, boolean isHighlight, boolean isAllFields) {
        return repository.search(searchKey, isHighlight, isAllFields);
    }


    //    To load a page of KB Articles into the current category data
    public void getSolutionsList(long collectionId, int pageNo) {
        repository.getSolutions(collectionId, pageNo, mSubCategoryAndSolution);
    }

    //    To get Category(sub category & solutions) list
    public LiveData getSubCategoryAndSolution(long categoryId) {
        // Fetches again when no holder exists or categoryId differs from the last one. curCategId
        // starts at 0, so a first call with 0 still fetches because the holder is null.
        if (mSubCategoryAndSolution == null || curCategId != categoryId) {
            this.curCategId = categoryId;
            mSubCategoryAndSolution = repository.getCategoryAndSolution(curCategId, false, false);
        }
        return mSubCategoryAndSolution;
    }

    public void init(DeskBaseRepository kbRepository) {
        this.repository = kbRepository;
    }

    public MutableLiveData getKBCategoryDetailsByPermalink(String categoryKey) {
        return repository.getKBCategoryDetails(categoryKey);
    }

    public void resetData() {
        // Clears the holder so the next getSubCategoryAndSolution fetches even for the same
        // category.
        mSubCategoryAndSolution = null;
    }
}
