package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.firebase.iid.FirebaseInstanceId;
import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Push notifications turned on from Settings: RegistrationIntentService gets the push service's token and the device
 * is registered with the bank with it; turned off, the bank drops the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends BankTestBase {
    @Test
    public void theSwitchRegistersTheDeviceWithItsPushToken() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        CompoundButton notifications = (CompoundButton) view("notificationSwitch");
        // The switch starts off in a fresh session; if it started on, the first click would
        // unregister instead.
        assertEquals(false, notifications.isChecked());
        click("notificationSwitch");
        // Registration finishes in the background, so the test polls the bank's device list rather
        // than checking right after the click.
        waitFor(() -> !bank.help.push.devices.isEmpty());
        Map<String, Object> device = bank.help.push.devices.values().iterator().next();
        assertEquals("ACTIVE", device.get("status"));
        // The device must reach the bank with the same token FirebaseInstanceId hands out in this
        // run.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), device.get("pushToken"));
        assertTrue(notifications.isChecked());

        click("notificationSwitch");
        // Turning pushes off asks first; without Yes the device stays ACTIVE.
        tap("Yes");
        // Polls the map fetched above, so this passes only if the bank changes that entry in
        // place.
        waitFor(() -> "INACTIVE".equals(device.get("status")));
        assertEquals(false, notifications.isChecked());
    }
}
