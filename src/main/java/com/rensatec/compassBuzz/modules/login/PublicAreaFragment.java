/*
 * Drives the public (logged-out) login screen: it shows the login form, warnings, marketing
 * campaigns, update dialogs and the quick-view entry point, and it routes incoming deep links.
 * LoginScreenPresenter makes the decisions and calls back through the LoginView methods here, such
 * as showOutage, the show*Warning methods, showCampaign and showNotice. On view creation the
 * fragment refreshes the FraudForceManager state, builds the presenter and reads any deep link
 * from its arguments or from the navigator's pending link. Each onResume either re-runs the outage
 * check or proceeds to login, then re-reads deep links if the fragment was not created for one.
 * The flags formDisabled, resumeFromResult and deepLinkInitialized carry state between these
 * lifecycle callbacks, and the fragment also acts as a Picasso Target for the toolbar logo.
 */
package com.rensatec.compassBuzz.modules.login;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.ui.components.ErrorMessage;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.MarketingComponent;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.login.presenter.LoginScreenPresenter;
import com.rensatec.compassBuzz.modules.quickview.QuickViewBalancesActivity;

import java.util.ArrayList;

/**
 * Called from public area activity to ask the user for credentials
 */
public class PublicAreaFragment extends BaseLoginRelatedFragment implements MarketingComponent.MarketingListener, Target, LoginScreenPresenter.LoginView {

    /**
     * Holds one warning message at a time, because each show*Warning method removes all existing
     * views before adding its own.
     */
    @BindView(R.id.warningLayout)
    LinearLayout warningLayout;

    /**
     * Campaign banner shown by showCampaign and hidden when the default image appears, when its
     * close button is tapped, or when a high severity warning or outage is shown.
     */
    @BindView(R.id.marketingCampaignView)
    MarketingComponent marketingCampaignView;

    /**
     * Fallback marketing image filled by showMarketingImage; tapping it asks the presenter to show
     * marketing.
     */
    @BindView(R.id.marketingDefaultView)
    ImageView marketingDefaultView;

    @BindView(R.id.fdicTextView)
    CustomTextView fdicTextView;

    @BindView(R.id.contextualQuickView)
    TextView quickViewButton;

    @BindView(R.id.imageExpandList)
    ImageView imageExpandList;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @BindView(R.id.legalDisclosuresLink)
    TextView legalDisclosuresLink;

    /**
     * Only touched when the host activity is a PublicAreaActivity, to hide or restore its accounts
     * button.
     */
    LateralMenuController lateralMenuController;

    /**
     * Set by showOutage and cleared by hideLoading; showRegisterIfTbird reads it so the register
     * button is not made visible while the form is disabled.
     */
    private boolean formDisabled = false;
    /**
     * Cleared when any activity result arrives with result code 100, so the next onResume runs the
     * outage check instead of proceedToLogin and then sets it back to true.
     */
    private boolean resumeFromResult = true;
    /**
     * True when the creation arguments carried initWithDeepLinking; onResume re-reads deep link
     * data only while this is false, and onPause resets it so every later resume reads again.
     */
    private boolean deepLinkInitialized = false;

    /**
     * Path segments a deep link may resolve to on this screen; readDeepLinkData sends any other
     * segment away to LoginActivity or finishes the activity.
     */
    private ArrayList<String> allowedActions;

    /**
     * Both deep link fields are set back to null after an ACTION_VIEW link is handled, so a
     * repeated readDeepLinkData call does not process the same link twice.
     */
    private String deepLinkData = null;
    private String deepLinkAction = null;

    private LoginScreenPresenter loginScreenPresenter;

    public static PublicAreaFragment newInstance() {
        return new PublicAreaFragment();
    }

