package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.widget.CheckBox;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;

/**
 * Notification step of a recurring bill payment: the channels (email, push, text message) on
 * which the user is told about each payment. It also describes the chosen channels for the
 * review screens.
 */
public class BillPaymentNotificationSelectionInputView extends InputUnitView implements NotificationProcess.NotificationDescriptionProvider {

    private CheckBox emailCheckBox;
    private CheckBox pushCheckBox;
    private CheckBox smsCheckBox;

    private NotificationProcess presenter;

    public BillPaymentNotificationSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        this.presenter = (NotificationProcess) presenter;
        // Registered before the check boxes exist. The description reads them, so it is only valid
        // once the constructor has returned.
        this.presenter.setDescriptionProvider(this);
        setOrientation(VERTICAL);
        setupViews();
    }

    private void setupViews() {
        // Each box gets its saved state before its listener is attached, so restoring it does not
        // call the setter back.
        emailCheckBox = addChannel(R.string.EMAIL, presenter.isNotifyByEmail());
        emailCheckBox.setOnCheckedChangeListener((button, checked) -> presenter.setNotifyByEmail(checked));
        pushCheckBox = addChannel(R.string.ALERTS_PUSH_NOTIFICATIONS, presenter.isNotifyByPush());
        pushCheckBox.setOnCheckedChangeListener((button, checked) -> presenter.setNotifyByPush(checked));
        smsCheckBox = addChannel(R.string.SMS, presenter.isNotifyBySms());
        smsCheckBox.setOnCheckedChangeListener((button, checked) -> presenter.setNotifyBySms(checked));
    }

    private CheckBox addChannel(int labelResId, boolean checked) {
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(getStringResource(labelResId));
        checkBox.setChecked(checked);
        addView(checkBox);
        return checkBox;
    }

    /**
     * The checked channels' labels, comma separated, in the order they are shown.
     */
    @Override
    public String getNotificationDescriptions() {
        StringBuilder description = new StringBuilder();
        // Fixed order email, push, SMS. With the first and third checked this gives "A, C" of
        // their labels; with none checked, an empty string.
        for (CheckBox checkBox : new CheckBox[]{emailCheckBox, pushCheckBox, smsCheckBox}) {
            if (checkBox.isChecked()) {
                if (description.length() > 0) {
                    description.append(", ");
                }
                description.append(checkBox.getText());
            }
        }
        return description.toString();
    }
}
