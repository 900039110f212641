/*
 * Routes a WhatsApp response object to one of four static result handlers on WhatsappRepository.
 * The index given at construction picks the handler, and the stored repository is passed as the
 * first argument. The handler's result is returned unchanged.
 */
package com.zoho.ma.kmp.whatsapp;

import com.zoho.ma.kmp.whatsapp.responsemodel.CreateWhatsappCampaignResponse;
import com.zoho.ma.kmp.whatsapp.responsemodel.TemplateResponse;
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappPhoneNamesResponse;
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappValidateResponse;

import kotlin.jvm.functions.Function1;

public final class WhatsappResponseDispatcher implements Function1 {
    public final int caseIndex;

    public final WhatsappRepository repository;

    public WhatsappResponseDispatcher(WhatsappRepository caller, int i) {
        this.caseIndex = i;
        this.repository = caller;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indices 0 to 2 map to phone numbers, campaign creation and template list. Any other
        // index, negative ones included, reaches the validate handler, and an argument of the
        // wrong response type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return WhatsappRepository.phoneNumbersResult(repository, (WhatsappPhoneNamesResponse) obj);
            case 1:
                return WhatsappRepository.createCampaignResult(repository, (CreateWhatsappCampaignResponse) obj);
            case 2:
                return WhatsappRepository.templateListResult(repository, (TemplateResponse) obj);
            default:
                return WhatsappRepository.validateCampaignResult(repository, (WhatsappValidateResponse) obj);
        }
    }
}
