/*
 * Shows a bottom-anchored dialog that lists the verification methods a user can pick before
 * changing a phone number or email. Before showing it, the caller supplies a step list and either
 * a phone process or an email process through the setters. onActivityCreated filters the steps
 * into the adapter by their required type and registers the fragment as that process's completion
 * listener. Tapping a row dismisses the dialog and then does one of three things: asks the process
 * for a one-time code, opens debit card verification, or records analytics and opens the contact
 * screen. When the process later calls onComplete2, the fragment starts the security code screen
 * with extras that describe the change.
 */
package com.rensatec.compassBuzz.modules.settings.selectors;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.ui.items.AuthenticationTypeItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.settings.AddPhoneActivity;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;

import java.util.List;

public class AuthenticationSelectorFragment extends BaseDialogFragment implements ChallengeProcess.ChallengeCompletionListener{

    @BindView(R.id.cancelButton)
    protected CustomButton cancelButton;

    @BindView(R.id.headerTextView)
    protected CustomTextView headerTextView;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Static, so it is shared by every instance and holds whatever the last newInstance call
     * passed. It is read only in the DEBIT_CARD_PIN branch, where true keeps the current root
     * fragment in place.
     */
    public static boolean skipSettingsUpdate;

    private AuthenticationAdapter adapter;
    /**
     * Read by position: index 0 is checked only for CUSTOMER_SERVICE, and indexes 1 to 3 are
     * checked for the one-time code and debit card steps.
     */
    private List<AuthenticationStep> steps;
    /**
     * Forwarded as the "isDelete" extra. On the email path it also selects request code 734
     * instead of 733.
     */
    private boolean isDelete;

    /**
     * Two-element array of {"settings", page name}, filled in onActivityCreated and attached as an
     * extra to the security code intent.
     */
    private String[] adobePreviousPage;

    /**
     * Sets the static flag before creating the fragment, so it affects any instance already alive
     * as well.
     */
    public static AuthenticationSelectorFragment newInstance(boolean skipSettings) {
        skipSettingsUpdate = skipSettings;
        return new AuthenticationSelectorFragment();
    }

    /**
     * When set, takes precedence over emailProfile in onComplete2, in the rows' binding and in
     * listener registration.
     */
    private ProfilePhoneProcess phoneProfile;

    public void setPhoneProfile(ProfilePhoneProcess profile) {
        phoneProfile = profile;
    }

    /**
     * Reached through the completion listener registered in onActivityCreated. isPrimary holds the
     * last one-time code row tapped and is false if none was tapped.
     */
    @Override
    public void onComplete2() {
        if(phoneProfile != null) {
            if(isPrimary)
                phoneProfile.setCurrentStep(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB);
            else
                phoneProfile.setCurrentStep(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB);

            // The root is not replaced while the alerts activation screen is current, which keeps
            // that screen's fragment stack.
            if (!(getApplicationInstance().getCurrentActivity() instanceof ProfileActivateAlertsActivity)) {
                getApplicationInstance().getCurrentActivity().fragmentNavigator.setRootFragment(SettingsFragment.newInstance());
            }

            Intent intToSecurityCode = new Intent(((BaseFragmentActivity)getBaseActivity()).app.getCurrentActivity(), ProfileSecurityCodeActivity.class);
            // The process tag is stored under the target activity's simple class name, so that
            // activity can look up the same process.
            intToSecurityCode.putExtra(ProfileSecurityCodeActivity.class.getSimpleName(), phoneProfile.getTag());
            intToSecurityCode.putExtra("isPrimaryNum", phoneProfile.isPrimaryMobile());
            intToSecurityCode.putExtra("isPhone", true);
            intToSecurityCode.putExtra("isDelete", isDelete);
            intToSecurityCode.putExtra("adobePreviousPage", adobePreviousPage);
            ((BaseFragmentActivity)getBaseActivity()).navigator.startActivityForResult(intToSecurityCode, 733);
        }
        else if (emailProfile != null){
            // The email path always sets the primary mobile code type, whatever isPrimary holds.
            emailProfile.setOtpType(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB);
            // Unlike the phone path, the email path resets the root to settings without checking
            // the current activity.
            getApplicationInstance().getCurrentActivity().fragmentNavigator.setRootFragment(SettingsFragment.newInstance());

            Intent intToSecurityCode = new Intent(((BaseFragmentActivity)getBaseActivity()).app.getCurrentActivity(), ProfileSecurityCodeActivity.class);
            intToSecurityCode.putExtra(ProfileSecurityCodeActivity.class.getSimpleName(), emailProfile.getTag());
            intToSecurityCode.putExtra("isPrimaryEmail", emailProfile.isPrimaryEmail());
            intToSecurityCode.putExtra("isDelete", isDelete);
            intToSecurityCode.putExtra("isEmail", true);
            // Deleting an email uses request code 734 and sends no page array. Every other email
            // change uses 733 like the phone path.
            if(isDelete)
                ((BaseFragmentActivity)getBaseActivity()).navigator.startActivityForResult(intToSecurityCode, 734);
            else {
                intToSecurityCode.putExtra("adobePreviousPage", adobePreviousPage);
                ((BaseFragmentActivity)getBaseActivity()).navigator.startActivityForResult(intToSecurityCode, 733);
            }
        }
    }

