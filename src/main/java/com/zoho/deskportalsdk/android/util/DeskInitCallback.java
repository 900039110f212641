/*
 * Retrofit callback for the config request, with two empty hooks, onInitSuccess and onInitFailure,
 * that subclasses override to react to the outcome. A response with a body is stored through
 * DeskFileHandler before the success hook runs. An empty body or a network failure is logged
 * through DeskBaseRepository or DeskUtil before the failure hook runs.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class DeskInitCallback implements Callback<DeskConfigResponse> {

    private DeskFileHandler fileHandler;
    private DeskBaseRepository baseRepository;


    public DeskInitCallback(Context context) {
        fileHandler = DeskFileHandler.getInstance(context);
        baseRepository = DeskBaseRepository.getInstance(context);
    }

    /**
     * Only a non-null body counts as success, whatever the HTTP status.
     */
    @Override
    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
        // A null response.body() counts as failure even though the call completed; the error is then
        // logged from response.errorBody().
        if (response.body() != null) {
            fileHandler.setDeskKey(response.body());
            onInitSuccess();
        } else {
            baseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
            onInitFailure();
        }
    }

    /**
     * Transport-level failure, where no response arrived. Cached data is cleared first, so the
     * failure hook runs with that data already gone.
     */
    @Override
    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
        baseRepository.clearDataOnInitError();
        t.printStackTrace();
        DeskUtil.checkAndLogMessage(t.getMessage());
        onInitFailure();
    }


    /**
     * No-op hook, called only after the config body has been stored. It runs on whatever thread
     * Retrofit delivers the callback on.
     */
    public void onInitSuccess() {
    }

    public void onInitFailure() {
    }



}
