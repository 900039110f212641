/*
 * One View.OnClickListener class is shared by many widgets: type, fixed at construction, picks the
 * case, and target is the object that case acts on, cast to the class it expects. Cases 0 to 3
 * work directly on Material text-field end-icon delegates and the date picker; the remaining cases
 * hand the clicked view and target to static handlers on app screens. A target of the wrong class
 * fails at click time with ClassCastException, not at construction.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import com.drararex.view.legendview.LegendViewAdapter;
import com.drararex.view.legendview.OnItemClickListener;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.import_device_contacts.ui.FilterSideSheetListDialogFragment;
import com.zoho.ma.ActionStateBottomSheet;
import com.zoho.ma.LoginFragment;
import com.zoho.ma.base.LoadMoreItemViewHolderV2;
import com.zoho.ma.base.NewLoadMoreItemView;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignContentAdapter;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.ContentPreviewFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.EcommerceProductDetailFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.LocationFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.ZohoSurveyDetailFragment;
import com.zoho.ma.viewpresenter.recipient.RecipientListFragment;
import com.zoho.ma.viewpresenter.search.base.SearchHistoryViewHolder;
import com.zoho.ma.viewpresenter.setting.AboutFragment;
import com.zoho.ma.viewpresenter.setting.AcknowledgementFragment;
import com.zoho.ma.viewpresenter.setting.AppearanceFragment;
import com.zoho.ma.viewpresenter.setting.NotificationFragment;
import com.zoho.ma.viewpresenter.sms.SmsOpensByLocation;
import com.zoho.ma.viewpresenter.sms.ui.SelectSmsRecipientNavigatorFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsGatewayListFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsPreviewDialogFragment;
import com.zoho.ma.viewpresenter.sms.ui.TenDLCWarningFragment;
import com.zoho.ma.viewpresenter.sort.SortFieldListAdapter;

/**
 * Click listener whose {@code type} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Case selector; any value outside 0 to 28 runs the default case.
     */
    public final int type;
    /**
     * Object the selected case acts on; its runtime class must match that case's cast, and case 12
     * expects a String.
     */
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ClearTextEndIconDelegate textInputLayout = (ClearTextEndIconDelegate) target;
                EditText editText = textInputLayout.editText;
                // Without an attached EditText the click does nothing, not even a refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, so clearing is guarded, but refresh still runs once
                    // an EditText exists.
                    if (text != null) {
                        text.clear();
                    }
                    textInputLayout.refresh();
                }
                break;
            case 1:
                ((DropdownMenuEndIconDelegate) target).toggle();
                break;
            case 2:
                PasswordToggleEndIconDelegate textInputLayout2 = (PasswordToggleEndIconDelegate) target;
                TextView editText2 = textInputLayout2.editText;
                if (editText2 != null) {
                    // The selection end is read before the transformation method changes and
                    // restored afterwards, so the cursor keeps its place; a value of -1, meaning
                    // no selection, is not restored.
                    int cursor = editText2.getSelectionEnd();
                    TextView editTextx = textInputLayout2.editText;
                    // Toggle rule: a field masked by PasswordTransformationMethod becomes plain,
                    // and any other state becomes masked.
                    if (editTextx != null && editTextx.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        textInputLayout2.editText.setTransformationMethod(null);
                    } else {
                        textInputLayout2.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) {
                        textInputLayout2.editText.setSelection(cursor);
                    }
                    textInputLayout2.refresh();
                }
                break;
            case 3:
                com.google.android.material.datepicker.MaterialDatePicker datePicker = (com.google.android.material.datepicker.MaterialDatePicker) target;
                datePicker.Q.setEnabled(datePicker.j().s());
                datePicker.O.toggle();
                // D flips between 0 and 1, and any value other than 1 becomes 1.
                datePicker.D = (datePicker.D == 1) ? 0 : 1;
                datePicker.q(datePicker.O);
                datePicker.o();
                break;
            case 4:
                com.google.android.material.sidesheet.SheetDialog.b((com.google.android.material.sidesheet.SheetDialog) target);
                break;
            case 5:
                // Here the target is the item-click listener itself, passed along with the clicked
                // view.
                LegendViewAdapter.MyViewHolder.handleClick((OnItemClickListener) target, v);
                break;
            case 6:
                // Cases 6 to 28 share one shape: cast the target to its screen class and pass it
                // with the clicked view to that class's static handler; only case 12 differs.
                AppticsAnalyticsSettingsActivity.onBackClicked((AppticsAnalyticsSettingsActivity) target, v);
                break;
            case 7:
                FilterSideSheetListDialogFragment.onNavigationClick((FilterSideSheetListDialogFragment) target, v);
                break;
            case 8:
                ActionStateBottomSheet.handleClick((ActionStateBottomSheet) target, v);
                break;
            case 9:
                LoginFragment.handleSignInClick((LoginFragment) target, v);
                break;
            case 10:
                LoadMoreItemViewHolderV2.onTryAgainClick((LoadMoreItemViewHolderV2) target, v);
                break;
            case 11:
                NewLoadMoreItemView.onTryAgainClicked((NewLoadMoreItemView) target, v);
                break;
            case 12:
                // Case 12 is the only case whose target is a String, and it passes the view first.
                CampaignContentAdapter.navigateToEmailPreview(v, (String) target);
                break;
            case 13:
                CampaignReportFragment.onRefreshClicked((CampaignReportFragment) target, v);
                break;
            case 14:
                ContentPreviewFragment.navigateUp((ContentPreviewFragment) target, v);
                break;
            case 15:
                EcommerceProductDetailFragment.handleNavigationClick((EcommerceProductDetailFragment) target, v);
                break;
            case 16:
                LocationFragment.navigateUp((LocationFragment) target, v);
                break;
            case 17:
                ZohoSurveyDetailFragment.onRefreshClick((ZohoSurveyDetailFragment) target, v);
                break;
            case 18:
                RecipientListFragment.onNavigationClick((RecipientListFragment) target, v);
                break;
            case 19:
                SearchHistoryViewHolder.onItemClick((SearchHistoryViewHolder) target, v);
                break;
            case 20:
                AboutFragment.onNavigationClick((AboutFragment) target, v);
                break;
            case 21:
                AcknowledgementFragment.onNavigateBack((AcknowledgementFragment) target, v);
                break;
            case 22:
                AppearanceFragment.navigateBack((AppearanceFragment) target, v);
                break;
            case 23:
                NotificationFragment.onBackPressedClick((NotificationFragment) target, v);
                break;
            case 24:
                SmsOpensByLocation.onNavigationClick((SmsOpensByLocation) target, v);
                break;
            case 25:
                SelectSmsRecipientNavigatorFragment.onBackClicked((SelectSmsRecipientNavigatorFragment) target, v);
                break;
            case 26:
                SmsGatewayListFragment.onToolbarNavigationClick((SmsGatewayListFragment) target, v);
                break;
            case 27:
                SmsPreviewDialogFragment.onNavigationClick((SmsPreviewDialogFragment) target, v);
                break;
            case 28:
                TenDLCWarningFragment.navigateBack((TenDLCWarningFragment) target, v);
                break;
            default:
                // Reached for every type not listed, including negatives, so any such type is
                // handled as a sort-list item click.
                SortFieldListAdapter.onItemClick((SortFieldListAdapter) target, v);
                break;
        }
    }
}
