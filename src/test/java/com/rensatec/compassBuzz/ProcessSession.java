package com.rensatec.compassBuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** TEMPORARY (removed when the last job test goes through the screens): the old process-driving helpers.
 * What the tests of the jobs share: the bank server's stand-in, signing on as the customer, waiting for the app's
 * answers, and reading what the app holds and shows.
 */
public final class ProcessSession {

    /** Starts the stand-in and points the app at it; call it before the Application exists (@BeforeClass). */
    public static BankServer startBank() throws Exception {
        BankServer bank = new BankServer(0);
        bank.start();
        AppConfig.serverUrl = bank.url();
        return bank;
    }

    public static BuzzApplication app() {
        return (BuzzApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the app and signs on as the stand-in's customer the way SignOnTest does (the sign-on screens' LoginProcess:
     * username, security question, password), then lets the dashboard chain finish loading the accounts.
     */
    public static Activity signOn() throws Exception {
        return signOn(BankServer.PASSWORD);
    }

    public static Activity signOn(String password) throws Exception {
        Activity screen = Start.boot(app());
        List<String> heard = new ArrayList<>();
        LoginProcess login = new LoginProcess();
        login.onResume2();
        login.setListener(recorder(LoginProcess.LoginProcessListener.class, heard));
        login.setUsername(BankServer.NICKNAME);
        login.startValidateOperation();
        await(() -> heard.contains("showChallenge"));
        login.setPassword(BankServer.ANSWER);
        login.continueWithChallenge();
        await(() -> heard.contains("showSignOn"));
        login.setPin(password);
        login.startSignOnOperation();
        await(() -> app().getAccountsManager().getAccountList() != null);
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 1500) {   // the rest of the chain finishes first
            idle();
            if (!app().getHttpClient().getLocalMode()) quiet = System.currentTimeMillis();
        }
        return screen;
    }

    private static List<View> views(View view) {
        List<View> all = new ArrayList<>(Arrays.asList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The texts the activity's views hold. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run (its requests, replies and timers) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A listener that records each call as "method arg ...". */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) call.append(' ').append(arg);
            calls.add(call.toString());
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** The account as the app holds it (what the dashboard shows). */
    public static CompassAccount account(String key) {
        return app().getAccountsManager().getAccountList().getAccountForAccountNumber(key);
    }

    /** An account's transactions as its detail screen loads them (AccountListProcess.selectAccount). */
    public static List<CompassAccountTransaction> transactions(String key) {
        List<String> calls = new ArrayList<>();
        AccountListProcess process = new AccountListProcess();
        process.onResume2();
        process.setDetailView(recorder(AccountListProcess.DetailView.class, calls));
        process.selectAccount(account(key), false);
        await(() -> !calls.isEmpty());
        assertEquals("[setRefreshing false]", calls.toString());
        return process.getDebitCardTransactions();
    }
}
