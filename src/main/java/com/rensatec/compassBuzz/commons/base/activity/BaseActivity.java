/*
 * Root activity for the app. onCreate builds the activity DI component, injects this base class
 * and then the subclass, caps font scaling and registers itself as the app's current activity. It
 * sends the user to the start screen when the session is not initialized. Every touch passes
 * through dispatchTouchEvent, which lets touches inside an overlay area through and uses others to
 * dismiss the showing banner. The class also runs an eleven-minute inactivity timeout through a
 * Handler and a five-minute timer that clears the clipboard text it recognizes.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.ui.banner.BannerMessage;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.ActivityComponentFactory;
import com.rensatec.compassBuzz.injection.AppComponent;
import com.rensatec.compassBuzz.di.providers.ActivityModule;
import com.rensatec.compassBuzz.modules.initialization.StartActivity;

import java.util.Locale;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements IWantMenuDialogFragment.IWantOptionListener {
    /**
     * Built in initComponent; null until onCreate runs.
     */
    protected ActivityComponent component;
    /**
     * This and the other public dependency fields are filled by BaseActivityInjector and stay null
     * until injection.
     */
    public BuzzApplication app;
    public SessionManager sessionManager;
    public MatTracker matTracker;
    public ProgressIndicatorHelper loadingIndicator;
    public AlertHelper alertHelper;

    public Navigator navigator;
    public FragmentNavigator fragmentNavigator;
    public AnalyticsTracker analyticsTracker;

    /**
     * Reused across touch events so dispatchTouchEvent does not allocate a Rect per event.
     */
    private Rect visibleRect;
    private String language;
    private String currentFragmentTag;
    /**
     * Only one timer is kept; startClipboardTimer cancels the previous one before replacing it.
     */
    private CountDownTimer clipboardTimer;

    /**
     * Created in onCreate, so cancelInactivity and scheduleInactivityCheck need onCreate to have
     * run.
     */
    private Handler handler;
    /**
     * Held as one instance so removeCallbacks can find the exact runnable that postDelayed queued.
     */
    private Runnable inactivityRunnable = this::onInactive;

    /**
     * Acts only on ACTION_DOWN while a banner is showing. Without a msgLayout view, any down touch
     * dismisses the banner. Otherwise the touch must fall inside msgLayout's screen box, whose
     * bottom is lowered to the overlay view's top when one exists. Example: msgLayout at (0,100)
     * sized 400x200 gives x 0..400 and y 100..300, and an overlay top at 250 narrows y to
     * 100..250.
     */
    private boolean dismissOverlayOnTouch(MotionEvent event) {
        boolean dismissed = false;
        BannerMessage banner = this.alertHelper.getAlertQueue().getCurrent();
        if (banner != null && banner.isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
            View overlayMessage = banner.getView().findViewById(R.id.msgLayout);
            boolean dismissOverlay = true;
            if (overlayMessage != null) { //overlay is currently being displayed, check if the touch requires to dismiss the overlay
                float x = event.getX(); //get x coordinate of the event
                float y = event.getY(); //get y coordinate of the event

                int[] location = new int[2];
                overlayMessage.getLocationOnScreen(location);
                float tipLeft = location[0];
                float tipTop = location[1];
                float tipRight = tipLeft + overlayMessage.getWidth();
                float tipBottom = tipTop + overlayMessage.getHeight();

                View overlayedView = getOverlayView();
                if (overlayedView != null) {
                    int[] location2 = new int[2];
                    overlayedView.getLocationOnScreen(location2);
                    tipBottom = location2[1];
                }

                //check if the touch is on the overlay view
                dismissOverlay = (x > tipLeft && x < tipRight && y > tipTop && y < tipBottom);
            }
            if (dismissOverlay) {
                //the touch is on the overlay message, dismiss it
                if (banner.getListener() != null) {
                    // The listener is told of the dismissal, with true, before the alert is
                    // removed.
                    banner.getListener().onDismissed(banner,true);
                }
                this.alertHelper.dismissAlert();

                dismissed = true; //only consume this touch if it dismissed the popup, otherwise ordinary operations are required
            }
        }
        return dismissed;
    }

    /**
     * Posted by scheduleInactivityCheck; when it fires, the app treats the session as expired.
     */
    private void onInactive() {
        this.app.onSessionExpired();
    }

    @Override
    public void onOptionSelected(IWantMenuItem item) {
        //stub for children capturing action menu item click events
    }

    public void navigateToStart() {
        Intent intent = new Intent(this, StartActivity.class);

        // NEW_TASK plus CLEAR_TASK empties the current task, so the start screen becomes its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        this.startActivity(intent);
    }

    protected abstract void injectComponent(ActivityComponent component);

    public ActivityComponent getComponent() {
        return this.component;
    }

    public void setLocale(String localeString) {
        Resources resources = this.getResources();
        Configuration conf = resources.getConfiguration();
        Locale locale = new Locale(localeString);
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());

        resources = this.getApplicationContext().getResources();
        conf = resources.getConfiguration();
        conf.setLocale(locale);
        resources.updateConfiguration(conf, resources.getDisplayMetrics());

        applyFontScale(getResources().getConfiguration());
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    void initComponent() {
        final AppComponent appComponent = BuzzApplication.from(this).getDiComponent();

        ActivityComponentFactory.ActivityComponentBuilder builder = ActivityComponentFactory.builder();

        builder.appComponent(appComponent);
        builder.activityModule(new ActivityModule(this));

        // Stored before injection so getComponent already returns it while subclasses run
        // injectComponent.
        this.component = builder.build();
        ActivityComponent diComponent = this.component;

        //inject the dependencies into this object
        diComponent.injectBaseActivity(this);  //first this object, to initialize everything required by the children

        this.injectComponent(diComponent);      //then the children
    }

    /**
     * After 1000*60*5 = 300000 ms (the 1000 ms ticks do nothing), onFinish replaces the clipboard
     * with a single space. It does so only when the first clip's text equals the non-empty text
     * sessionManager recorded, so anything else the user copied is left untouched. A null
     * sessionManager yields "", and nothing is cleared.
     */
    public void startClipboardTimer() {
        if (this.clipboardTimer != null) {
            this.clipboardTimer.cancel();
        }

        // 5-minute timer
        this.clipboardTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String clipboardValue = (BaseActivity.this.sessionManager != null) ? BaseActivity.this.sessionManager.getClipboardText() : "";
                if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                    String currentClipboard = clipboard.getPrimaryClip().getItemAt(0).coerceToText(BaseActivity.this).toString();
                    if (!StringUtils.isEmpty(clipboardValue) &&
                            clipboardValue.equals(currentClipboard)) {
                        ClipData clip = ClipData.newPlainText(" ", " ");
                        clipboard.setPrimaryClip(clip);
                        BaseActivity.this.clipboardTimer.cancel();
                    }
                }
            }
        }.start();
    }

    public void cancelInactivity(){
        handler.removeCallbacks(inactivityRunnable);
    }

    /**
     * Posts only for a logged-in session; 1000*10*66 = 660000 ms, which is 11 minutes. Each call
     * queues another post, and cancelInactivity removes all pending posts of this runnable.
     */
    public void scheduleInactivityCheck() {
        if(this.sessionManager.getLoggedIn()){
            handler.postDelayed(this.inactivityRunnable, 1000*10*66); //11 minute countdown
        }

    }

    /**
     * A touch inside the overlay view's visible rectangle goes straight to the views and skips
     * banner handling. Otherwise, while a banner shows, a touch that dismisses it is consumed by
     * returning true and never reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean overlayDisplayed = false;
        View overlayedView = getOverlayView();
        if (overlayedView != null) {//there is an area that must receive touch events, must prevent this event if it happens outside that area
            if (this.visibleRect == null) {
                this.visibleRect = new Rect();
            }
            overlayedView.getGlobalVisibleRect(this.visibleRect);
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (this.visibleRect.contains(x, y)) {
                return super.dispatchTouchEvent(ev);
            }
        }

        BannerMessage banner = this.alertHelper.getAlertQueue().getCurrent();
        if(banner != null && banner.isShowing()){
            overlayDisplayed = dismissOverlayOnTouch(ev);
        }

        //only propagate the event down to the views if the touch did not dismiss the overlay
        return (!overlayDisplayed)?super.dispatchTouchEvent(ev):overlayDisplayed;
    }

    /**
     * Hook for subclasses; null disables both the overlay-area pass-through and the banner bottom
     * trimming.
     */
    public View getOverlayView() {
        return null;
    }

    @Override
    public void finish() {
        // Runs before super.finish so the indicator and keyboard go away on every exit path,
        // including CLOSE in BaseActionBarActivity.
        this.loadingIndicator.removeProgressIndicator(); //make sure the thing goes away no matter what
        this.loadingIndicator.hideKeyboard();
        super.finish();
    }

    /**
     * A scale above 1 is forced to 1 and scaledDensity is reset to density. For example, 1.3 on a
     * 2.0-density screen gives scaledDensity 2.0 instead of 2.6, so sp sizes match dp. Scales at
     * or below 1 are left alone.
     */
    public void applyFontScale(Configuration configuration) {
        if (configuration.fontScale > 1) { //cap the font scale at 1
            configuration.fontScale = 1;
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registers this activity as current again after returning from another activity.
        this.app.setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible alert; navigation happens only when no alert was dismissed.
        if (!this.alertHelper.dismissAlert()) { //stop navigating if a message is still on screen
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: app and the other injected fields used below are null until it runs.
        this.initComponent();

        applyFontScale(getResources().getConfiguration());
        this.app.setCurrentActivity(this);

        // isSetupPending is true when the session is initialized, so false redirects to the start
        // screen. The rest of onCreate still runs.
        if(!this.isSetupPending()){ //the session is not initialized, go back to the start screen
            this.navigateToStart();
        }
        handler = new Handler();
        // A static value filled once per process from the device user agent plus screen details,
        // then shared by every activity.
        if (AppConfig.overrideEnvironment == null) {
            AppConfig.overrideEnvironment = DeviceUtils.buildUserAgentWithScreen(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The app is told of every pause and every resume, paired with onAppForegrounded below.
        this.app.onAppBackgrounded();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Resets navigation to the subclass's default fragment; the base getDefaultFragment
        // returns null.
        this.fragmentNavigator.resetToFragment(this.getDefaultFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.app.onAppForegrounded();

        // The progress indicator stays up on each resume until the account repository reports it
        // is loaded.
        if (!this.app.getAccountRepository().isLoaded()) {
            this.loadingIndicator.showProgressIndicator();
        } else {
            this.loadingIndicator.removeProgressIndicator();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        this.app.setCurrentActivity(this);
    }

    public BaseFragment getDefaultFragment() {
        return null;
    }

    public String getLanguage() {
        return this.language;
    }

    public IWantMenu getMenuModel() {
        return null;
    }

    /** Tag of the fragment that FragmentNavigator last set as this activity's root **/
    public String getCurrentFragmentTag() {
        return currentFragmentTag;
    }

    public void setCurrentFragmentTag(String tag) {
        this.currentFragmentTag = tag;
    }

    /**
     * True only when sessionManager was injected and reports an initialized session.
     */
    protected boolean isSetupPending(){
        return (this.sessionManager != null && this.sessionManager.getInitialized()); //true when the user session is initialized
    }



    /**
     * Same value as getComponent.
     */
    public ActivityComponent getActivityComponent() {
        return getComponent();
    }
}
