package com.rensatec.compassBuzz;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The sign-on job through the screens: username and password, the security question, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void signsOnWithTheAnswerAndThePasswordAndShowsTheAccounts() throws Exception {
        signOn();
        assertEquals("MainActivity", front().getClass().getSimpleName());
        waitFor("Checking");
        assertTrue(texts().toString(), shows("Savings") && shows("$4,217.60"));
    }
}
