/*
 * Compose lambda that replays one of two composable calls with arguments captured at construction;
 * the constructor used fixes the selector, 1 for the AsyncImage call and 0 for the fragment's
 * send-sheet method. invoke receives the Composer and an Integer, then casts the shared Object
 * fields back to the types its branch needs.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail;

import kotlin.Unit;

import androidx.compose.ui.layout.ContentScale;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class CampaignDetailContainerComposeFunction implements kotlin.jvm.functions.Function2 {
	// the fragment for selector 0, the image state for selector 1
	public final Object target;
	public final Modifier modifier;
	public final String label;
	/**
	 * first to fourth hold Function1, Function1, Alignment and ContentScale for selector 1, but
	 * List, MutableState, Function0 and Function0 for selector 0.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final int changed;
	public final int changed1;
	// chooses which composable invoke() forwards to
	public final int selector;
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Selector 1 always returns Unit.INSTANCE, not the callee's result. Only changed gets its lowest
		// bit set before going through updateChangedFlags; changed1 does not.
		if (selector != 0) {
			Composer composer = (Composer) obj;
			int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
			int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1);
			// Arguments are cast back in the selector-1 constructor's order; label comes before
			// modifier here, unlike in the fragment call.
			coil3.compose.AsyncImageKt.AsyncImage((coil3.compose.internal.AsyncImageState) target, label, modifier, (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) second, (androidx.compose.ui.Alignment) third, (ContentScale) fourth, composer, changedFlags, changedFlags1);
			return Unit.INSTANCE;
		}
		// obj2 is read only on this selector-0 path, where the flags pass unchanged: changed = 6
		// reaches the fragment as 6, while the image path above would send 6 | 1 = 7 into
		// updateChangedFlags.
		return CampaignDetailContainerFragment.makeSendSheetComposable((CampaignDetailContainerFragment) target, modifier, label, (List) first, (MutableState) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, changed, changed1, (Composer) obj, ((Integer) obj2));
	}
	
	public CampaignDetailContainerComposeFunction(coil3.compose.internal.AsyncImageState target, String label, Modifier modifier, kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second, androidx.compose.ui.Alignment third, ContentScale fourth, int changed, int changed1) {
		this.selector = 1;
		this.target = target;
		this.label = label;
		this.modifier = modifier;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.changed = changed;
		this.changed1 = changed1;
	}
	
	public CampaignDetailContainerComposeFunction(CampaignDetailContainerFragment target, Modifier modifier, String label, List first, MutableState second, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 fourth, int changed, int changed1) {
		this.selector = 0;
		this.target = target;
		this.modifier = modifier;
		this.label = label;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.changed = changed;
		this.changed1 = changed1;
	}
}
