/*
 * Holds which notification channels (email, push, SMS) the user picked for a bill payment and
 * requires at least one of them, while a NotificationDescriptionProvider supplies description text
 * on demand.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class NotificationProcess extends InputUnitSubprocess {

    private boolean notifyByEmail;
    private boolean notifyByPush;
    private boolean notifyBySms;
    private String notificationsDescription;

    private String notificationsMessage;

    public enum NotificationField {
        NOTIFICATIONS(0);

        public int i;

        NotificationField(int i) {
            this.i = i;
        }
    }

    public interface NotificationDescriptionProvider {
        String getNotificationDescriptions();
    }

    private NotificationDescriptionProvider descriptionProvider;

    public NotificationProcess(String nextStep, boolean optional, OtpProcess otpProcess, String notificationsMessage) {
        super(nextStep, optional, otpProcess);

        this.notificationsMessage = notificationsMessage;
    }

    @Override
    public boolean isValid() {
        description="";
        boolean valid = true;

        // Fails when all three channels are off and marks the NOTIFICATIONS entry. The configured
        // message is used only if it is non-empty; otherwise the description stays empty.
        if (!notifyByEmail && !notifyByPush && !notifyBySms) {
            if(!StringUtils.isEmpty(notificationsMessage)) {
                description=notificationsMessage;
            }
            addEntry(NotificationField.NOTIFICATIONS.i);
            valid = false;
        }

        // notifyChanged is called only when validation passes.
        if (valid) {
            notifyChanged();
        }
        return valid;
    }

    @Override
    protected void notifyChanged() {
    }

    @Override
    public String getSummary() {
        return notificationsDescription;
    }

    public boolean isNotifyByEmail() {
        return notifyByEmail;
    }

    public boolean isNotifyByPush() {
        return notifyByPush;
    }

    public String getNotificationDescription(){
        // A provider must be set first, since it is called without a null check.
        return descriptionProvider.getNotificationDescriptions();
    }

    public boolean isNotifyBySms() {
        return notifyBySms;
    }

    public void setNotifyByEmail(boolean right) {
        notifyByEmail = right;
    }

    public void setDescriptionProvider(NotificationDescriptionProvider descriptionProvider) {
        this.descriptionProvider = descriptionProvider;
    }

    public void setNotifyByPush(boolean left) {
        notifyByPush = left;
    }

    public void setNotifyBySms(boolean middle) {
        notifyBySms = middle;
    }
}
