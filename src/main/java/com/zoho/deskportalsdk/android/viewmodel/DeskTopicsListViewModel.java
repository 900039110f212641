/*
 * Caches a paged topic list for one category and type, starting over when either changes or a
 * refresh is forced. init must be called first.
 */
package com.zoho.deskportalsdk.android.viewmodel;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskTopicsListViewModel extends ViewModel {
    private MutableLiveData mTopicsList;
    private DeskBaseRepository mTopicsListRepo;
    private String curType;
    private long curCategoryId;

    public void init(DeskBaseRepository topicsListRepo) {
        mTopicsListRepo = topicsListRepo;
    }

    public LiveData<DeskModelWrapper<java.util.List<DeskForumResponse>>> getTopicsList(long categoryId, int pageNo, int limit, String type, boolean isForceRefresh) {
        // type is compared null-safely; curCategoryId starts at 0 and curType at null. A change of
        // either, or isForceRefresh, drops the holder so a fresh one is fetched.
        if (categoryId != curCategoryId || (type == null ? curType != null : !type.equals(curType)) || isForceRefresh) {
            curType = type;
            curCategoryId = categoryId;
            mTopicsList = null;
        }
        // Fetches when no holder exists, or for any page above 1 with the current holder passed
        // along. Page 1 with an unchanged category and type returns the cached holder.
        if (mTopicsList == null) {
            mTopicsList = mTopicsListRepo.getTopicsList(categoryId, pageNo, limit, type, mTopicsList);
        } else if (pageNo > 1) {
            mTopicsList = mTopicsListRepo.getTopicsList(categoryId, pageNo, limit, type, mTopicsList);
        }
        return mTopicsList;
    }

    public void resetData() {
        // Forces the next getTopicsList call to fetch, even for the same category and type.
        mTopicsList = null;
    }
}
