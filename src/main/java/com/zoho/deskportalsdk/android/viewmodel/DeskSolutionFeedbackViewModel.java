/*
 * Sends article feedback by wrapping the text and email in a JSON body and passing it to the
 * repository with the article id.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import com.google.gson.JsonObject;

public class DeskSolutionFeedbackViewModel extends ViewModel {

    private DeskBaseRepository repository;

    /**
     * The body keys are feedback and email; init must have set the repository beforehand.
     */
    public LiveData articleFeedback(String email, long articleId, String content) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("feedback", content);
        jsonBody.addProperty("email", email);
        return this.repository.articleFeedback(articleId, jsonBody);
    }

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }
}
