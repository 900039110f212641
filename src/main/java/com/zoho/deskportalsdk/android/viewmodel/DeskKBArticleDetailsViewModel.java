/*
 * Serves a knowledge-base article screen. Article details, attachments and related articles come
 * from the repository as LiveData, and details and attachments are cached in fields so later calls
 * reuse them. Both getArticleDetails overloads share one holder. updateArticleVote adjusts the
 * cached article's counts before sending the vote. init must be called first.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import java.util.HashMap;

public class DeskKBArticleDetailsViewModel extends ViewModel {

    private LiveData mSubCategoryAndSolution;
    private DeskBaseRepository repository;
    private LiveData mRelatedArticles;
    private LiveData mAttachmentsList;

//    KB Article details Data
    public LiveData getArticleDetails(long articleId) {
        // Because && binds tighter than ||, a new fetch happens only when there is no holder or
        // the loaded wrapper carries an error model. A pending or successful holder is reused,
        // whatever articleId is passed.
        if(mSubCategoryAndSolution == null || mSubCategoryAndSolution.getValue() != null && ((DeskModelWrapper)mSubCategoryAndSolution.getValue()).getErrorModel() != null) {
            mSubCategoryAndSolution = repository.getSolutionDetails(articleId);
        }
        return mSubCategoryAndSolution;
    }

    //    KB Article details Data
    public LiveData getArticleDetails(String permalink) {
        if(mSubCategoryAndSolution == null || mSubCategoryAndSolution.getValue() != null && ((DeskModelWrapper)mSubCategoryAndSolution.getValue()).getErrorModel() != null) {
            mSubCategoryAndSolution = repository.getSolutionDetails(permalink);
        }
        return mSubCategoryAndSolution;
    }

    public LiveData<HashMap<String, Object>> getRelatedArticles(String[] departmentIds, long collectionId, long currentArticleId) {
        return repository.getRelatedArticles(departmentIds, collectionId, currentArticleId);
    }

    public LiveData getSolutionAttachments(long solutionId) {
        // Fetched once; later calls return the first holder even for a different solutionId.
        if(mAttachmentsList == null) {
            mAttachmentsList = repository.getSolutionAttachments(solutionId);
        }
        return mAttachmentsList;
    }

    public MutableLiveData updateArticleVote(long solutionId, boolean likeOrDislike) {
        // Updates the cached article locally before the request. It is marked voted, likeOrDislike
        // is stored as 1 for like and 2 for dislike, and the matching count rises by one (a like
        // on 10 likes gives 11). Skipped when no article data is loaded.
        if(mSubCategoryAndSolution != null && mSubCategoryAndSolution.getValue() != null && ((DeskModelWrapper)mSubCategoryAndSolution.getValue()).getData() != null){
            DeskSolutionResponse solutionResponse = (DeskSolutionResponse) ((DeskModelWrapper)mSubCategoryAndSolution.getValue()).getData();
            solutionResponse.setIsVoted(true);
            solutionResponse.setLikeOrDislike(likeOrDislike ? 1 : 2);
            if(likeOrDislike) {
                solutionResponse.setLikeCount(solutionResponse.getLikeCount()+1);
            } else {
                solutionResponse.setDislikeCount(solutionResponse.getDislikeCount()+1);
            }
        }
        return repository.updateArticleVote(solutionId, likeOrDislike);
    }

    public void init(DeskBaseRepository articleRepository) {
        this.repository = articleRepository;
    }
}
