package com.rensatec.compassBuzz.modules.settings;

import static com.rensatec.compassBuzz.BankSession.*;

import com.rensatec.compassBuzz.BankSession;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Profile and security settings through the screens: the drawer's Settings and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void openSettings() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        waitFor("100 Main Street");
    }

    @Test
    public void settingsShowTheProfile() throws Exception {
        openSettings();
        assertTrue(texts().toString(), shows("***-***-0100") && shows("Springfield, AL 35203") && shows("Demo Customer"));
    }
}
