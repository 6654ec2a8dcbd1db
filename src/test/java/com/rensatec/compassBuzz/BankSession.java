package com.rensatec.compassBuzz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.cybenor.blocks.permissions.PermissionFacade;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/**
 * What the tests of the jobs share: the bank server's stand-in, and a user's hands on the app as a device runs it.
 * The app opens from its launcher; each activity it starts comes to the front (the one behind pauses and stops), a
 * finishing one goes and hands its result to the one below, and each service it starts runs, as the system does.
 * Views are found by their id's name among the shown ones (dialogs first), typed into, tapped and read.
 */
public final class BankSession {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intents the app handed to other apps (a browser, the dialer, a wallet app), in order. */
    public static final List<Intent> toOtherApps = new ArrayList<>();
    /** The activities started for a result, which they hand back when they finish. */
    private static final java.util.Set<Activity> startedForResult = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    static {
        // A spinner tells its listener of a selection as a device's does: after layout, and only when it changes.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private BankSession() {
    }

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

    /** Opens the app from the launcher's intent and waits for the sign-on form. */
    public static Activity launch() throws Exception {
        stack.clear();
        toOtherApps.clear();
        newProcess();
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        waitFor(() -> find("submitButton") != null);
        return front();
    }

    /**
     * Each test's Application is a new process's on a device, but the JVM keeps the statics that an earlier test's
     * Application set: the permission singletons, which keep their first context, start anew with this one, and
     * the file provider's roots, which lie in each test's own data folder, are read again, and no deep link that an
     * earlier test opened is still held.
     */
    private static void newProcess() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        for (Class<?> type : new Class<?>[] {PermissionManager.class, PermissionFacade.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || field.getName().equals("handler")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        PermissionManager.init(app());
        for (java.lang.reflect.Field field : com.rensatec.compassBuzz.deeplink.DeepLinkHandler.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    /** Opens an activity of the app as another app does (a wallet app, which the activity sees as its caller). */
    public static Activity openFrom(String callingPackage, Intent intent) throws Exception {
        stack.clear();
        toOtherApps.clear();
        newProcess();
        try {
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            shadowOf(opened.get()).setCallingPackage(callingPackage);
            stack.add(opened.setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        return front();
    }

    /** Opens the app and signs on through the screens as the stand-in's customer; returns the dashboard. */
    public static Activity signOn() throws Exception {
        return signOn(BankServer.PASSWORD);
    }

    public static Activity signOn(String password) throws Exception {
        launch();
        if (find("userNameEditText") != null) type("userNameEditText", BankServer.NICKNAME); // else remembered from the last sign-on
        type("passwordEditTextView", password);
        click("submitButton");
        waitFor(() -> find("answerEditText") != null || !front().getClass().getSimpleName().startsWith("Public"));
        if (find("answerEditText") != null) {
            type("answerEditText", BankServer.ANSWER);
            click("submitQuestionButton");
        }
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        return front();
    }

    /** Opens the app, signs on while the bank holds the password expired, and changes it to Tr4velBike on the screen the app opens for it. */
    public static void changeTheExpiredPasswordAtSignOn() throws Exception {
        launch();
        if (find("userNameEditText") != null) type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        waitFor(() -> front().getClass().getSimpleName().equals("ChangePasswordActivity"));
        type("newPasswordField", "Tr4velBike");
        type("confirmPasswordField", "Tr4velBike");
        click("submitButton");
    }

    /** Opens the app and signs on through the screens, asking the bank to remember this device; returns the dashboard. */
    public static Activity signOnRememberingTheDevice() throws Exception {
        launch();
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        type("answerEditText", BankServer.ANSWER);
        click("rememberDeviceSwitch");
        click("submitQuestionButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        return front();
    }

    /** The activity in front. */
    public static Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    /** Types the text into the EditText with that id, or the first EditText inside the view with that id. */
    public static void type(String id, String text) {
        EditText edit = edit(view(id));
        assertTrue("no EditText in " + id, edit != null);
        reach(edit, id);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /** Types the text into the n-th (from 0) shown EditText with that id, where a screen shows the id more than once. */
    public static void type(String id, int n, String text) {
        int res = app().getResources().getIdentifier(id, "id", app().getPackageName());
        List<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (View root : roots()) all(root, res, found);
            return found.size() > n;
        });
        EditText edit = edit(found.get(n));
        assertTrue("no EditText in " + id, edit != null);
        reach(edit, id);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /** Taps the shown view with that id (an icon that is not clickable itself: the clickable view around it). */
    public static void click(String id) {
        View target = view(id);
        for (View at = target; !target.isClickable() && at.getParent() instanceof View; ) {
            at = (View) at.getParent();
            if (at.hasOnClickListeners()) target = at;
        }
        reach(view(id), id);
        target.performClick();
        settle();
    }

    /** Touches the shown view with that id (a view that reacts to a touch, not to a click: the message on top). */
    public static void touch(String id) {
        touch(view(id));
    }

    /** Touches the middle of that view, through the activity in front. */
    public static void touch(View target) {
        reach(target, name(target));
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        touchAt(at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
    }

    /** Touches this point of the screen, through the activity in front. */
    public static void touchAt(float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        front().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        front().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the n-th (from 0) shown view with that id, where a screen shows the id more than once. */
    public static void click(String id, int n) {
        int res = app().getResources().getIdentifier(id, "id", app().getPackageName());
        List<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (View root : roots()) all(root, res, found);
            return found.size() > n;
        });
        reach(found.get(n), id).performClick();
        settle();
    }

    private static void all(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Taps the view that shows exactly this text (or the clickable view around it, or its row in a list). */
    public static void tap(String text) {
        waitFor(() -> byText(text) != null);
        View view = reach(byText(text), "'" + text + "'");
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (at.hasOnClickListeners() || at instanceof android.widget.CompoundButton) {
                at.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing to tap around '" + text + "'");
    }

    /** Taps row N of the list (an AdapterView) with that id. */
    public static void item(String id, int position) {
        AdapterView<?> list = (AdapterView<?>) reach(view(id), id);
        View row = scrollingList(list) ? scrollThrough(list, at -> position(list, at) == position ? at : null)
                : list.getChildAt(position - list.getFirstVisiblePosition());
        if (row != null) reach(row, id + " row " + position);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Opens the side menu by the toolbar's menu button and taps its item with that id; the menu slides in and out. */
    public static void drawer(String id) {
        ((View) reach(view("menuButtonItem"), "menuButtonItem").getParent()).performClick();
        frames();
        click(id);
        frames();
    }

    /** The screen draws its frames for a moment (a sliding drawer moves as it draws). */
    private static void frames() {
        for (int i = 0; i < 60; i++) {
            draw(front().getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Chooses the item showing this text in the spinner (an AdapterView) with that id, as a user does from its list. */
    public static void pick(String id, String text) {
        AdapterView<?> spinner = (AdapterView<?>) reach(view(id), id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equalsIgnoreCase(text)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i));
        throw new AssertionError("no item '" + text + "' in " + id + ": " + items);
    }

    /** Answers the system's permission question that the activity in front asked, as the user does: allow or deny. */
    public static void answerPermission(boolean allow) {
        waitFor(() -> shadowOf(front()).getLastRequestedPermission() != null);
        Activity asking = front();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app()).grantPermissions(request.requestedPermissions);
        else shadowOf(app()).denyPermissions(request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The user leaves the app alone for this long: the clock moves on and the app's timers run, then it settles. */
    public static void leaveAlone(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /** The user follows a link (from a browser, a message) that the system hands to the app's activity for it. */
    public static void openLink(String uri) {
        start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
        settle();
    }

    /** The home key: the app goes behind the launcher (the activity in front pauses and stops). */
    public static void home() {
        stack.get(stack.size() - 1).pause().stop();
        settle();
    }

    /** The back key. */
    public static void back() {
        Dialog top = null; // the key goes to the window in front: a shown dialog, else the activity
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) top = dialog;
        if (top != null) top.onBackPressed();
        else front().onBackPressed();
        settle();
    }

    /** The shown view with that id (dialogs first), or null. */
    public static View find(String id) {
        int res = app().getResources().getIdentifier(id, "id", app().getPackageName());
        assertTrue("no id " + id, res != 0);
        return look(root -> shown(root, res));
    }

    /**
     * What the finder finds on the screen, as a person looks: among the views in sight or a scroll away first, then
     * by scrolling each list through (its rows are made as they scroll in), where it stays scrolled; last, a view
     * that is shown but can't be reached (the step that acts on it then says why).
     */
    private static View look(java.util.function.Function<View, View> finder) {
        reachableOnly = true;
        try {
            for (View root : roots()) {
                View view = finder.apply(root);
                if (view != null) return view;
            }
            for (View root : roots()) {
                View view = throughLists(root, finder);
                if (view != null) return view;
            }
        } finally {
            reachableOnly = false;
        }
        for (View root : roots()) {
            View view = finder.apply(root);
            if (view != null) return view;
        }
        return null;
    }

    /** Whether the finders pass over what a person can't reach. */
    private static boolean reachableOnly;

    private static boolean found(View view) {
        return !reachableOnly || unreachable(view) == null;
    }

    /** Scrolls each list in the view through, a page at a time, until the finder finds something in its rows. */
    private static View throughLists(View view, java.util.function.Function<View, View> finder) {
        if (!view.isShown() || !(view instanceof ViewGroup)) return null;
        if (scrollingList(view)) return scrollThrough((ViewGroup) view, finder);
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = throughLists(((ViewGroup) view).getChildAt(i), finder);
            if (found != null) return found;
        }
        return null;
    }

    /** A list that makes its rows only as they scroll in, with more than it shows. */
    private static boolean scrollingList(View view) {
        return (view instanceof android.widget.AbsListView || view instanceof androidx.recyclerview.widget.RecyclerView)
                && view.getHeight() > 0 && ((ViewGroup) view).getChildCount() > 0 // (rows laid out)
                && (view.canScrollVertically(1) || view.canScrollVertically(-1));
    }

    /**
     * Scrolls the list as a person does, from its top a page at a time, and hands each row once to the visitor
     * until it answers; where nothing answers, the list goes back to where it was.
     */
    private static <T> T scrollThrough(ViewGroup list, java.util.function.Function<View, T> visitor) {
        int first = position(list, list.getChildAt(0)), top = list.getChildAt(0).getTop();
        for (int i = 0; i < 500 && list.canScrollVertically(-1); i++) scroll(list, -list.getHeight());
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (int page = 0; page < 500; page++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!seen.add(position(list, list.getChildAt(i)))) continue;
                T answer = visitor.apply(list.getChildAt(i));
                if (answer != null) return answer;
            }
            if (!list.canScrollVertically(1)) break;
            scroll(list, list.getHeight() * 3 / 4);
        }
        if (list instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) list).setSelectionFromTop(first, top);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        } else {
            for (int i = 0; i < 500 && list.canScrollVertically(-1); i++) scroll(list, -list.getHeight());
            for (int i = 0; i < 500 && list.getChildCount() > 0 && position(list, list.getChildAt(0)) < first; i++) {
                scroll(list, Math.min(list.getHeight() / 2, list.getChildAt(0).getBottom()));
            }
        }
        return null;
    }

    private static int position(ViewGroup list, View row) {
        return list instanceof android.widget.AbsListView ? ((android.widget.AbsListView) list).getPositionForView(row)
                : ((androidx.recyclerview.widget.RecyclerView) list).getChildAdapterPosition(row);
    }

    private static void scroll(ViewGroup list, int by) {
        if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(by);
        else list.scrollBy(0, by);
    }

    /** The shown view with that id; it waits for it to show. */
    public static View view(String id) {
        View found;
        while ((found = find(id)) == null) waitFor(() -> find(id) != null); // (one can go again as the app settles)
        return found;
    }

    /** The texts shown in front: dialogs, then the activity (EditTexts' hints in []). */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) texts(root, texts);
        return texts;
    }

    /** Whether a shown view's text holds this text. */
    public static boolean shows(String text) {
        for (String shown : texts()) {
            if (shown.contains(text)) return true;
        }
        return false;
    }

    /** Lets the app run until a shown view's text holds this text. */
    public static void waitFor(String text) {
        waitFor(() -> shows(text));
    }

    /** Lets the app run (its requests, replies, timers, new screens and services) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("timed out waiting; the screen " + front().getClass().getSimpleName() + " shows " + texts());
            }
            step();
        }
        settle();
    }

    /**
     * Lets the app run until nothing new has come for a moment: 300 ms, and 24 turns (1.2 s of the app's clock, as many
     * as a quick machine takes in 300 ms, so that a sliding drawer or an opening step ends also where one draws slowly).
     */
    public static void settle() {
        long quiet = System.currentTimeMillis();
        int turns = 0;
        while (System.currentTimeMillis() - quiet < 300 || turns < 24) {
            turns++;
            if (step()) {
                quiet = System.currentTimeMillis();
                turns = 0;
            }
        }
    }

    /**
     * One turn of the system: what the last action started or finished comes and goes at once, as the system does it
     * ahead of a reply from the bank; then the main looper runs a little, and what that started or finished follows.
     */
    private static boolean step() {
        if (System.getenv("DRIVE_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        boolean changed = transitions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A frame is drawn, as the screen does: views that animate as they draw (a drawer sliding open, a calendar's
        // page turned by its arrow) move on, in the activity's window and in each dialog shown over it.
        if (!stack.isEmpty()) draw(front().getWindow().getDecorView());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) draw(dialog.getWindow().getDecorView());
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return transitions() || changed;
    }

    /** Started activities and services come, finished activities go and hand their results back; true if any did. */
    private static boolean transitions() {
        boolean changed = false;
        ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(front()).getNextStartedActivityForResult();
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (forResult != null) next = forResult.intent;
        if (next != null) changed = start(next);
        if (forResult != null && forResult.requestCode >= 0 && changed) startedForResult.add(front());
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; changed = true) run(service);
        for (int k = stack.size() - 1; k >= 0 && stack.size() > 1; k--) {
            Activity activity = stack.get(k).get();
            if (!activity.isFinishing()) continue;
            ActivityController<? extends Activity> gone = stack.remove(k);
            end(gone);
            if (k == stack.size()) { // it was in front: its result goes to the one below, which comes back
                Activity below = front(); // (past one that is finishing too: the result goes to the one that stays)
                for (int j = stack.size() - 1; j > 0 && below.isFinishing(); j--) below = stack.get(j - 1).get();
                if (startedForResult.remove(activity)) try { // one started without a request code hands back nothing
                    shadowOf(below).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started without a request code: no result to hand back
                }
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                if (back.get().isFinishing()) continue; // it goes next, and the one below comes back then
                if (stage(back.get()) == Stage.STOPPED) back.restart();
                back.resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Brings a started activity of the app to the front; an intent for another app stays with the system. */
    private static boolean start(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) return toOtherApps.add(intent) && false;
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!intent.getComponent().getPackageName().equals(app().getPackageName())) return toOtherApps.add(intent) && false;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            boolean singleTask = singleTask(intent);
            if (((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask)
                    && clearTop(type, intent, singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                return true;
            }
            ActivityController<? extends Activity> behind = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (behind != null && stage(behind.get()) == Stage.RESUMED) behind.pause();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            // A translucent activity (a permission host) leaves the one behind it in sight: paused, not stopped.
            if (behind != null && !translucent(next.get())) behind.stop();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> old : stack) old.destroy();
                stack.clear();
            }
            stack.add(next);
            return true;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the manifest launches the intent's activity as the single one of its task. */
    private static boolean singleTask(Intent intent) {
        try {
            int mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            return mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An intent that clears the top (or a single-task activity's), for an activity already in the stack: the ones
     * above it go; delivered, it gets the intent as a new one and comes to the front (true), else it goes too and a
     * new one starts (false).
     */
    private static boolean clearTop(Class<? extends Activity> type, Intent intent, boolean deliver) {
        for (int k = stack.size() - 1; k >= 0; k--) {
            if (stack.get(k).get().getClass() != type) continue;
            while (stack.size() > k + 1) end(stack.remove(stack.size() - 1));
            ActivityController<? extends Activity> found = stack.get(k);
            if (!deliver) {
                end(stack.remove(k));
                return false;
            }
            if (stage(found.get()) == Stage.RESUMED) found.pause();
            if (stage(found.get()) == Stage.STOPPED) found.restart();
            found.newIntent(intent).resume();
            return true;
        }
        return false;
    }

    private static void end(ActivityController<? extends Activity> controller) {
        if (stage(controller.get()) == Stage.RESUMED) controller.pause();
        if (stage(controller.get()) == Stage.PAUSED) controller.stop();
        controller.destroy();
    }

    private static Stage stage(Activity activity) {
        return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity);
    }

    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    private static Canvas frame;
    private static Object frameOf;

    /** Draws the window's frame at this moment, as the system does (its drawing time is now: animations move on). */
    private static void draw(View window) {
        try {
            java.lang.reflect.Field attached = View.class.getDeclaredField("mAttachInfo");
            attached.setAccessible(true);
            Object info = attached.get(window);
            if (info != null) {
                java.lang.reflect.Field time = info.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                time.setLong(info, android.os.SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        window.draw(frame());
    }

    /**
     * A canvas the size of the screen, for a frame: what is in sight is drawn (and its animations move on), what
     * lies outside is not. (One kept from an earlier test is gone with that test's graphics: each test has its own.)
     */
    private static Canvas frame() {
        if (frameOf != app()) {
            android.util.DisplayMetrics screen = app().getResources().getDisplayMetrics();
            frame = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
            frameOf = app();
        }
        return frame;
    }

    /** Runs a service the app started, as the system does. */
    private static void run(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) return;
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The view, when a person can reach it; else the step fails, naming the view and the screen. (A view that is
     * shown but not laid out yet gets a moment.)
     */
    private static <V extends View> V reach(V view, String what) {
        // while the app shows it is busy (a spinning progress indicator), the person waits, a while
        for (long end = System.currentTimeMillis() + 10_000; busy() && System.currentTimeMillis() < end; ) step();
        // the person scrolls it into sight (the scrolling views around it do), and looks
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        step();
        long end = System.currentTimeMillis() + 3_000;
        String why;
        while ((why = unreachable(view)) != null && System.currentTimeMillis() < end) step();
        assertTrue("a person can't reach " + what + " on " + front().getClass().getSimpleName() + ": " + why, why == null);
        return view;
    }

    /** Whether a spinning progress indicator shows on the screen. */
    private static boolean busy() {
        for (View root : roots()) if (spinning(root)) return true;
        return false;
    }

    private static boolean spinning(View view) {
        if (!view.isShown()) return false;
        if (view instanceof android.widget.ProgressBar) return ((android.widget.ProgressBar) view).isIndeterminate() && unreachable(view) == null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Why a person could not reach the view, or null where one can: it, or a view around it, is under 1 px wide or
     * high, or it lies outside the screen (outside a view around it) and no view around it scrolls to bring it in.
     */
    private static String unreachable(View view) {
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        for (View at = view; ; at = (View) at.getParent()) {
            if (at.getWidth() < 1 || at.getHeight() < 1) {
                return (at == view ? "it" : "around it, " + name(at)) + " is " + at.getWidth() + "x" + at.getHeight() + " px";
            }
            if (!(at.getParent() instanceof View)) return null; // the window: its rect is the screen's, or in it
            View parent = (View) at.getParent();
            rect.offset(at.getLeft() - parent.getScrollX() + (int) at.getTranslationX(),
                    at.getTop() - parent.getScrollY() + (int) at.getTranslationY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                if (!scrolls(parent)) return "it lies outside " + name(parent) + " (" + parent.getWidth() + "x" + parent.getHeight() + "), which does not scroll";
                rect.set(0, 0, parent.getWidth(), parent.getHeight()); // scrolled in
            }
        }
    }

    /**
     * What a person can't use in the window in front (a shown dialog, else the activity): each shown control (a view
     * that takes a tap, a field, a switch) and each shown text that is under 1 px or outside the screen with nothing
     * to scroll it in, and each control that a touch at its middle, once scrolled into sight, does not reach (another
     * view takes it; one that the code slid away is hidden). Empty where all can be used.
     */
    public static List<String> unusable() {
        return unusable(roots().get(0));
    }

    /** What a person can't use among the views in this part of the window in front (an open side menu). */
    public static List<String> unusable(View part) {
        List<View> shown = new ArrayList<>();
        View window = part.getRootView();
        shownUsed(part, shown);
        List<String> faults = new ArrayList<>();
        for (View view : shown) {
            String why = unreachable(view);
            if (why != null) {
                faults.add(name(view) + text(view) + ": " + why);
                continue;
            }
            if (!control(view) || slid(view)) continue;
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            android.graphics.Rect seen = new android.graphics.Rect();
            if (!view.getGlobalVisibleRect(seen)) {
                faults.add(name(view) + text(view) + ": out of sight");
                continue;
            }
            View touched = touched(window, seen.centerX(), seen.centerY());
            boolean reached = false;
            for (View at = touched; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) reached |= at == view;
            if (!reached) faults.add(name(view) + text(view) + ": a touch at its middle reaches " + (touched == null ? "nothing" : name(touched) + text(touched)));
        }
        return faults;
    }

    /** Whether the code slid the view from its place (an "I want to" bar it moves down under the tabs, out of reach: hidden). */
    private static boolean slid(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getTranslationX() != 0 || at.getTranslationY() != 0) return true;
        }
        return false;
    }

    private static boolean control(View view) {
        return view.hasOnClickListeners() || view instanceof EditText || view instanceof android.widget.CompoundButton;
    }

    private static String text(View view) {
        return view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
    }

    /** The shown controls, and the shown texts that are not empty. */
    private static void shownUsed(View view, List<View> found) {
        if (!view.isShown()) return;
        if (control(view) || view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownUsed(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The view that a touch at this point of the window goes to: the top one there that takes it (highest first, then last drawn). */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(0, ((ViewGroup) view).getChildAt(i));
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View found = touched(child, x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean scrolls(View view) {
        return view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " " + app().getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException noId) {
            return view.getClass().getSimpleName();
        }
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) roots.add(front().getWindow().getDecorView());
        return roots;
    }

    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id && found(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View byText(String text) {
        return look(root -> byText(root, text));
    }

    private static View byText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text) && found(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (scrollingList(view)) { // read through, as a person scrolls it
            scrollThrough((ViewGroup) view, row -> {
                texts(row, texts);
                return null;
            });
            return;
        }
        if (view instanceof TextView && unreachable(view) == null) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
