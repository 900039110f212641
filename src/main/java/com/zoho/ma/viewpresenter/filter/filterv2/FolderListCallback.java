package com.zoho.ma.viewpresenter.filter.filterv2;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/**
 * Case 0 expects a folder id String. Any other caseIndex passes the argument to handleBackPressed
 * as an OnBackPressedCallback, whatever the parameter name says.
 */
public final class FolderListCallback implements Function1 {

    public final int caseIndex;
    public final FolderListFragment fragment;

    public FolderListCallback(FolderListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object folderId) {
        switch (this.caseIndex) {
            case 0: {
                return FolderListFragment.onViewCreated$lambda$4(
                        this.fragment, (String) folderId);
            }

            default: {
                return FolderListFragment.handleBackPressed(this.fragment, (OnBackPressedCallback) folderId);
            }
        }
    }
}
