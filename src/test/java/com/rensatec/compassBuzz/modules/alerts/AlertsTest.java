/*
 * Robolectric tests of account alerts. One test drives the Alerts screens from the side menu and
 * reads the results from the fake bank's alert store. Two others build an editor and its input
 * view directly, to reach cases that no screen reaches. The screen test must keep its steps in
 * order, because each assertion reads the state that the previous save left in bank.alerts.
 */
package com.rensatec.compassBuzz.modules.alerts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.model.alerts.ListAlert;
import com.rensatec.compassBuzz.model.alerts.LowerAndUpperThresholdAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlertVariant;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.LowerUpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.alerts.unitviews.ListCreditCardAlertInputView;
import com.rensatec.compassBuzz.modules.alerts.unitviews.LowerAndUpperThresholdCreditCardAlertInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Account alerts through the screens: the drawer's Alerts, an account, its alerts turned on and off with a threshold. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends BankTestBase {
    /**
     * Returns the CHK account's alert stored under id 30, the one the assertions tie to the
     * deposit-confirmation switch. The store is read again on each call, so every assertion sees
     * the latest save.
     */
    private static Map<String, Object> confirmation() {
        return bank.alerts.of("CHK").get("30");
    }

    @Test
    public void anAlertTurnedOnWithAThresholdAndOffAgain() throws Exception {
        signOn();
        drawer("nbAlertsButton");
        tap("Checking x1234");
        waitFor("Alerts deposit confirmation");
        click("depositConfirmationSwitch");
        // With the switch on, an empty amount must be refused. The save shows an error and the
        // stored alert stays disabled.
        type("depositAmtExceedsEditText", "");
        click("messageIcon");
        waitFor("Alerts alert cannot be empty error");
        assertEquals(false, confirmation().get("enabled"));

        type("depositAmtExceedsEditText", "250");
        click("messageIcon");
        waitFor("Your alerts were updated.");
        assertEquals(true, confirmation().get("enabled"));
        // The value is stored as a string, so it is parsed before comparing: the typed 250 must
        // come back as 250.0, within 0.001.
        assertEquals(250.0, Double.parseDouble((String) confirmation().get("value")), 0.001);

        tap("Checking x1234");
        waitFor("Alerts deposit confirmation");
        // The switch goes off here while sensitive activity goes on in the same save. One
        // submission must therefore carry both changes: alert 30 ends disabled and alert 47 ends
        // enabled.
        click("depositConfirmationSwitch");
        click("sensitiveActivitySwitch");
        click("messageIcon");
        // This time the sign that the save has finished is MainActivity coming to the front, so
        // the store is read only after that.
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        assertEquals(false, confirmation().get("enabled"));
        assertEquals(true, bank.alerts.of("CHK").get("47").get("enabled"));
    }

    @Test
    public void aLowerAndUpperAlertOnWithNeitherAmountSaysOneIsNeeded() throws Exception {
        signOn();
        // a direct call: no alert group builds this editor
        LowerUpperThresholdEditor editor = new LowerUpperThresholdEditor("Card balance",
                new LowerAndUpperThresholdAlert("1", "1", true, new HashMap<>(), new HashMap<>()), new AlertsManagementSbaProcess(),
                "Or exceeds", "Falls below", "Enter an amount", "Too low", "Too high", "Too low", "Too high", "Out of order");
        editor.setChangeListener(alert -> { });
        // Building the input view against an editor with no amounts leaves it invalid. Its
        // description must then be "Enter an amount", the fifth text passed to the editor.
        new LowerAndUpperThresholdCreditCardAlertInputView((BaseActivity) front(), editor);
        assertFalse(editor.isValid());
        assertEquals("Enter an amount", editor.description);
    }

    @Test
    public void aPaymentReminderOffWithNoOptionsIsSavedWithNoneChosen() throws Exception {
        signOn();
        // a direct call: no alert editor asks a list view to save (their isValid calls no onValidate)
        ListOptionAlertVariant reminder = new ListOptionAlertVariant("Payment reminder",
                new ListAlert("65", "65", false, new HashMap<>(), new HashMap<>(), null), new AlertsManagementSbaProcess(),
                "Remind me %s", "Choose a day");
        reminder.setChangeListener(alert -> { });
        // The alert is built turned off and with no options, so the save has nothing to choose
        // from. The selected option must stay null, and the save must not fail.
        new ListCreditCardAlertInputView((BaseActivity) front(), reminder, 65).save();
        assertNull(reminder.getSelectedOption());
    }
}
