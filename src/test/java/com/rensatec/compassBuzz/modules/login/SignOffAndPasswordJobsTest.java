package com.rensatec.compassBuzz.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;
import com.rensatec.compassBuzz.modules.login.process.SignOffProcess;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

/** Sign off, and the password jobs: change it in settings, or have a temporary one sent when it is forgotten. */
@RunWith(RobolectricTestRunner.class)
public class SignOffAndPasswordJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = ProcessSession.startBank();
    }

    /** Each job starts from the bank's first state (a changed password stays with its bank). */
    @After
    public void restartBank() throws Exception {
        bank.stop();
        bank = ProcessSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void signOffEndsTheBankSessionSoTheNextCallSignsTheAppOut() throws Exception {
        ProcessSession.signOn();
        List<String> heard = new ArrayList<>();
        ProcessSession.app().getServices().getNotificationCenter().registerListener(
                "com.rensatec.SignOffFinishedNotification", ProcessSession.recorder(NotificationCenter.NotificationListener.class, heard));
        SignOffProcess signOff = new SignOffProcess();
        signOff.onResume2();
        signOff.startSignOffOperation();
        ProcessSession.await(() -> !heard.isEmpty());
        // a sign-off the bank refused (403) would have signed out as an expired session already
        assertNotNull(ProcessSession.app().getAccountsManager().getAccountList());

        DashboardProcess refresh = new DashboardProcess();
        refresh.onResume2();
        refresh.setCallback(ProcessSession.recorder(DashboardProcess.DashboardCallback.class, new ArrayList<>()));
        refresh.loadAccountList();
        ProcessSession.await(() -> ProcessSession.app().getAccountsManager().getAccountList() == null); // logged out
    }

    @Test
    public void changedPasswordIsTheOneTheBankSignsOnWith() throws Exception {
        Activity screen = ProcessSession.signOn();
        changePassword(BankServer.PASSWORD, "Tr4velBike");
        ProcessSession.await(screen::isFinishing);

        ProcessSession.app().getSessionManager().logout();
        ProcessSession.signOn("Tr4velBike");
        assertEquals(5, ProcessSession.app().getAccountsManager().getAccountList().getAccountsList().size());
    }

    @Test
    public void wrongCurrentPasswordIsRefusedWithTheBanksReasonAndTheScreenStays() throws Exception {
        Activity screen = ProcessSession.signOn();
        changePassword("Wr0ngPass1", "Tr4velBike");
        ProcessSession.await(() -> ProcessSession.texts(screen).contains("The current password is not valid."));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordGetsATemporaryOneSentAfterTheTaxIdAndTheAnswer() throws Exception {
        List<String> heard = new ArrayList<>();
        ForgotPasswordProcess forgot = new ForgotPasswordProcess(); // as ForgotPasswordActivity opens it
        forgot.setUsername(BankServer.NICKNAME);
        forgot.onResume2();
        forgot.setNavigator(ProcessSession.recorder(ForgotPasswordProcess.ForgotPasswordNavigator.class, heard));
        for (InputUnitSubprocess field : forgot.buildItems()) { // the screen's input views
            ((BaseInputField) field).setListener(ProcessSession.recorder(BaseInputField.InputFieldListener.class, new ArrayList<>()));
        }
        forgot.getIdentificationField().setValue(BankServer.TAX_ID);
        forgot.checkAllValid();
        ProcessSession.await(() -> forgot.getSecurityQuestion() != null);
        forgot.getSecurityQuestionField().setValue(BankServer.ANSWER);
        forgot.checkAllValid();
        ProcessSession.await(() -> heard.contains("showTemporaryPasswordSent"));
    }

    /** The change password screen opened from settings: the current password, the new one twice, submit. */
    private static void changePassword(String current, String next) {
        ChangePasswordController change = new ChangePasswordController();
        change.onResume2();
        ProcessSession.app().getSessionManager().setPasswordChangeFromSettings(true);
        change.setPreviousPassword(current);
        change.setNewPassword(next);
        change.setNewPasswordEcho(next);
        change.validateAndSubmit();
    }
}
