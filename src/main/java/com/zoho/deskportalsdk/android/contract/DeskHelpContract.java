package com.zoho.deskportalsdk.android.contract;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.ArrayList;
import java.util.HashMap;

/** The help centre's screens and the lists they show. */
public interface DeskHelpContract {
    /** A screen of categories and articles. */
    interface Category {
        void setCategoryData(String currentCategoryTitle, long currentCategoryId, long parentCategoryId);

        void setCategoryAndSolution(DeskModelWrapper<? extends HashMap> deskViewModelWrapper);

        void searchResponse(ArrayList<DeskSolutionResponse> deskSolutionResponseArrayList, String query);

        void openSolution(long solutionId, String solutionTitle, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent);

        void showHideDownloadProgress(boolean visible);

        void showError(String msg);

        void searchFromServer(String query);
    }

    /** A list that loads its data in pages. */
    interface AdapterContract {
        void dataStartedLoading();

        void dataFinishedLoading();

        boolean isDataLoading();
    }
}
