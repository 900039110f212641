/*
 * A two-argument function that stores one untyped target and an int. On invoke, it casts the
 * target to the type its classId expects, then calls one of twelve restart functions with the
 * target, the stored int, the Composer and the unboxed Integer. Branches 0 to 3 treat the target
 * as a plain value: a Function0, Modifier, List or Function2. Branches 4 to 9 and the default
 * treat it as a screen object, and branch 10 treats it as TagData. The target's type must match
 * classId, since a mismatch only surfaces as a ClassCastException inside invoke.
 */
package com.zoho.ma.component;

import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.component.send.SendSheetComponentsKt;
import com.zoho.ma.viewpresenter.MoreActivity;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactsv3.ContactListV3Fragment;
import com.zoho.ma.viewpresenter.setting.NotificationFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TagData;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragmentKt;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    /**
     * Held as Object because its real type depends on classId. For example, classId 7 requires a
     * NotificationFragment and classId 2 requires a List.
     */
    public final Object target;
    public final int value;

    /**
     * Constructor order is value, classId, target, which differs from the field order. new
     * ScreenLambda(3, 6, fragment) stores value 3 and routes to
     * ContactListV3Fragment.restartContent.
     */
    public ScreenLambda(int i, int i2, Object obj) {
        this.classId = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to Composer and unboxes obj2, so a null second argument throws
        // NullPointerException whichever branch is chosen.
        switch (this.classId) {
            case 0:
                // The action is passed on as an object and is not invoked by this class.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return DateUIKt.restartWithAction(action, this.value, composer, intValue);
            case 1:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.target;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ComposeComponentsKt.restartWithModifier(modifier, this.value, composer2, intValue2);
            case 2:
                List list = (List) this.target;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ComposeComponentsKt.restartWithList(list, this.value, composer3, intValue3);
            case 3:
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.target;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SendSheetComponentsKt.restartWithContent(content, this.value, composer4, intValue4);
            case 4:
                // From here to the default, the target is a screen instance passed as the first
                // argument of a static function on its own class.
                MoreActivity moreActivity = (MoreActivity) this.target;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return MoreActivity.restartContent(moreActivity, this.value, composer5, intValue5);
            case 5:
                CampaignDetailContainerFragment campaignDetailContainerFragment = (CampaignDetailContainerFragment) this.target;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return CampaignDetailContainerFragment.restartContent(campaignDetailContainerFragment, this.value, composer6, intValue6);
            case 6:
                ContactListV3Fragment contactListV3Fragment = (ContactListV3Fragment) this.target;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return ContactListV3Fragment.restartContent(contactListV3Fragment, this.value, composer7, intValue7);
            case 7:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return NotificationFragment.restartContent(notificationFragment, this.value, composer8, intValue8);
            case 8:
                SmsCampaignDetailContainerFragment smsCampaignDetailContainerFragment = (SmsCampaignDetailContainerFragment) this.target;
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return SmsCampaignDetailContainerFragment.restartContent(smsCampaignDetailContainerFragment, this.value, composer9, intValue9);
            case 9:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return SubscriptionFragment.restartContent(subscriptionFragment, this.value, composer10, intValue10);
            case 10:
                // TagData is sent to TemplateSelectionFragmentKt rather than to a method on
                // TagData.
                TagData tagData = (TagData) this.target;
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return TemplateSelectionFragmentKt.restartTagContent(tagData, this.value, composer11, intValue11);
            // Any classId above 10 or below 0 lands here and requires the target to be a
            // WhatsappCampaignDetailContainerFragment.
            default:
                WhatsappCampaignDetailContainerFragment whatsappCampaignDetailContainerFragment = (WhatsappCampaignDetailContainerFragment) this.target;
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return WhatsappCampaignDetailContainerFragment.restartContent(whatsappCampaignDetailContainerFragment, this.value, composer12, intValue12);
        }
    }
}
