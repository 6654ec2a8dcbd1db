package com.rensatec.compassBuzz;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import bankserver.BankServer;

/** A test class's stand-in of the bank: started before the class's tests (before the Application exists), stopped after. */
public abstract class BankTestBase {
    protected static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }
}
