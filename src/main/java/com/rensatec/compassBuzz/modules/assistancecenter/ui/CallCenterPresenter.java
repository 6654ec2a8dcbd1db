/*
 * Lets the user pick an assistance phone and call it, authorizing the call with the bank first
 * when possible. The selector dialog reports the choice through onPhoneSelected.
 * onCallCenterSelected then either starts a call authorization through ContactUsProcess or shows
 * the call dialog directly, and onCallAuthenticated prompts the call once authorization succeeds.
 * selectedPhone is the shared state all these steps read. finishWithResult decides how the hosting
 * flow ends, based on the activity type.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.ContactUsProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.selectors.CallCenterSelectorFragment;
import com.rensatec.compassBuzz.modules.settings.AddPhoneActivity;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticActivity;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorActivity;

import java.util.ArrayList;

public class CallCenterPresenter extends BasePresenter implements CallCenterSelectorFragment.PhoneSelectionListener, ContactUsProcess.CallAuthListener {

    PreferencesStore preferencesStore; // injected
    CallHelper phoneActions; // injected
    /**
     * Same key that ContactUsPresenter.saveDevicePhone writes, so a number saved there is the
     * fallback used here.
     */
    private String devicePhoneKey = "inputContactUsDevicePhone";
    private CallCenterView callCenterView;
    /**
     * Must be set by onPhoneSelected or setSelectedPhone before onCallCenterSelected or
     * onCallAuthenticated runs, since both dereference it.
     */
    private AssistancePhone selectedPhone = null;

    public CallCenterPresenter(ActivityComponent component, CallCenterView view) {
        super(component, view);
        this.callCenterView = view;
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        callCenterView.refresh();
    }

    public void onCallCenterSelected() {
        // Remembers the chosen department code before any call path is taken.
        preferencesStore.putString("callCenterSelected", selectedPhone.getDepartmentCode());

        // Authorization needs a session and a ready SIM. Otherwise the user just gets the plain
        // call dialog.
        if (sessionManager.isLoggedIn() && phoneActions.isSimReady()) {
            callCenterView.refresh();
            // A fresh process is created per selection, with this presenter as its listener, so
            // the result comes back through onCallAuthenticated.
            ContactUsProcess presenter = new ContactUsProcess();
            presenter.onResume2();
            presenter.setCallAuthListener(this);
            String phoneNumber = phoneActions.getPhoneNumber();

            // fall back to the phone number the user typed in when the device does not expose one
            if (StringUtils.isEmpty(phoneNumber)) {
                // For example, the device exposes no number but the user saved one on the contact
                // screen, so that saved number is sent with the department code. With neither, the
                // call is offered without authorization.
                String deviceNumber = preferencesStore.getStringOrDefault(devicePhoneKey, "");
                if (!StringUtils.isEmpty(deviceNumber)) {
                    presenter.requestCallAuth(deviceNumber, selectedPhone.getDepartmentCode());
                } else {
                    phoneActions.showCallDialog(selectedPhone.getPhoneNumber());
                }
            } else {
                presenter.requestCallAuth(phoneNumber, selectedPhone.getDepartmentCode());
            }
        } else {
            phoneActions.showCallDialog(selectedPhone.getPhoneNumber());
        }
    }

    public void finishWithResult() {
        // Four activity types reset the fragment stack. RequestNewCardActivity sets result code 1
        // and finishes the flow, and any other activity is left untouched.
        if (activity instanceof AddPhoneActivity || activity instanceof CardLostStolenActivity || activity instanceof PopMoneySelectorActivity || activity instanceof MakeDomesticActivity) {
            fragmentNavigator.reset();
        } else if (activity instanceof RequestNewCardActivity) {
            activity.setResult(1);
            navigator.finishFlow(null);
        }
    }

    public void showCallCenterSelector(ArrayList<AssistancePhone> assistancePhones) {
        try {
            CallCenterSelectorFragment callCenterSelectorFragment = CallCenterSelectorFragment.newInstance();
            callCenterSelectorFragment.setPhoneListener(CallCenterPresenter.this);
            callCenterSelectorFragment.setPhones(assistancePhones);
            // Any exception while creating or showing the dialog is caught here, so no selector
            // appears and nothing else is reported.
            callCenterSelectorFragment.show(activity.getSupportFragmentManager(), callCenterSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    public void onCallCenterFailed() {
        callCenterView.showCallCenterError();
    }

    @Override
    public void onPhoneSelected(AssistancePhone selectedPhone) {
        this.selectedPhone = selectedPhone;
        callCenterView.showSelectedPhone(selectedPhone);
    }


    public void setSelectedPhone(AssistancePhone selectedPhone) {
        this.selectedPhone = selectedPhone;
    }

    @Override
    public void onCallAuthenticated() {
        phoneActions.promptCall(selectedPhone.getPhoneNumber());
    }

    public void onSelectorDismissed() {
        callCenterView.refresh();
    }

    public interface CallCenterView extends PresenterView {

        void showSelectedPhone(AssistancePhone phone);

        void showCallCenterError();

    }

}
