package com.cybenor.blocks.permissions;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A runtime permission through the screens: adding an attachment to a secure message asks for storage through the
 * permission host (MOKPermissionsActivity); denied, the app offers its settings page; allowed, the choice of attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest extends BankTestBase {
    @Test
    public void deniedOffersTheSettingsAllowedGoesOn() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("secureMessageButton");
        click("createNewMessageButton");
        click("addAttachmentButton");
        // Asking for storage moves the app to the permission host activity.
        assertTrue(front() instanceof MOKPermissionsActivity);
        answerPermission(false);
        waitFor("Permissions message Permission storage");
        tap("Yes");
        // The last intent sent to another app is the settings page the dialog opened.
        Intent settings = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's own package, so its details page opens.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        click("addAttachmentButton");
        // After the denial, the second tap asks again; this time it is allowed and the attachment
        // choice appears.
        answerPermission(true);
        waitFor("Attach photo");
        assertTrue(texts().toString(), shows("Attach voice memo"));
    }
}