    /**
     * Computes the FraudForceManager blackbox string in doInBackground, off the main thread.
     */
    private class InitDeviceTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... urls) {
            return com.iovation.mobile.android.FraudForceManager.getInstance().getBlackbox(application.getApplicationContext());
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    @Override
    public String getSavedStateKey() {
        return "PublicAreaFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_public_area;
    }

    /**
     * Hands this fragment to the navigator's showPublicArea so that its dependencies are provided.
     */
    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showPublicArea(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FraudForceManager refresh runs before the background blackbox task is started on the
        // next line.
        com.iovation.mobile.android.FraudForceManager.getInstance().refresh(application.getApplicationContext());
        new InitDeviceTask().execute();
        // The presenter must exist before setLifecycleCallbacks and before readDeepLinkData,
        // because deep link handling can call into it.
        loginScreenPresenter = new LoginScreenPresenter(getActivityModel(), this, parentLayout);
        setLifecycleCallbacks(loginScreenPresenter);

        sessionManager.resetLoginState();
        setupPasswordEditorAction();
        appendEqualHousingIcon();
        // Without arguments, no deep link is read here; onResume still reads a pending navigator
        // link later, because deepLinkInitialized stays false.
        if (getArguments() != null) {
            deepLinkInitialized = getArguments().getBoolean("initWithDeepLinking");
            readDeepLinkData(getArguments());
        }
    }

    /**
     * Resolves the link in order: bundle values first, then the navigator's pending link fills
     * both fields when both are missing, or only the data when just the data is missing. For
     * example, a bundle holding ACTION_VIEW but no data takes its data from the pending link. The
     * bundle keys are removed from the arguments so that a later call from onResume does not read
     * them again.
     */
    private void readDeepLinkData(Bundle data) {
        if (data != null) {
            deepLinkAction = data.getString("actionDeepLinking");
            deepLinkData = (String) data.get("dataDeepLinking");
            getArguments().remove("actionDeepLinking");
            getArguments().remove("dataDeepLinking");
        }
        if (deepLinkAction == null && deepLinkData == null && navigator.getPendingDeepLink() != null) {
            deepLinkAction = navigator.getPendingDeepLink().getAction();
            deepLinkData = navigator.getPendingDeepLink().getData();
        }
        if (deepLinkData == null && navigator.getPendingDeepLink() != null) {
            deepLinkData = navigator.getPendingDeepLink().getData();
        }

        // Only ACTION_VIEW links with data are handled. If no segment is popped, no current
        // segment remains, or the current path is not in allowedActions, the screen relaunches
        // LoginActivity when the section is not consumed and finishes the activity when it is.
        if (Intent.ACTION_VIEW.equals(deepLinkAction) && deepLinkData != null) {
            DeepLinkHandler.parseLink(deepLinkData);
            String currentPathSegment = DeepLinkHandler.popPathSegment();
            if (currentPathSegment == null || DeepLinkHandler.getCurrentPathSegment() == null || !DeepLinkHandler.isCurrentPathIn(allowedActions)) {
                if (!DeepLinkHandler.isSectionConsumed()) {
                    navigator.launchActivity(LoginActivity.class);
                } else {
                    navigator.finishActivity();
                }
            } else {
                handleDeepLinkAction();
            }
            deepLinkData = null;
            deepLinkAction = null;
        }
    }

    /**
     * passwordEditText is null-guarded because the view may be absent from the layout.
     */
    public void setupPasswordEditorAction() {
        if (passwordEditText != null) {
            passwordEditText.floatingEditText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        }
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Masking with IME_MASK_ACTION strips extra flag bits from actionId, so Done is still
        // matched; returning true consumes the key event after submitting.
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            submitLogin();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setupViews() {
        // The list is rebuilt on every call, so calling setupViews repeatedly never duplicates
        // entries. "welcome" passes the allowed check but has no case in handleDeepLinkAction, so
        // it falls to the default branch.
        allowedActions = new ArrayList<>();
        allowedActions.add("assistancecenter");
        allowedActions.add("findus");
        allowedActions.add("feedback");
        allowedActions.add("forgotusername");
        allowedActions.add("forgotpassword");
        allowedActions.add("expressenrollment");
        allowedActions.add("welcome");
    }

    @Override
    public Integer getNavigationKey() {
        return R.drawable.bbva_logo;
    }

    /**
     * A null bitmap is ignored, so a failed logo load keeps whatever logo the toolbar already
     * shows.
     */
    public void setLogoImage(Bitmap icon) {
        if (icon != null) {
            toolbarController.setLogo(icon);
        }
    }

    /**
     * Captures the title and URL for a warning message; callers attach it only when both are
     * non-empty.
     */
    public View.OnClickListener createWarningClickListener(String title, String dataURL) {
        return (v) -> {
            openWarningLink(dataURL, title, v);
        };
    }

    private void openWarningLink(String dataURL, String title, View v) {
        // The "warning" event is tracked on every tap, even when no URL is opened.
        matTracker.trackEvent("warning");
        if (dataURL != null) {
            // Opens the link in BaseWebActivity, passing the page title and URL as the "title" and
            // "url" extras.
            Intent intentBuzz = new Intent(activity, BaseWebActivity.class);
            Bundle data = new Bundle();
            data.putString("title", title);
            data.putString("url", dataURL);
            intentBuzz.putExtras(data);
            navigator.startIntent(intentBuzz);
        }
    }

    @Override
    public void dismiss() {
        if (this.fingerPrintLayout != null) {
            if (fingerPrintLayout.getVisibility() == View.VISIBLE) {
                fingerPrintLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.enrollNowButton)
    protected void onRegisterButtonClick() {
        presenter.onEnrollClicked();
    }

    @OnClick(R.id.marketingDefaultView)
    protected void onMarketingDefaulClick() {
        loginScreenPresenter.showMarketing();
    }

    @Override
    public void onCloseClicked() {
        marketingCampaignView.setVisibility(View.GONE);
    }

    @Override
    public void onCampaignClicked(MarketingCampaign marketingCampaign) {
        loginScreenPresenter.handlePreloginOffer(marketingCampaign);
    }

    @OnClick(R.id.legalDisclosuresLink)
    protected void onlegalDisclosuresLinkClicked() {
        loginScreenPresenter.openPrivacyPolicy();
    }

    @OnClick(R.id.contextualQuickView)
    protected void onQuickViewClicked() {
        loginScreenPresenter.openQuickView();
    }

    public void updateMarketingVisibility() {
        // The banner is hidden only when a marketing process exists and has no default campaign;
        // with no process, its visibility is left unchanged.
        MarketingSbaProcess marketingSbaProcess = application.getMarketingProcess();
        if (marketingSbaProcess != null && marketingSbaProcess.getDefaultCampaign() == null) {
            hideMarketingBanner();
        }
    }

    @Override
    public void showAffinityImage(String imagePath) {
        // The fragment itself is the Picasso Target, so the result comes back through
        // onBitmapLoaded or onBitmapFailed and then setLogoImage.
        Picasso.with(activity).load(imagePath).into(this);
    }

    /**
     * Reverses showOutage. formDisabled is cleared first so that showRegisterIfTbird can show the
     * register button again, and the submit button gets its enabled background back.
     */
    @Override
    public void hideLoading() {
        this.formDisabled = false;
        if (activity instanceof PublicAreaActivity) {
            lateralMenuController.setAccountsButtonHidden(false);
        }
        ViewUtils.setEnabled(usernameEditText != null ? usernameEditText.floatingEditText : null, true);
        ViewUtils.setEnabled(passwordEditText != null ? passwordEditText.floatingEditText : null, true);
        ViewUtils.setEnabled(imNotTextView, true);
        submitLoginButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg));
        ViewUtils.setEnabled(submitLoginButton, true);
        ViewUtils.setEnabled(rememberMeSwitch, true);
        ViewUtils.setEnabled(fingerPrintLayout, true);
        ViewUtils.setEnabled(forgotUsernameTextView, true);
        ViewUtils.setEnabled(forgotPasswordTextView, true);
        showRegisterIfTbird();
        ViewUtils.setEnabled(registerButton, true);
    }

    /**
     * Can only make the register button visible, never hide it. It needs the form enabled, an app
     * configuration present, the configuration's isTbirdActive flag set, and no registered device.
     */
    @Override
    protected void showRegisterIfTbird() {
        if (registerButton != null) {
            if (!formDisabled && remoteConfig.getAppConfiguration() != null && remoteConfig.getAppConfiguration().isTbirdActive() && !sessionManager.hasRegisteredDevice()) {
                registerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Searches the browser marketing list for the first entry whose content id equals the
     * campaign's. On a match, the entry's URL opens through navigator.openUrl, and the campaign is
     * recorded, closed with the entry's public response code and cleared. With no match, the
     * in-app offer opens with the campaign's actions URL and lead code.
     */
    @Override
    public void showCampaignOffer(MarketingCampaign marketingCampaign) {
        if (marketingCampaign != null) {
            String contentId = marketingCampaign.getContentId();
            String responseCode = "";
            String offerURL = marketingCampaign.getActionsURL();

            ArrayList<BrowserMarketing> arrayBrowserMarketing = remoteConfig.getBrowserMarketingList();
            // Campaigns configured for the browser open their own URL instead of the default offer
            boolean isMMC = true;
            for (int i = 0; i < arrayBrowserMarketing.size(); i++) {
                BrowserMarketing bm = arrayBrowserMarketing.get(i);
                if (bm != null && bm.getContentId().equals(contentId)) {
                    offerURL = bm.getUrl();
                    responseCode = bm.getResponseCodePublic();
                    // Setting i to the list size ends the loop after the first match, so later
                    // duplicates of the same content id are ignored.
                    i = arrayBrowserMarketing.size();
                    isMMC = false;
                }
            }
            if (isMMC) {
                fragmentNavigator.openMarketingOffer(offerURL, marketingCampaign.getLeadCode());
            } else {
                navigator.openUrl(offerURL);
                MarketingSbaProcess marketingSbaProcess = application.getMarketingProcess();
                if (marketingSbaProcess != null) {
                    marketingSbaProcess.setCurrentCampaign(marketingCampaign);
                    marketingSbaProcess.handleCampaignClosed(marketingCampaign, responseCode);
                }
                application.getMarketingProcess().clearCampaign(marketingCampaign);
            }
        }
    }

    @Override
    public void clearWarning() {
        warningLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces any current warning with a WarningMessage; it becomes clickable only when both
     * title and URL are non-empty.
     */
    @Override
    public void showMediumSeverityWarning(String text, String title, String dataURL) {
        warningLayout.removeAllViews();

        WarningMessage message = new WarningMessage(activity);
        message.setData(text);

        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(dataURL)) {
            message.setOnClickListener(createWarningClickListener(title, dataURL));
        }

        warningLayout.addView(message);
        warningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as the medium warning, but with an InfoMessage.
     */
    @Override
    public void showLowSeverityWarning(String text, String title, String dataURL) {
        warningLayout.removeAllViews();
        InfoMessage message = new InfoMessage(activity);
        message.setData(text);

        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(dataURL)) {
            message.setOnClickListener(createWarningClickListener(title, dataURL));
        }

        warningLayout.addView(message);
        warningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow with an ErrorMessage, and it also hides both marketing views so the error stands
     * alone.
     */
    @Override
    public void showHighSeverityWarning(String text, String title, String dataURL) {
        warningLayout.removeAllViews();

        ErrorMessage message = new ErrorMessage(activity);
        message.setData(text);

        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(dataURL)) {
            message.setOnClickListener(createWarningClickListener(title, dataURL));
        }

        warningLayout.addView(message);
        warningLayout.setVisibility(View.VISIBLE);
        marketingCampaignView.setVisibility(View.GONE);
        marketingDefaultView.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
    }

    /**
     * formDisabled is set before showRegisterIfTbird runs, so the register button is not newly
     * shown during an outage. The localized outage text is shown as a high severity warning with
     * no link, and every login input is disabled.
     */
    @Override
    public void showOutage() {
        formDisabled = true;
        String message = languageManager.localize(remoteConfig.getOutageMessage()
                .getEnglishMessage(), remoteConfig
                .getOutageMessage().getSpanishMessage());
        if (activity instanceof PublicAreaActivity) {
            lateralMenuController.setAccountsButtonHidden(true);
        }
        showHighSeverityWarning(message, null, null);
        hideMarketingImage();
        hideMarketingBanner();
        showLoginScreen();
        ViewUtils.setEnabled(usernameEditText != null ? usernameEditText.floatingEditText : null, false);
        ViewUtils.setEnabled(passwordEditText != null ? passwordEditText.floatingEditText : null, false);
        ViewUtils.setEnabled(imNotTextView, false);
        submitLoginButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_bg_disabled));
        ViewUtils.setEnabled(submitLoginButton, false);
        ViewUtils.setEnabled(rememberMeSwitch, false);
        ViewUtils.setEnabled(fingerPrintLayout, false);
        ViewUtils.setEnabled(forgotUsernameTextView, false);
        ViewUtils.setEnabled(forgotPasswordTextView, false);
        showRegisterIfTbird();
        ViewUtils.setEnabled(registerButton, false);
    }

    @Override
    public void showMarketingImage(String url) {
        // Hides the campaign banner so that only one of the two marketing views is visible.
        marketingCampaignView.setVisibility(View.GONE);
        marketingDefaultView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(application.getApplicationContext(), url, marketingDefaultView);
    }

    @Override
    public void hideMarketingImage() {
        marketingDefaultView.setVisibility(View.GONE);
    }

    @Override
    public void hideMarketingBanner() {
        if (marketingCampaignView != null) {
            marketingCampaignView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-option dialog that cannot be cancelled and tracks "mandatoryupdate"; any
     * exception while showing it is swallowed.
     */
    @Override
    public void showMessageDialog(String message, String mode, String dataURL) {
        matTracker.trackEvent("mandatoryupdate");
        String option1 = application.getString(R.string.DOWNLOAD);
        try {
            androidx.fragment.app.DialogFragment dialog = BuzzAlertDialogFragment.newInstance(message, mode, option1, null,
                    (fragment, which, v) -> handleMandatoryUpdateChoice(dataURL, fragment, which, v)
            );
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), BuzzAlertDialogFragment.class.getSimpleName());
        } catch (Exception e) {
        }
    }

    /**
     * Every choice dismisses the dialog; only which == 2 opens the URL.
     */
    private void handleMandatoryUpdateChoice(String dataURL, BaseBuzzDialogFragment fragment, int which, View v) {
        fragment.dismissDialog();
        if (which == 2) {
            navigator.openUrl(dataURL);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap icon, Picasso.LoadedFrom loadedFrom) {
        setLogoImage(icon);
    }

    /**
     * Two-option dialog that cannot be cancelled; the choices are handled by
     * handleOptionalUpdateChoice.
     */
    @Override
    public void showNotice(String title, String message, String dataURL) {
        String option1 = application.getString(R.string.DOWNLOAD);
        String option2 = application.getString(R.string.CONTINUE);
        try {
            androidx.fragment.app.DialogFragment dialog = BuzzAlertDialogFragment.newInstance(title, message, option1, option2,
                    (fragment, which, v) -> handleOptionalUpdateChoice(dataURL, fragment, which, v)
            );
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), BuzzAlertDialogFragment.class.getSimpleName());
        } catch (Exception e) {

        }
    }

    /**
     * which == 2 tracks acceptance and opens the URL, and which == 1 only tracks "later"; any
     * other value just dismisses the dialog.
     */
    private void handleOptionalUpdateChoice(String dataURL, BaseBuzzDialogFragment fragment, int which, View v) {
        fragment.dismissDialog();
        if (which == 2) {
            matTracker.trackEvent("optionalupdateaccepted");
            navigator.openUrl(dataURL);
        } else if (which == 1) {
            matTracker.trackEvent("optionalupdatelater");
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setLogoImage(null);
    }

    /**
     * presenter.onStart runs first, then marketing visibility is updated. With no pending deep
     * link, a launch from the start activity or a cleared resumeFromResult triggers the outage
     * check and resets both flags. For example, the first resume with fromStartActivity true calls
     * checkOutageAndContinue and stores false, so the next resume calls proceedToLogin.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginScreenPresenter.onStart();
        updateMarketingVisibility();
        if (navigator.getPendingDeepLink() == null) {
            if ((getArguments() != null && getArguments().getBoolean("fromStartActivity")) || !resumeFromResult) {
                loginScreenPresenter.checkOutageAndContinue();
                if (getArguments() != null && getArguments().getBoolean("fromStartActivity")) {
                    getArguments().putBoolean("fromStartActivity", false);
                }
                resumeFromResult = true;
            }
            else {
                loginScreenPresenter.proceedToLogin();
            }
        }
        if (!deepLinkInitialized) {
            readDeepLinkData(getArguments());
        }
        progressIndicatorHelper.reset();
    }

    /**
     * Resets deepLinkInitialized so the next resume reads deep link data again; presenter.onStop
     * pairs with the onStart call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        deepLinkInitialized = false;
        loginScreenPresenter.onStop();
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(actionBar.getCustomView());
        }
    }

    /**
     * Request 276 with result 3 starts enrollment. Request 284, which showQuickView uses, with
     * result 7 returns to the login screen with a download error. Any other result code 100 clears
     * resumeFromResult, so a 276 or 284 request only reaches that branch when its own pair does
     * not match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 276
                && resultCode == 3) {
            presenter.onEnrollClicked();
        } else if (requestCode == 284
                && resultCode == 7) {
            showLoginScreen();
            alertHelper.showError(application.getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
        } else if (resultCode == 100) {
            resumeFromResult = false;
        }

    }

    /**
     * The listener is this fragment, so closing or tapping the campaign comes back through
     * onCloseClicked or onCampaignClicked; the close button is hidden.
     */
    @Override
    public void showCampaign(MarketingCampaign marketingCampaign) {
        marketingDefaultView.setVisibility(View.GONE);
        marketingCampaignView.setVisibility(View.VISIBLE);
        marketingCampaignView.setData(marketingCampaign);
        marketingCampaignView.setListener(this);
        marketingCampaignView.hideCloseButton();
    }

    public void openAssistanceCenter() {
        AssistanceCenterFragment fragment = AssistanceCenterFragment.newInstance();
        fragmentNavigator.showFragment(fragment);
    }

    public void openPoiMap() {
        fragmentNavigator.showFragment(PoiMapFragment.newInstance());
    }

    /**
     * An external URL is opened first, and the switch below still runs on the current segment.
     * Most cases reset DeepLinkHandler after acting, but assistancecenter does not. forgotusername
     * and expressenrollment act and reset only when there is no last logged user; otherwise they
     * leave the handler state as it is.
     */
    public void handleDeepLinkAction() {
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            String currentPathSegment = DeepLinkHandler.getCurrentPathSegment();
            switch (currentPathSegment) {
                case "assistancecenter":
                    openAssistanceCenter();
                    break;
                case "feedback":
                    loginScreenPresenter.openFeedback();
                    DeepLinkHandler.reset();
                    break;
                case "forgotusername":
                    if (!loginScreenPresenter.hasLastLoggedUser()) {
                        openForgotUsername();
                        DeepLinkHandler.reset();
                    }
                    break;
                case "findus":
                    openPoiMap();
                    DeepLinkHandler.reset();
                    // After the map fragment is shown, the host activity is finished.
                    navigator.finishActivity();
                    break;
                case "expressenrollment":
                    if (!loginScreenPresenter.hasLastLoggedUser()) {
                        presenter.onEnrollClicked();
                        DeepLinkHandler.reset();
                    }
                    break;
                case "forgotpassword":
                    showLoginState();
                    DeepLinkHandler.reset();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showQuickViewLoginForm() {
        quickViewButton.setVisibility(View.VISIBLE);
        imageExpandList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginScreen() {
        quickViewButton.setVisibility(View.GONE);
        imageExpandList.setVisibility(View.GONE);
    }

    @Override
    public void showQuickView(String accessTerms) {
        Intent intent = new Intent(activity, QuickViewBalancesActivity.class);
        intent.putExtra("QuickViewBalancesActivity", accessTerms);
        // The request code 284 is matched in onActivityResult when this activity returns.
        navigator.startIntentForResult(intent, 284);
    }

    /**
     * Appends a space, then a three-space string whose first character is replaced by the
     * equal_housing drawable. The drawable is sized from the text size, 1.2 times as wide as it is
     * tall; for example, a text size of 40 px gives 48 by 40 bounds.
     */
    public void appendEqualHousingIcon() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
        Drawable imageDrawable = ContextCompat.getDrawable(getContext(), R.drawable.equal_housing);
        ImageSpan span = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
        fdicTextView.append(" ");
        int textSize = (int) fdicTextView.getTextSize();
        if (imageDrawable != null) {
            imageDrawable.setBounds(0, 0, (int) (textSize * (1.2)), textSize);
        }
        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fdicTextView.append(ssb);
    }
}
