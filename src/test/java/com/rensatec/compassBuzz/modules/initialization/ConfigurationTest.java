package com.rensatec.compassBuzz.modules.initialization;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The app's configuration comes from the bank at the start and is kept on the device; a start without a network reads the kept copy. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest extends BankTestBase {
    @Test
    public void theConfigurationIsKeptAndAStartOfflineReadsIt() throws Exception {
        String notice = "Online banking will be unavailable tonight from 11 PM to 1 AM.";
        // The notice is a marker that must survive into the file kept on the device.
        bank.signOn.warning = notice;
        launch();
        waitFor(notice);
        File kept = new File(app().getFilesDir(), "CompassConfigurationOperationData.json");
        // The file is written after the notice shows, so the test waits for it before reading.
        waitFor(kept::exists);
        assertTrue(new String(Files.readAllBytes(kept.toPath())).contains(notice));

        // With the warning gone at the bank, a notice on the next launch can only come from the
        // kept file.
        bank.signOn.warning = null; // the bank's configuration changes, but the device has no network now
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device reports no network.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        waitFor(notice);
    }
}
