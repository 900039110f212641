/*
 * Declares the storage operations for help-centre articles, which a concrete subclass implements.
 * articlesSync pairs a delete scoped to one category with an insert of the fresh list.
 * getRelatedArticles has overloads taking one to five string arguments after the article id.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the help centre articles (SolutionDetails). */
public abstract class DeskKBArticleDAO {
    /** Replaces the stored rows with the given ones. */
    public void articlesSync(long categoryId, ArrayList<DeskSolutionResponse> articles) {
        // Only that category's articles are deleted, so articles in other categories stay.
        // Articles of this category that are missing from the new list are dropped.
        deleteKBArticles(categoryId);
        insertKBArticles(articles);
    }

    public abstract void deleteKBArticles(long id);

    public abstract DeskSolutionResponse getKBArticle(long articleId);

    public abstract List<DeskSolutionResponse> getKBArticles(long categoryId);

    /**
     * The overloads below differ only in how many string arguments follow the article id.
     */
    public abstract List<DeskSolutionResponse> getRelatedArticles(long articleId, String keyword);

    public abstract void insertKBArticle(DeskSolutionResponse memberModel);

    public abstract void insertKBArticles(ArrayList<DeskSolutionResponse> articles);

    public abstract List<DeskSolutionResponse> searchArticles(String string);

    public abstract int updateKBArticle(DeskSolutionResponse item);

    /**
     * Unlike the overload above, this one takes no id.
     */
    public abstract void deleteKBArticles();

    public abstract List<DeskSolutionResponse> getRelatedArticles(long articleId, String string, String queryString);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long articleId, String string, String queryString, String queryString1);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long articleId, String string, String queryString, String queryString1, String queryString2);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long articleId, String string, String queryString, String queryString1, String queryString2, String queryString3);
}
