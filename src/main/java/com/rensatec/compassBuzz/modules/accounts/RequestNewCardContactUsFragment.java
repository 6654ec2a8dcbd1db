/*
 * Tells the user to contact customer service about a card request and opens the contact screen.
 * The contact button checks whether calling is enabled, the READ_PHONE_STATE permission, and a
 * stored "already asked" flag. From those it either requests the permission or opens
 * ContactUsFragment directly. Both permission callbacks open ContactUsFragment with
 * setRequestNewCard(true), which the direct path never sets. The lostStolen flag, set before
 * display and kept across recreation, picks the description and title. The isDbc argument picks
 * the analytics section.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterPresenter;

public class RequestNewCardContactUsFragment extends BaseFragment implements PermissionManager.PermissionCallback {

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.titleTx) protected CustomTextView titleTx;
    @BindView(R.id.contactUsButton) protected CustomButton contactUsButton;
    @BindView(R.id.firstSentenceTv)protected CustomTextView descriptionTx;

    /**
     * Stores the flag, under AssistanceCenterPresenter.readPhonePermissionKey, that records
     * whether the phone-state permission has been requested from this flow.
     */
    @Inject PreferencesStore preferences;
    /**
     * Public and also settable through setLostStolen. Either way it must be set before
     * onViewCreated reads it.
     */
    public boolean lostStolen;
    private boolean isDbc;

    public static RequestNewCardContactUsFragment newInstance() {
        return new RequestNewCardContactUsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_replacement_card_contact_us;
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Same menu handling as the confirmation screen: CLOSE is consumed, while PENCIL goes back
        // but reports false.
        boolean wasSelected = true;
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.setResult(1);
            navigator.showExitWarning(null);
        } else {
            // The edit action is handled here but not reported as consumed
            if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
                fragmentNavigator.goBack();
            }
            wasSelected = false;
        }
        return wasSelected;
    }

    @OnClick(R.id.contactUsButton) protected void onContactUsButtonClicked() {
        if(sessionManager.isCallEnabled()) {
            // The permission is requested at most once. The flag is stored before the request, so
            // later taps skip it whatever the answer was. For example, a first tap without
            // permission triggers the request, and a second tap opens ContactUsFragment directly.
            if (!PermissionManager.hasPermission(android.Manifest.permission.READ_PHONE_STATE) && !preferences.getBoolean(AssistanceCenterPresenter.readPhonePermissionKey, false)) {
                preferences.putBoolean(AssistanceCenterPresenter.readPhonePermissionKey, true);
                //Analytics Events
                matTracker.trackEvent("customerservice");
                // The outcome arrives through onPermissionGranted or onPermissionDenied below.
                PermissionManager
                        .with(this)
                        .requestPermission(android.Manifest.permission.READ_PHONE_STATE);
            }
            else {
                //Analytics Events
                matTracker.trackEvent("customerservice");
                // This direct path does not call setRequestNewCard(true), unlike the permission
                // callbacks.
                fragmentNavigator.showFragment(ContactUsFragment.newInstance());
            }
        } else {
            //Analytics Events
            matTracker.trackEvent("customerservice");
            fragmentNavigator.showFragment(ContactUsFragment.newInstance());
        }
    }

    @Override
    public void onPermissionDenied(String permission, boolean permanent) {
        // A denied permission, permanent or not, leads to the same screen as a granted one.
        ContactUsFragment contactUsFragment = ContactUsFragment.newInstance();
        contactUsFragment.setRequestNewCard(true);
        fragmentNavigator.showFragment(contactUsFragment);
    }

    @Override
    public void onPermissionGranted(String permission) {
        ContactUsFragment contactUsFragment = ContactUsFragment.newInstance();
        contactUsFragment.setRequestNewCard(true);
        fragmentNavigator.showFragment(contactUsFragment);
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Proceeds with the request at once, without showing any explanation first.
        PermissionManager.with(this).proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is the same for both flows. Only the description depends on lostStolen, and
        // the plain replacement case reuses the summary text from the confirmation screen.
        titleTx.setText(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_CALL_CUSTOMER_SERVICE)));
        if (lostStolen) {
            descriptionTx.setText(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_CALL_CUSTOMER_SERVICE_EXPLANATION)));
        } else {
            descriptionTx.setText(HtmlUtils.fromHtml(application.getString(R.string.REQUEST_NEW_CARD_SUMMARY_INFO)));
        }

        // Analytics Data
        if (getArguments() != null) {
            // Stays false when there are no arguments or the key is absent.
            isDbc = getArguments().getBoolean("isDBC");
        }

        if (isDbc) {
            // Unlike the confirmation screen, the section here has only two levels: card kind and
            // "contact us".
            analyticsTracker.addSection("manage dbc","contact us");
            analyticsTracker.trackInformation(scrollView);
        } else {
            analyticsTracker.addSection("manage crc","contact us");
            analyticsTracker.trackInformation(scrollView);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showRequestNewCardContactUs(this);
    }

    @Override
    public String getNavigationKey() {
        if (lostStolen){
            // The lost/stolen title here uses a different string from the confirmation screen's
            // lost/stolen title.
            return application.getString(R.string.DEBIT_CARD_REPORT_LOST_STOLEN);
        } else {
            return application.getString(R.string.REQUEST_NEW_CARD);
        }
    }

    @Override
    public String getSavedStateKey() {
        return "RequestNewCardContactUsFragment";
    }

    public void setLostStolen(boolean lostStolen) {
        this.lostStolen = lostStolen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored with the current value as the default, using the key written in
            // onSaveInstanceState.
            lostStolen = savedInstanceState.getBoolean("RequestNewCardContactUsFragment.lostStolen", lostStolen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("RequestNewCardContactUsFragment.lostStolen", lostStolen);
    }
}
