package com.rensatec.compassBuzz.modules.alerts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AlertGroup;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Account alerts: the account list, an account's alerts, saving them (AlertListFragment, AlertDetailsFragment). */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {
    private static final int FRAUD_PREVENTION = 20;
    private static BankServer bank;
    private final boolean[] saved = {false};

    @BeforeClass
    public static void startBank() throws Exception {
        bank = ProcessSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Before
    public void signOn() throws Exception {
        ProcessSession.signOn();
    }

    /** Opens the alerts of the first checking/savings account, as the account list screen does. */
    private AlertsManagementSbaProcess openAlerts() {
        AlertsManagementSbaProcess alerts = new AlertsManagementSbaProcess();
        alerts.onResume2();
        boolean[] ready = {false, false};
        alerts.setLoadListener(new AlertsManagementSbaProcess.AlertsLoadListener() {
            public void onAccountListReady() { ready[0] = true; }
            public void onAlertDetailsReady() { ready[1] = true; }
        });
        alerts.setProcessCallbacks(new AlertsManagementSbaProcess.AlertsProcessCallbacks() {
            public void onAlertsSaved() { saved[0] = true; }
            public void onNoContactsConfigured() { }
            public void onPushPermissionRequired() { }
            public void onPushPermissionDenied() { }
        });
        alerts.onAlertDetailsRequested();
        ProcessSession.await(() -> ready[0]);
        alerts.setSelectedAccount(alerts.getAccountsByType(CompassAccountType.CHECKING, CompassAccountType.SAVINGS,
                CompassAccountType.MONEY_MARKET).get(0));
        ProcessSession.await(() -> ready[1]);
        return alerts;
    }

    private static BaseAlert editor(AlertsManagementSbaProcess alerts, int code) {
        for (AlertGroup group : alerts.getAlertGroups()) {
            for (BaseAlert alert : group.getAlerts()) {
                if (alert.getAlertCode() == code) return alert;
            }
        }
        throw new AssertionError("no alert " + code);
    }

    @Test
    public void anAlertTurnedOnStaysOn() {
        AlertsManagementSbaProcess alerts = openAlerts();
        BaseAlert fraud = editor(alerts, FRAUD_PREVENTION);
        assertFalse(fraud.isEnabled());
        fraud.setEnabled(true);
        assertTrue(alerts.hasPendingAlertChanges());
        alerts.confirmAndSaveAlerts();
        ProcessSession.await(() -> saved[0]);

        assertTrue(editor(openAlerts(), FRAUD_PREVENTION).isEnabled());
    }

    @Test
    public void alertsAllOffAreNotSent() {
        AlertsManagementSbaProcess alerts = openAlerts();
        for (AlertGroup group : alerts.getAlertGroups()) {
            for (BaseAlert alert : group.getAlerts()) alert.setEnabled(false);
        }
        alerts.confirmAndSaveAlerts();
        assertTrue("no request in flight", ProcessSession.app().getHttpClient().getLocalMode());
        assertFalse(saved[0]);
    }
}
