package com.rensatec.compassBuzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import bankserver.BankServer;

/**
 * The start command (README "The start"): boots the app as a device would, against the bank server's stand-in.
 * The Application is the one the manifest names (Robolectric creates it); the first activity is the one the
 * package manager's launch intent names; each activity the app starts is launched in turn, as the system would.
 * When the screen has settled, it saves target/start-screen.png and prints the visible texts.
 * Run: mvn -q package -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static BankServer bank;

    /** Runs before the Application is created, so the ApiClient it builds already points at the stand-in. */
    @BeforeClass
    public static void startBank() throws Exception {
        bank = new BankServer(0);
        bank.start();
        AppConfig.serverUrl = bank.url();
        System.out.println("bank server stand-in: " + bank.url());
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Activity activity = boot(app);
        System.out.println("screen: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 360 x 640 dp screen at xhdpi, 2 px per dp, so the decor is laid
        // out to about 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog has its own window outside the activity's decor, so it is drawn over the
            // same bitmap to appear in the picture.
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        File png = new File("target", "start-screen.png");
        // The target directory must already exist, or FileOutputStream throws; the Maven build
        // creates it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("visible texts:");
        printTexts(decor);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Launches the activity of the package manager's launch intent, then each activity the app starts, until no new
     * one has come for 4 s while the main looper runs; returns the one in front.
     */
    static Activity boot(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        long lastChange = System.currentTimeMillis();
        // A hard cap of 60 s, so an app that keeps starting activities cannot hold the loop
        // forever.
        long deadline = lastChange + 60_000;
        while (System.currentTimeMillis() < deadline) {
            if (intent != null) {
                current = launch(app, intent, current);
                lastChange = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Each call takes one intent off the recorded queue, so an activity started during
            // idling is launched on the next turn.
            intent = shadowOf(app).getNextStartedActivity();
            // Settled means no new intent and over 4 s of wall time since the last launch; at 150
            // ms or more a turn, that is no more than about 27 quiet turns.
            if (intent == null && System.currentTimeMillis() - lastChange > 4_000) {
                break;
            }
        }
        return current.get();
    }

    /** What the system does with a started activity: the new one comes to the front, the old one goes behind. */
    private static ActivityController<? extends Activity> launch(Application app, Intent intent,
            ActivityController<? extends Activity> previous) throws Exception {
        // An implicit intent names no class; it is resolved against the manifest to the activity
        // that would handle it.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        System.out.println("launching " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (previous != null) {
            // The system's order: the old activity pauses before the new one is created, started
            // and resumed, and stops only after that.
            previous.pause();
        }
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
            // Only an activity that called finish() is destroyed; the others stay stopped behind
            // the new one, as in a back stack.
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return next;
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = text.getText();
            // An empty EditText reports its hint in brackets, so hints can be told apart from
            // typed text.
            if ((value == null || value.length() == 0) && view instanceof EditText) {
                value = text.getHint() == null ? null : "[" + text.getHint() + "]";
            }
            // Blank texts are skipped and line breaks folded, so each text takes one printed line.
            if (value != null && value.toString().trim().length() > 0) {
                System.out.println("  " + value.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
