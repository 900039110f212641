package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.k0_2;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskCommunityCategoryViewModel extends i1_2 {

    private DeskBaseRepository mRepository;

    private k0_2 communityPreference;

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }

    public k0_2 getCommunityCategoryDetails(long id) {
        return mRepository.getCommunityCategoryDetails(id);
    }

    public k0_2 getCommunityList() {
        // The no-argument list passes false to the repository.
        return mRepository.getCommunityList(false);
    }

    public k0_2 getCommunityList(long id) {
        return mRepository.getCommunityList(id);
    }

    public k0_2 getFollowingCategoriesList() {
        return mRepository.getFollowingCategoriesList();
    }

    /**
     * Preferences are fetched once per ViewModel and reused. The other methods fetch on every
     * call.
     */
    public k0_2 getCommunityPreferences() {
        if (communityPreference == null) {
            communityPreference = mRepository.getCommunityPreference();
        }
        return communityPreference;
    }

    //Follow and Unfollow
    public k0_2 followCategory(long id, boolean isCategory) {
        return mRepository.followCategory(id, isCategory);
    }
}
