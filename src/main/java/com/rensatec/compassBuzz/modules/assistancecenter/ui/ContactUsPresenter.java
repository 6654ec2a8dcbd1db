/*
 * Backs the contact screen where the user can type a phone number. Saving stores the number in
 * preferences and closes the activity, and dismissing just closes it.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;

public class ContactUsPresenter extends BasePresenter {

    PreferencesStore preferencesStore; // set by ContactUsInjector
    /**
     * Shared with CallCenterPresenter, which reads this value when the device reports no phone
     * number.
     */
    private String devicePhoneKey = "inputContactUsDevicePhone";
    private ContactUsView contactUsView;

    public ContactUsPresenter(ActivityComponent component, ContactUsView view) {
        super(component, view);
        this.contactUsView = view;
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        contactUsView.refresh();
    }

    public void saveDevicePhone(String phoneNumber) {
        // Written before finish, so the number is stored even though the screen closes right
        // after.
        preferencesStore.putString(devicePhoneKey, phoneNumber);
        activity.finish();
    }

    public void dismiss() {
        activity.finish();
    }

    public interface ContactUsView extends PresenterView {

    }

}
