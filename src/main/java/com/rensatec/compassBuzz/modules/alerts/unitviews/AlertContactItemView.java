/*
 * Shows one alert contact as a row with its formatted delivery text and a selection switch, or a
 * static text instead of the switch when the contact is a phone number without SMS. The
 * constructor inflates the row and then gives the switch an id based on the contact's type and
 * number. After that, a list view sets the row's state through setContactSelected and reads the
 * user's choice back with isSwitchChecked.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.alerts.CompassAlertContact;
import com.rensatec.compassBuzz.model.alerts.CompassAlertPhoneNumberContact;

public class AlertContactItemView extends LinearLayout {

    protected TextView contactText;
    protected Switch selectionSwitch;
    protected TextView disabledText;

    private CompassAlertContact alertContact;
    private Context context;



    public AlertContactItemView(Context context, CompassAlertContact contact) {
        super(context);
        // Both fields must be set before initViews and assignSwitchId run, because both methods
        // read them.
        this.context = context;
        this.alertContact = contact;
        initViews();
        assignSwitchId();
    }

    /**
     * True for every contact that is not a phone-number contact. A phone-number contact qualifies
     * only when its isSmsEnabled is true. Example: an email contact gives true, and a phone
     * contact with SMS off gives false.
     */
    public boolean canReceiveSms() {
      return !(alertContact instanceof CompassAlertPhoneNumberContact) ||
              ((CompassAlertPhoneNumberContact) alertContact).isSmsEnabled();
    }

    @SuppressLint("InflateParams")
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.inputview_alert_contact, this);

        contactText = findViewById(R.id.contactTextView);
        selectionSwitch = findViewById(R.id.contactSelectionStatusSwitch);
        disabledText = findViewById(R.id.staticTextView);

        contactText.setText(StringUtils.formatPhoneNumber(alertContact.getDeliveryInformation()));
        // Rows start unselected, and setContactSelected sets the real state later.
        selectionSwitch.setChecked(false);
    }


    public boolean isSwitchChecked() {
        return selectionSwitch.isChecked();
    }


    public void assignSwitchId() {
        // Contact types with no case here keep the switch id that comes from the layout.
        switch (alertContact.type()) {
            case alertContactType_PushNotification:
                this.selectionSwitch.setId(R.id.pushNotificationsSwitch);
                break;
            case alertContactType_EMail:
                // Contact number "1" gets emailSwitch and any other number gets
                // alternateEmailSwitch. Phone contacts split the same way on "3".
                if (alertContact.getContactNumber().equals("1")) this.selectionSwitch.setId(R.id.emailSwitch);
                else this.selectionSwitch.setId(R.id.alternateEmailSwitch);
                break;
            case alertContactType_PhoneNumber:
                if (alertContact.getContactNumber().equals("3")) this.selectionSwitch.setId(R.id.phoneNumberSwitch);
                else this.selectionSwitch.setId(R.id.alternatePhoneNumberSwitch);
                break;
        }
    }

    public CompassAlertContact getAssociatedAlertContact() {
        return alertContact;
    }

    public void setContactSelected(boolean selected) {
        if(canReceiveSms()) {
            selectionSwitch.setVisibility(VISIBLE);
            disabledText.setVisibility(GONE);

            boolean isChecked = selectionSwitch.isChecked();

            // The switch is written only when the wanted state differs from the current one.
            // Example: selected true on an unchecked switch.
            if ((selected && !isChecked) || (!selected && isChecked)) {
                selectionSwitch.setChecked(selected);
            }
        } else {
            // The switch is hidden but keeps its last checked state, so isSwitchChecked still
            // reports that value, which is false unless it was set earlier.
            selectionSwitch.setVisibility(GONE);
            disabledText.setVisibility(VISIBLE);
        }
    }

}
