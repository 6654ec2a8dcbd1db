package com.rensatec.compassBuzz.modules.transfers;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The jobs of payments and transfers, through the screens as the customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest {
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
    public void transfersTabListsTheTransferJobs() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        waitFor("Make a transfer or payment");
        assertTrue(texts().toString(), shows("Transfer activity") && shows("Manage accounts"));
    }
}
