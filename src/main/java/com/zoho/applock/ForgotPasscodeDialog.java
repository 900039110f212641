/*
 * A dialog fragment with no title that cannot be cancelled, asking the user to confirm a forgotten
 * passcode, with its colors taken from ThemeManager. OK reports CASE_INITIAL_APPLOCK_SET to the
 * callback given through setMessageDialog and then dismisses; Cancel only dismisses. The instance
 * is retained, so the callback field lasts through configuration changes.
 */
package com.zoho.applock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

public class ForgotPasscodeDialog extends AppCompatDialogFragment {

    ForgotPasscodeDialogMessage forgotDialog;

    public static ForgotPasscodeDialog createInstance() {
        return new ForgotPasscodeDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the forgotDialog reference set through setMessageDialog when
        // the activity is recreated, for example on rotation.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested here because it must be set before the dialog's content
        // is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside cannot close the dialog, so only the two buttons do.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        ThemeManager theme = ThemeManager.getInstance();

        View rootView = inflater.inflate(R.layout.forgot_passcode_dialog, container, false);
        TextView titleText = rootView.findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.generalsettings_applock_forgotpin_dialog_title));
        titleText.setTextColor(theme.getTextColor());

        TextView messageText = rootView.findViewById(R.id.messageArea);
        messageText.setText(getResources().getString(R.string.generalsettings_applock_forgotpin_dialog_message));
        messageText.setTextColor(theme.getTextColor());

        final Button okBtn = rootView.findViewById(R.id.okBtn);
        okBtn.setText(getResources().getString(R.string.generalsettings_applock_ok));
        okBtn.setTextColor(theme.getAlertDialogButtonColor());

        Button cancelBtn = rootView.findViewById(R.id.cancelBtn);
        cancelBtn.setText(getResources().getString(R.string.generalsettings_applock_cancel));
        cancelBtn.setTextColor(theme.getAlertDialogButtonColor());

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forgotDialog must have been set through setMessageDialog before OK is tapped, or
                // this throws a NullPointerException; the callback runs before dismiss.
                forgotDialog.forgotpasscodeStatusMessage(AppLockUtil.AppLockConstants.CASE_INITIAL_APPLOCK_SET);
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Sets the receiver of the OK result; call it before the dialog is shown.
     */
    public void setMessageDialog(ForgotPasscodeDialogMessage message) {
        forgotDialog = message;
    }

    /**
     * Implemented by the host to learn that the user confirmed a forgotten passcode; status is the
     * value OK passes.
     */
    public interface ForgotPasscodeDialogMessage {
        void forgotpasscodeStatusMessage(int status);
    }
}
