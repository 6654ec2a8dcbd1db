package com.rensatec.compassBuzz.modules.finger_print;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Switch;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Fingerprint sign-on: turned on in settings, it signs on from the sign-on screen with the sensor (Robolectric's
 * fingerprint manager and biometric prompt stand in for it); turned off, the bank revokes its token.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest extends BankTestBase {
    /** The device has a sensor with an enrolled finger. */
    private static void sensor() {
        // The feature flag and the manager's state are set together, before signOn, in each test
        // that clicks the switch.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
    }

    @Test
    public void turnedOnInSettingsTheFingerSignsOn() throws Exception {
        sensor();
        signOn();
        drawer("nbSettingsButton");
        click("fingerPrintSwitch");
        // The bank holds the token once the switch is on. Logging out before that would end the
        // session first.
        waitFor(() -> bank.signOn.quickView.token("TOUCHID") != null);
        drawer("nbLogoutButton");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));

        drawer("sbSignOutCell"); // sign in
        click("fingerPrintLayout");
        // The prompt must be showing before it is answered. Authenticating earlier would have no
        // session to succeed.
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); // the enrolled finger on the sensor
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
    }

    @Test
    public void turnedOffInSettingsTheBankRevokesItsToken() throws Exception {
        sensor();
        signOn();
        drawer("nbSettingsButton");
        click("fingerPrintSwitch");
        waitFor(() -> bank.signOn.quickView.token("TOUCHID") != null);
        // Leaving and reopening settings makes the switch read the saved state, not the state the
        // click left on it.
        back(); // to the accounts
        drawer("nbSettingsButton"); // the settings again show it on
        waitFor(() -> ((Switch) find("fingerPrintSwitch")).isChecked());
        click("fingerPrintSwitch");
        // Turning it off must remove the token at the bank, not just untick the switch.
        waitFor(() -> bank.signOn.quickView.token("TOUCHID") == null);
    }
}
