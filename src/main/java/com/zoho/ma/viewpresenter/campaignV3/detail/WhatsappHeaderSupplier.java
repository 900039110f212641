/*
 * Zero-argument Kotlin function serving two unrelated callers, with the constructor used fixing
 * the selector. The header-view constructor stores 1 and routes invoke to
 * WhatsappContentHelper.setupWebViewClient, while the list constructor stores 0 and routes it to
 * CampaignDetailContainerFragment.buildSendBlockerWith. Both cases share the Object fields, which
 * invoke casts back.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import android.content.Context;

import com.zoho.ma.components.WhatsappHeaderView;
import com.zoho.ma.viewpresenter.whatsapp.WhatsappContentHelper;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class WhatsappHeaderSupplier implements Function0 {
	// the header view for selector 1, the list for selector 0
	public final Object payload;
	/**
	 * Passed unchanged to whichever method the selector picks, as the second argument of
	 * setupWebViewClient and the first of buildSendBlockerWith.
	 */
	public final boolean flag;
	// the context for selector 1, the fragment for selector 0
	public final Object host;
	// chooses which callback invoke() forwards to
	public final int selector;
	
	@Override
	public final Object invoke() {
		if (selector != 0) {
			return WhatsappContentHelper.setupWebViewClient((WhatsappHeaderView) this.payload, this.flag, (Context) this.host);
		} else {
			return CampaignDetailContainerFragment.buildSendBlockerWith(this.flag, (List) this.payload, (CampaignDetailContainerFragment) this.host);
		}
	}
	
	public WhatsappHeaderSupplier(WhatsappHeaderView whatsappHeaderView, boolean z, Context context) {
		this.selector = 1;
		this.payload = whatsappHeaderView;
		this.flag = z;
		this.host = context;
	}
	
	public WhatsappHeaderSupplier(boolean z, List list, CampaignDetailContainerFragment campaignDetailContainerFragment) {
		this.selector = 0;
		this.flag = z;
		this.payload = list;
		this.host = campaignDetailContainerFragment;
	}
}
