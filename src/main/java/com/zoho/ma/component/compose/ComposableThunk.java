/*
 * Binds a single MutableState to one of twenty-four no-argument callbacks, so a UI event can be
 * given a plain Function0 that acts on that state. Every case passes the same state object and
 * returns the target's result. The kind integer fixed at construction is the only thing that
 * decides which screen's helper runs.
 */
package com.zoho.ma.component.compose;

import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.ui.ChooseUIKt;
import com.zoho.ma.component.date.ui.DateTimePickerUIKtKt;
import com.zoho.ma.component.date.ui.TimePickerDialogKt;
import com.zoho.ma.component.send.SendScheduleWithoutOptionsKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.compose.ComposeListScreenKtKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

// No-argument callbacks over a single captured state; kind selects the callback.
public final class ComposableThunk implements Function0 {
   public final int kind;
   /**
    * The one state every callback receives; it stays reachable for as long as the thunk itself is
    * held.
    */
   public final MutableState state;

   /**
    * The same raw MutableState type is accepted for every kind, so nothing here checks that the
    * state holds the value type a given target works with.
    */
   public ComposableThunk(final MutableState state, final int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 22 are listed explicitly. Any other value, including a negative one, reaches
      // the default detail-state update rather than failing.
      switch (this.kind) {
         case 0:
            return ComposeComponentsKt.tableColumnHeader(this.state);
         case 1:
            return ComposeComponentsKt.showDialogOrPopFragment(this.state);
         case 2:
            return DateTimeUIKtKt.updateDateTimeState(this.state);
         case 3:
            return ChooseUIKt.updateChooseState(this.state);
         case 4:
            return DateTimePickerUIKtKt.updatePickerState(this.state);
         case 5:
            return TimePickerDialogKt.updateTimePickerState(this.state);
         case 6:
            return TimePickerDialogKt.updateTimePickerDialogState(this.state);
         case 7:
            return SendScheduleWithoutOptionsKt.updateScheduleState(this.state);
         case 8:
            return SendScheduleWithoutOptionsKt.updateScheduleOptionState(this.state);
         case 9:
            return AddContactsFragment.setBannerShownTrue(this.state);
         case 10:
            return AddContactsFragment.setFlagTrue(this.state);
         case 11:
            // Kinds 11 and 12 call a True-named and a False-named helper on the same state, as do
            // kinds 14 and 15 and kinds 19 and 20, so the kind value alone decides which helper of
            // each pair runs.
            return AddContactsFragment.setStateTrue(this.state);
         case 12:
            return AddContactsFragment.setStateFalse(this.state);
         case 13:
            return BottomsheetKt.resetSheetState(this.state);
         case 14:
            return CommonContactsKt.setSubscriptionTrue(this.state);
         case 15:
            return CommonContactsKt.setSubscriptionFalse(this.state);
         case 16:
            return ComposeListScreenKtKt.setSearchVisible(this.state);
         case 17:
            return ImportContactsFragment.setFlagTrue(this.state);
         case 18:
            return ImportContactsFragment.setDismissibleTrue(this.state);
         case 19:
            return ImportContactsFragment.setSheetFlagFalse(this.state);
         case 20:
            return ImportContactsFragment.setSheetFlagTrue(this.state);
         case 21:
            return ImportContactsFragment.dismissDialog(this.state);
         case 22:
            return SmsCampaignDetailContainerFragment.updateSmsDetailState(this.state);
         default:
            return WhatsappCampaignDetailContainerFragment.updateWhatsappDetailState(this.state);
      }
   }
}
