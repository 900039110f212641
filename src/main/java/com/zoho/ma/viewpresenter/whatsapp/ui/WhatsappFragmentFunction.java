/*
 * Packs two captured objects and a selector into one Kotlin one-argument function that serves
 * callbacks across several fragments, including ones in other packages. Both captured values are
 * stored as Object. Each branch casts first, second and the invoke argument to the types its
 * target method takes, so what first and second mean depends entirely on the selector.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.zoho.ma.viewpresenter.settings.PrivacyAndSecurityFragment;
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

public final class WhatsappFragmentFunction implements Function1 {
    public final Object first;
    public final Object second;
    public final int selector;

    /**
     * Argument order is selector first, then the two captured values. Nothing here checks that
     * their types fit the selector, so a mismatch shows up only as a ClassCastException when
     * invoke runs.
     */
    public WhatsappFragmentFunction(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 6, and any value outside 0 to 5, reaches buildAnonymityDialog.
        switch (this.selector) {
            case 0:
                return TemplateSelectionFragment.buildTemplateList((SnapshotStateList) this.first, (TemplateSelectionFragment) this.second, (LazyListScope) obj);
            case 1:
                return TemplateSelectionFragmentKt.loadUrlInWebView((String) this.first, (Function1) this.second, (WebView) obj);
            case 2:
                return WhatsappCampaignDetailContainerFragment.onSenderLoaded((WhatsappCampaignDetailContainerFragment) this.first, (String) this.second, (MaterialAlertDialogBuilder) obj);
            case 3:
                return WhatsappContentFragment.addHeaderContent((WhatsappContentFragment) this.first, (Bundle) this.second, (HashMap) obj);
            case 4:
                return WhatsappReportSummaryFragment.buildMessageOverTimeChart((Map) this.first, (WhatsappReportSummaryFragment) this.second, (TabViewPagerFragment) obj);
            case 5:
                return WhatsappReportSummaryFragment.buildLocationStatChart((List) this.first, (WhatsappReportSummaryFragment) this.second, (TabViewPagerFragment) obj);
            default:
                return PrivacyAndSecurityFragment.buildAnonymityDialog((PrivacyAndSecurityFragment) this.first, (android.content.DialogInterface.OnClickListener) this.second, (MaterialAlertDialogBuilder) obj);
        }
    }
}
