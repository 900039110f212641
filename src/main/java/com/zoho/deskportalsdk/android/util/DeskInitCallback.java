package com.zoho.deskportalsdk.android.util;

import android.content.Context;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import mn.c_2;
import mn.d0_2;
import mn.f_2;

/**
 * Handles the config call result. Override onInitSuccess and onInitFailure, which do nothing here.
 */
public class DeskInitCallback implements f_2<DeskConfigResponse> {

    private DeskFileHandler fileHandler;
    private DeskBaseRepository baseRepository;


    public DeskInitCallback(Context context) {
        fileHandler = DeskFileHandler.getInstance(context);
        baseRepository = DeskBaseRepository.getInstance(context);
    }

    @Override
    public void onResponse(c_2<DeskConfigResponse> call, d0_2<DeskConfigResponse> response) {
        // A null response.b counts as failure even though the call completed; the error is then
        // logged from response.c.
        if (response.b != null) {
            fileHandler.setDeskKey(response.b);
            onInitSuccess();
        } else {
            baseRepository.checkAndLogInitAPIErrorMessage(response.c);
            onInitFailure();
        }
    }

    @Override
    public void onFailure(c_2<DeskConfigResponse> call, Throwable t) {
        // Unlike a failed response, a thrown failure also clears stored init data before failure
        // is reported.
        baseRepository.clearDataOnInitError();
        t.printStackTrace();
        DeskUtil.checkAndLogMessage(t.getMessage());
        onInitFailure();
    }


    public void onInitSuccess() {
    }

    public void onInitFailure() {
    }



}
