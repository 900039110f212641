/*
 * Serves as either the success or the failure callback for loading lawful basis data in
 * GlobalDataViewModel. Kind 0 casts its argument to LawFillBasisDataModel and passes it to the
 * loaded handler. Any other kind casts it to ZMAError for the failed handler, so the kind must
 * match the outcome the caller reports.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.kmp.base.ZMAError;
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel;

public final class GlobalDataLawfulBasisCallback implements kotlin.jvm.functions.Function1 {
    // Selects the success or failure handler.
    public final int kind;
    public final GlobalDataViewModel viewModel;

    public GlobalDataLawfulBasisCallback(GlobalDataViewModel globalDataViewModel, int kind) {
        this.kind = kind;
        this.viewModel = globalDataViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GlobalDataViewModel$fetchLawfulBasis$1.onLawfulBasisLoaded(this.viewModel, (LawFillBasisDataModel) obj);
            default:
                return GlobalDataViewModel$fetchLawfulBasis$1.onLawfulBasisFailed(this.viewModel, (ZMAError) obj);
        }
    }
}