    /**
     * Read when phoneProfile is null in most branches, but step filtering in onActivityCreated
     * checks both profiles independently.
     */
    private ProfileEmailProcess emailProfile;

    public void setEmailProfile(ProfileEmailProcess emailProfile) {
        this.emailProfile = emailProfile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here rather than in onCreate because the dialog's window is used from this
        // callback onward.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        adapter = new AuthenticationAdapter(getBaseActivity());
        // With no steps the list stays empty and only the cancel button does anything.
        if(steps != null){
            // Example: steps [CUSTOMER_SERVICE, OTP_EXISTING_PRIM_MOB, OTP_EXISTING_ALT_MOB,
            // DEBIT_CARD_PIN] yield rows for primary, alternate, debit card, then customer
            // service. Steps [CUSTOMER_SERVICE, DEBIT_CARD_PIN] yield debit card, then customer
            // service.
            if(phoneProfile != null){
                if(steps.get(1).getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)){
                    adapter.addItem(steps.get(1));
                }
                // With more than two steps, index 2 is accepted if it is an alternate mobile or
                // debit card step. Index 3 is looked at only when there are exactly four steps and
                // it is a debit card step. With two steps, index 1 is added only if it is a debit
                // card step.
                if(steps.size() > 2){
                    if(steps.get(2).getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)){
                        adapter.addItem(steps.get(2));
                    }
                    else if(steps.get(2).getStepRequired().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)){
                        adapter.addItem(steps.get(2));
                    }
                    if(steps.size() == 4 && steps.get(3).getStepRequired().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)){
                        adapter.addItem(steps.get(3));
                    }
                }
                else
                if(steps.get(1).getStepRequired().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)) {
                    adapter.addItem(steps.get(1));
                }
            }

            // For email, index 1 is added without checking its type, and only while a pending
            // primary or alternate email exists.
            if(emailProfile != null && (emailProfile.getPendingPrimaryEmail() != null || emailProfile.getPendingAlternateEmail() != null)){
                adapter.addItem(steps.get(1));
            }

            // Customer service is added last, so when present it is always the bottom row.
            if(steps.get(0).getStepRequired().equals(InternalConstants.VerificationType.CUSTOMER_SERVICE)) {
                adapter.addItem(steps.get(0));
            }
        }

        // page[1] stays empty when neither profile is set.
        String[] page = {"settings", ""};
        if(phoneProfile != null) {
            // Without this registration the process has no way to call onComplete2 on this
            // fragment.
            phoneProfile.setCompletionListener(this);
            if (phoneProfile.isPrimaryMobile())
                page[1] = "update mobile";
            else
                page[1] = "update alternate mobile";
        }
        else if(emailProfile != null) {
            emailProfile.setCompletionListener(this);
            if (emailProfile.isPrimaryEmail())
                page[1] = "update email";
            else
                page[1] = "update alternate email";
        }
        // The adapter is attached only after every row is added, so the list shows the full set on
        // its first draw.
        listView.setAdapter(adapter);
        adobePreviousPage = page;
    }

    @OnClick(R.id.cancelButton)
    protected void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style, here combined with a Holo dialog theme that
        // has no action bar.
        setStyle(0, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_authentication, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Written only by the one-time code branches of onItemClick and read later in onComplete2.
     */
    private boolean isPrimary;

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // is there adapter & there is no loading
        if (adapter == null || getApplicationInstance().getLoadingManager().isLoading()) {
            // Taps are dropped while the loading manager reports work in progress, so a second
            // request cannot start over a running one.
            return;
        }
        MatTracker matTracker = getTracker();

        // retrieve the selected item
        Object item = adapter.getItem(position);

        // Rows that are not AuthenticationStep objects are ignored, as are step types the switch
        // does not list.
        if (item instanceof AuthenticationStep) {
            AuthenticationStep step = (AuthenticationStep) item;
            switch (step.getStepRequired()) {
                case OTP_EXISTING_PRIM_MOB:
                    // Every branch dismisses first, then acts through the current activity rather
                    // than through this fragment.
                    dismiss();
                    isPrimary = true;
                    // The email flow does not send a code here; showSecurityPage on the email
                    // process handles it instead.
                    if(phoneProfile != null)
                        phoneProfile.sendOtpRequest(InternalConstants.PhoneLine.PRIMARY_PHONE);
                    else
                        emailProfile.showSecurityPage(InternalConstants.PhoneLine.PRIMARY_PHONE);
                    break;
                case OTP_EXISTING_ALT_MOB:
                    dismiss();
                    // Without a phone process, this row only dismisses the dialog.
                    isPrimary = false;
                    if(phoneProfile != null) {
                        phoneProfile.sendOtpRequest(InternalConstants.PhoneLine.ALTERNATE_PHONE);
                    }
                    break;
                case DEBIT_CARD_PIN:
                    dismiss();

                    // The settings root is reset unless the current activity is the alerts or
                    // add-phone screen, or the static skip flag is set.
                    if (!(getApplicationInstance().getCurrentActivity() instanceof ProfileActivateAlertsActivity)
                            && !(getApplicationInstance().getCurrentActivity() instanceof AddPhoneActivity)
                            && !skipSettingsUpdate) {
                        getApplicationInstance().getCurrentActivity().fragmentNavigator.setRootFragment(SettingsFragment.newInstance());
                    }

                    Intent intent = new Intent(getApplicationInstance().getCurrentActivity(), DebitCardVerificationActivity.class);
                    intent.putExtra(DebitCardVerificationActivity.class.getSimpleName(), phoneProfile.getTag());
                    // The debit card screen is started through the current activity's navigator
                    // with request code 737.
                    getApplicationInstance().getCurrentActivity().navigator.startActivityForResult(intent, 737);

                    break;
                case CUSTOMER_SERVICE:
                    dismiss();
                    // Email gets one tracked action. Phone is split by country code, compared to
                    // "US" ignoring case, and nothing is tracked when the code is null.
                    if (emailProfile != null)
                        getApplicationInstance().getCurrentActivity().matTracker.trackAction("emailUpdateCustomerService");
                    else
                    if(phoneProfile != null && phoneProfile.getCountryCode() != null){
                        if(phoneProfile.getCountryCode().equalsIgnoreCase("US"))
                            getApplicationInstance().getCurrentActivity().matTracker.trackAction("phoneUpdateCustomerServiceUS");
                        else
                            getApplicationInstance().getCurrentActivity().matTracker.trackAction("phoneUpdateCustomerServiceIntl");
                    }

                    // Pops back first (except on the add-phone screen) so that the contact screen
                    // added at the end sits on the popped stack.
                    if (!(getApplicationInstance().getCurrentActivity() instanceof AddPhoneActivity)){
                        getApplicationInstance().getCurrentActivity().fragmentNavigator.popBackStack();
                    }
                    if(phoneProfile != null){
                        // The reported name combines the operation (modify, delete, create) with
                        // the role. Any role other than "PRIMARY" counts as alternate, so
                        // DELETE_PHONE with any other role reports DeleteAltNumberCustomerService.
                        if(phoneProfile.getOperationType().equals(InternalConstants.PhoneAction.MODIFY_PHONE)){
                            String test = "VALUE OF THE NUMBER TYPE:" + phoneProfile.getPhoneRole();
                            if(phoneProfile.getPhoneRole().equals("PRIMARY"))
                                matTracker.reportOk("EditPrimaryNumberCustomerService");
                            else
                                matTracker.reportOk("EditAltNumberCustomerService");
                        } else
                        if(phoneProfile.getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)){
                            if(phoneProfile.getPhoneRole().equals("PRIMARY"))
                                matTracker.reportOk("DeletePrimaryNumberCustomerService");
                            else
                                matTracker.reportOk("DeleteAltNumberCustomerService");
                        } else
                        if(phoneProfile.getOperationType().equals(InternalConstants.PhoneAction.CREATE_PHONE)){
                            if(phoneProfile.getPhoneRole().equals("PRIMARY"))
                                matTracker.reportOk("AddPrimaryNumberCustomerService");
                            else
                                matTracker.reportOk("AddAltNumberCustomerService");
                        }
                    }

                    if(emailProfile != null){
                        // Email operations are compared to the PhoneAction constants. A
                        // non-primary modify reports Add or Edit depending on
                        // isAddingAlternateEmail, and a delete is reported only for an alternate
                        // email.
                        if(emailProfile.getOperationType().equals(InternalConstants.PhoneAction.MODIFY_PHONE)){
                            if(emailProfile.getEmailType().equals(ProfileEmailProcess.EmailType.PRIMARY_EMAIL))
                                matTracker.reportOk("EditPrimaryEmailCustomerService");
                            else
                            if(emailProfile.isAddingAlternateEmail())
                                matTracker.reportOk("AddAltEmailCustomerService");
                            else
                                matTracker.reportOk("EditAltEmailCustomerService");
                        }
                        else
                        if(emailProfile.getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)){
                            if(emailProfile.getEmailType().equals(ProfileEmailProcess.EmailType.ALTERNATE_EMAIL))
                                matTracker.reportOk("DeleteAltEmailCustomerService");
                        }
                    }

                    getApplicationInstance().getCurrentActivity().fragmentNavigator.addFragment(ContactUsFragment.newInstance());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: full width, height wrapped to content, pinned to the bottom of
        // the screen.
        Window window = getDialog().getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Only read in onActivityCreated, so it must be called before that callback to change the
     * rows.
     */
    public void setSteps(List<AuthenticationStep> steps) {
        this.steps = steps;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * List item adapter to display the available authentication options.
     */
    class AuthenticationAdapter extends ListItemAdapter {

        public AuthenticationAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Always inflates a new row instead of reusing the recycled view. It binds with the phone
         * process first, otherwise the email process, and leaves the row unbound if neither is
         * set. Items that are not steps return the passed view unchanged.
         */
        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            // is there a valid item
            if (item instanceof AuthenticationStep) {

                view = AuthenticationTypeItem.createView(activity, parent);
                if (phoneProfile != null)
                    AuthenticationTypeItem.bindPhoneStep(view, (AuthenticationStep) item, phoneProfile);
                else if (emailProfile != null)
                    AuthenticationTypeItem.bindEmailStep(view, (AuthenticationStep) item, emailProfile, getRepository());
            }
            return view;
        }
    }
}
