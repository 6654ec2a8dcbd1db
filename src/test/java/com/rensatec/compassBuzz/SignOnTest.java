package com.rensatec.compassBuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/**
 * The sign-on job against the bank server's stand-in, through the app's own LoginProcess as the sign-on screens
 * drive it: validate (a new device gets the security question), the answer, sign-on with the password, then the
 * dashboard chain that loads the accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest {
    private static BankServer bank;
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBank() throws Exception {
        bank = new BankServer(0);
        bank.start();
        AppConfig.serverUrl = bank.url();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void signsOnWithTheAnswerAndThePasswordAndLoadsTheAccounts() throws Exception {
        BuzzApplication app = (BuzzApplication) RuntimeEnvironment.getApplication();
        assertEquals(PublicAreaActivity.class, Start.boot(app).getClass());

        LoginProcess login = new LoginProcess();
        login.onResume2();
        login.setListener((LoginProcess.LoginProcessListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginProcess.LoginProcessListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        login.setUsername(BankServer.NICKNAME);
        login.startValidateOperation();
        await("showChallenge");

        login.setPassword(BankServer.ANSWER);
        login.continueWithChallenge();
        await("showSignOn");

        login.setPin(BankServer.PASSWORD);
        login.startSignOnOperation();
        // The sign-on succeeded when the dashboard chain has stored the accounts of the baseload.
        await("the dashboard's accounts", () -> app.getBootstrapper().getCompassAccounts() != null);

        assertEquals(5, app.getBootstrapper().getCompassAccounts().size());
    }

    private void await(String callback) throws InterruptedException {
        await(callback, () -> events.contains(callback));
    }

    /** Runs the main looper until the condition holds. */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("waited for " + what + ", the listener heard " + events, condition.getAsBoolean());
    }
}
