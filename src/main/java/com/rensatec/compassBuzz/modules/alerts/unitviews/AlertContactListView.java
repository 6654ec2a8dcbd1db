/*
 * Lists the contacts of one account alert, one AlertContactItemView per contact, and writes the
 * user's choices back to the contacts presenter. The presenter passed in must be an
 * AccountContactAlert, because the constructor calls it through getContactsPresenter without a
 * null check. Views are built once in buildContactViews. Each refresh re-adds them to the
 * container, and save pushes every switch state to the presenter as an add or a remove of a
 * contact code.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.alerts.CompassAlertContact;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AccountContactAlert;

import java.util.ArrayList;

public class AlertContactListView extends BaseAlertView implements AccountContactAlert.AccountContactAlertListener {
    private ArrayList<AlertContactItemView> contactViews;
    /**
     * Becomes true once refresh adds an associated phone contact, and refresh never sets it back
     * to false.
     */
    boolean atLeastOnePhone = false;

    public AlertContactListView(BaseActivity activity, InputUnitSubprocess presenter, int type) {
        super(activity, presenter, type);

        getContactsPresenter().setListener(this);
        getContactsPresenter().setContactListener(this);
        buildContactViews();

    }

    @Override
    public void refresh() {
        super.refresh();

        // The same view objects are added again on every refresh, and adding a view that still has
        // a parent would throw, so the container is emptied first.
        container.removeAllViews();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(0,0,0,0);
        container.setLayoutParams(params);

        for(AlertContactItemView view : contactViews ) {
            // Only the last row hides its imageView1 child, and only when its layout has one.
            if (contactViews.indexOf(view) == contactViews.size()-1 &&
                    view.findViewById(R.id.imageView1) != null) {
                    view.findViewById(R.id.imageView1).setVisibility(GONE);
            }
            updateContactState(view);
            // Phone contacts appear only if the presenter already associates them, while every
            // other type is always listed.
            if (view.getAssociatedAlertContact().type() != null &&
                    view.getAssociatedAlertContact().type() == CompassAlertContact.AlertContactType.alertContactType_PhoneNumber) {
                if (getContactsPresenter().isContactAssociated(view.getAssociatedAlertContact())) {
                    container.addView(view);
                    atLeastOnePhone = true;
                }
            } else {
                container.addView(view);
            }



        }
    }




    @Override
    public void save() {
        // Replaces the base save, so only contact choices are written here. The alert switch state
        // is written back by super.refresh instead.
        for (AlertContactItemView view : contactViews) {
            saveContactState(view);
        }
    }


    public AccountContactAlert getContactsPresenter() {
        if (presenter instanceof AccountContactAlert) {
            return (AccountContactAlert) presenter;
        }

        return null;
    }

    @SuppressLint("InflateParams")
    public void buildContactViews() {
        // The inherited alert switch and image are hidden, so this view shows only the contact
        // rows.
        this.alertSwitch.setVisibility(GONE);
        this.imageView.setVisibility(GONE);

        ArrayList<CompassAlertContact> contacts = getContactsPresenter().getContacts();
        ArrayList<AlertContactItemView> availableContactViews = new ArrayList<>();

        for (CompassAlertContact contact : contacts) {
            AlertContactItemView contactView = new AlertContactItemView(getContext(), contact);
            availableContactViews.add(contactView);
        }

        contactViews = new ArrayList<>(availableContactViews);

        // Fills the container right away, so the list is visible once construction ends.
        refresh();

    }

    public void updateContactState(AlertContactItemView view) {
        CompassAlertContact contact = view.getAssociatedAlertContact();
        // A row is selected exactly when the presenter already associates its contact. For a phone
        // contact without SMS, the switch is hidden instead.
        if(getContactsPresenter().isContactAssociated(contact))  view.setContactSelected(true);
        else  view.setContactSelected(false);
    }


    public void saveContactState(AlertContactItemView view) {
        CompassAlertContact contact = view.getAssociatedAlertContact();
        AccountContactAlert presenter = getContactsPresenter();
        // A checked switch adds the contact's code and an unchecked one removes it, including rows
        // whose switch is hidden.
        if(view.isSwitchChecked()) presenter.addContactCode(contact);
        else presenter.removeContactCode(contact);

    }

    public boolean getAtLeastOnePhoneEnabled() {
        return atLeastOnePhone;
    }
}
