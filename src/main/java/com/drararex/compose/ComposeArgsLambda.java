/*
 * Packs two captured objects, a changedBits int and a kind into a two-argument function. Its
 * invoke casts the first argument to Composer and unboxes the second as an Integer, then forwards
 * everything to a rendering method chosen by kind. The two constructors differ only in the
 * declared type and order of their first two parameters, and both fill the same four fields. Kind
 * alone therefore decides which casts invoke applies to target and owner.
 */
package com.drararex.compose;

import com.drararex.core.data.datasetoption.MarkerProperties;
import com.drararex.core.viz.ZChart;
import com.zoho.ma.component.CampaignsToolTipKt;
import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.send.SendScheduleWithoutOptionsKt;
import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.data.tags.Tag;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactdetail.DeleteContactBottomSheetKt;
import com.zoho.ma.viewpresenter.setting.NotificationFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateViewState;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
/**
 * Two-argument callback whose kind picks one of thirteen targets. Each target gets target, owner
 * and changedBits, then obj cast to Composer and obj2 unboxed to int.
 */
public final class ComposeArgsLambda implements kotlin.jvm.functions.Function2{

    /**
     * Second captured object, whose runtime type depends on kind: a Modifier for kinds 0, 1, 3 and
     * 7, a MutableState for 2 and 9, and a Function0 for 6, 8 and 11.
     */
    public final Object owner;
    /**
     * First captured object, also kind-dependent: for example a ZChart for 0, a MarkerProperties
     * for 1, and the fragment instance itself for 9, 11 and the default.
     */
    public final Object target;
    /**
     * Passed unchanged as the int that follows the two objects in every target call; invoke never
     * reads or alters it.
     */
    public final int changedBits;
    /**
     * Selects the target in invoke. Values 0 to 11 have their own case, and every other value,
     * including negatives, goes to renderTemplateItem.
     */
    public final int kind;

    /**
     * Only this constructor restricts owner to Modifier. Kinds whose owner is a MutableState, Function0, Function1, String
     * or TemplateViewState need the Object constructor, which takes target first.
     */
    public ComposeArgsLambda(Modifier owner,Object target,int changedBits,int kind){
        // All four fields are final, so the kind and objects chosen here fix one target for the
        // whole life of the instance.
        this.kind = kind;
        this.owner=owner;
        this.target=target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj,Object obj2){
        // Every branch casts obj to Composer and unboxes obj2 while building the call's arguments.
        // A null obj2 throws NullPointerException and a non-Integer obj2 throws ClassCastException
        // before any target runs.
        switch(kind){
            case 0:
                return ChartComposeKt.replotChart((ZChart)target,(Modifier)owner,changedBits,(Composer)obj,((Integer)obj2).intValue());
            case 1:
                // Unlike kind 0, this case passes the Modifier owner before target; kind 3 uses
                // the same order.
                return RangeSliderComposeKt.drawThumb((Modifier)owner,(MarkerProperties)target,changedBits,(Composer)obj,((Integer)obj2).intValue());
            case 2:
                // Both captured objects are MutableState here, so swapping target and owner at
                // construction fails no cast but hands the two states to recomposeTipArrowView in
                // each other's roles.
                return CampaignsToolTipKt.recomposeTipArrowView( (MutableState)target , (MutableState)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 3:
                return ComposeComponentsKt.composeBaseMaterialCardContent( (Modifier)owner , (kotlin.jvm.functions.Function2)target , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 4:
                return SendScheduleWithoutOptionsKt.sendingOnSummary( (DateViewModel)target , (kotlin.jvm.functions.Function1)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 5:
                // Both objects are Strings, so here too a swap at construction goes unnoticed;
                // target must be the first String that sendNowCard takes.
                return SendScheduleWithoutOptionsKt.sendNowCard( (String)target , (String)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 6:
                return CommonContactsKt.recomposeTagChip( (Tag)target , (Function0)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 7:
                return CommonContactsKt.recomposeSubscriptionType( (MutableState)target , (Modifier)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 8:
                return CommonContactsKt.recomposeAddFlowRow( (Function2)target , (Function0)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 9:
                // Here owner is a MutableState, not a Modifier, so instances for kind 9 must come
                // from the Object constructor, with the fragment given first.
                return CampaignDetailContainerFragment.fullScreenInkDrop( (CampaignDetailContainerFragment)target , (MutableState)owner , changedBits , (Composer)obj , ((Integer)obj2).intValue());
            case 10:
                return DeleteContactBottomSheetKt.recomposeBottomSheet((MutableState)target,(Function1)owner,changedBits,(Composer)obj,((Integer)obj2).intValue());
            case 11:
                return NotificationFragment.renderNotificationContent((NotificationFragment)target,(Function0)owner,changedBits,(Composer)obj,((Integer)(Object)obj2).intValue());
            default:
                return TemplateSelectionFragment.renderTemplateItem((TemplateSelectionFragment)target,(TemplateViewState)owner,changedBits,(Composer)obj,((Integer)obj2).intValue());
        }
    }

    // Same as the constructor above, with the two objects in the opposite order.
    public ComposeArgsLambda(Object target,Object owner,int changedBits,int kind){
        this.kind = kind;
        this.target=target;
        this.owner=owner;
        this.changedBits = changedBits;
    }
}
