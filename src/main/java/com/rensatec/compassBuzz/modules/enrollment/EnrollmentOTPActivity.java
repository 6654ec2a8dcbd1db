/*
 * Asks the user for a five-character one-time code during enrollment. The code is submitted
 * through an EnrollProcess fetched from the session manager, using the key in the
 * "EnrollmentOTPActivity" extra. onCreate registers this activity as the process's validation
 * listener. submitOtp starts phone management with VALIDATE_OPERATION, and the process answers
 * with onValidationSuccess, which closes the screen, or onValidationError, which shows the
 * message. The close menu item opens a dialog to leave with RESULT_CANCELED or stay. Without a key
 * or a stored process, no message text is set and submissions reach nothing.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;

public class EnrollmentOTPActivity extends BaseActionBarActivity implements EnrollProcess.ValidationListener {

    @BindView(R.id.submitButton) protected Button submitButton;
    @BindView(R.id.otpEditText) protected CustomEditText otpEditText;
    @BindView(R.id.otpMessageTextView) protected CustomTextView otpMessageTextView;
    /**
     * Null when the key or its session entry is absent. Every use below checks for null.
     */
    private EnrollProcess enrollProcess;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectEnrollmentOTPActivity(this);
    }

    @Override
    public void onValidationSuccess() {
        finish();
    }

    @Override
    public void onValidationError(String message) {
        alertHelper.showMessage(message);
    }

    @Override
    public void onItemSelected(IWantMenuItem item){
        // Matches the close icon by comparing the item's label resource id with the icon type's
        // code.
        if(item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()){
            showEmptyContactAlert();
        }else{
            super.onItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entry transition applies to this launch.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_phone_edition);
        ButterKnife.bind(this);
        String key = getIntent().getExtras().getString("EnrollmentOTPActivity", null);
        if (key != null) {
            // The session entry stored under this key must be an EnrollProcess for this cast to
            // succeed.
            enrollProcess = (EnrollProcess) sessionManager.get(key);
            if (enrollProcess != null) {
                enrollProcess.setValidationListener(this);
                // The info text is filled with the user's name and rendered from HTML.
                Spanned message = HtmlUtils.fromHtml(StringUtils.formatWithUserName(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_INFO)));
                otpMessageTextView.setText(message);
                otpEditText.setHint(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_PLACEHOLDER));
            }
        }
    }


    @Override
    public void onResume(){
        super.onResume();
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_TITLE));
    }

    @OnClick(R.id.submitButton)
    protected void onClick(){
        String otp = otpEditText.getText().toString();
        // The empty check runs before the length check. For example, "" gets the empty message,
        // "1234" gets the invalid message, and "12345" is submitted.
        if (StringUtils.isEmpty(otp)) {
            alertHelper.showMessage(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_EMPTY));
            otpEditText.setError(true);
        } else  if (otp.length() != 5) {
            // the code must have exactly five characters
            alertHelper.showMessage( app.getString( R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_INVALID) );
            otpEditText.setError(true);
        } else if (!StringUtils.isEmpty(otp)) {
            // Reached for any five-character input. The loading indicator is reset and then
            // updated before the request begins.
            loadingIndicator.reset();
            loadingIndicator.update();
            if (enrollProcess != null){
                // The code is stored on the process before submitOtp, so the validation call can
                // use it.
                enrollProcess.setInfoText(otpEditText.getText().toString());
            }
            submitOtp();
        } else {
            otpEditText.setError(true);
        }
    }

    @OnTextChanged(value = R.id.otpEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onOtpEditTextChanged(CharSequence input) {
        // Removes the error marker as soon as the user edits the field.
        otpEditText.setError(false);
    }

    public void showEmptyContactAlert(){
        String message = app.getString(R.string.USER_ENROLLMENT_EMPTY_CONTACT_ALERT_DIALOG_MESSAGE);
        String buttonText1 = app.getString(R.string.ACTIVATE);
        String buttonText2 = app.getString(R.string.CONTINUE);

        try {
            DialogFragment enrollementUserOTPProcessDialog = BuzzAlertDialogFragment.newInstance(null,
                    message, buttonText1,buttonText2,
                    (dialog, whichButton, type) -> handleEmptyContactDialogAction(dialog, whichButton, type));
            enrollementUserOTPProcessDialog.show(getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }catch (Exception th){

        }
    }

    private void handleEmptyContactDialogAction(BaseBuzzDialogFragment dialog, int whichButton, View view){
        // Button code 1 cancels enrollment; any other code just dismisses the dialog and keeps the
        // user on this screen.
        if (whichButton == 1) {
            // The result is set before finish so the caller receives RESULT_CANCELED. The tracking
            // event records that no code was given.
            setResult(Activity.RESULT_CANCELED);
            matTracker.trackEvent("EnrollmentOTPCodeNotProvided");
            finish();
        } else {
            dialog.dismiss();
        }
    }

    public void submitOtp(){
        // Does nothing when no process was found.
        if (enrollProcess != null) {
            enrollProcess.startPhoneManagement(InternalConstants.PhoneAction.VALIDATE_OPERATION);
        }
    }

}
