/*
 * A terms screen in the FinancialToolsFragment pattern, backed by ManageWidgetPresenter. When the
 * presenter responds, it stores the acceptance flag and finishes with an OK result instead of
 * showing a web page. It uses the same layout, but binds only the scroll view and the loading
 * icon. navigator, application and sessionManager are used without null fallbacks, so they must be
 * set before onViewCreated and before the presenter calls back.
 */
package com.rensatec.compassBuzz.modules.financialtools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.financialtools.presenters.ManageWidgetPresenter;

public class FinancialToolsTermsFragment extends BaseFragment implements ManageWidgetPresenter.Callback {
    @BindView(R.id.termsScrollView)
    protected ScrollView termsScrollView;
    @BindView(R.id.loadingIcon)
    protected ProgressBar loadingIcon;

    private ManageWidgetPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_financial_tools;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is created before updateTermsVisibility, which may call loadManageWidget
        // on it.
        presenter = new ManageWidgetPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        // popPathSegment runs only when isNavigated is true. A matching external link is opened,
        // and otherwise any pending deep-link action is cleared.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null
                && DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            if (DeepLinkHandler.isExternalUrl()) {
                navigator.openUrl(DeepLinkHandler.getUrl());
            }
        } else {
            navigator.clearDeepLinkingAction();
        }

        updateTermsVisibility();
    }

    private void updateTermsVisibility(){
        // Acceptance under either the regular or the external-account key skips the terms and
        // starts the load straight away.
        boolean previoslyAcceptedTerms = (this.application.getSecureStorage().getBoolean("com.rensatec.compass.storage.financialToolsTermsAccepted", false)
            || this.application.getSecureStorage().getBoolean("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount", false)) ;
        if (previoslyAcceptedTerms) {
            termsScrollView.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            presenter.loadManageWidget();
        } else {
            termsScrollView.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.agreeAndContinueButton)
    public void onAgreeAndContinueClick(){
        // The agree button only starts the load; the flag is stored in onSelected once the
        // presenter answers.
        presenter.loadManageWidget();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBaseDialog(this);
    }

    @Override
    public String getNavigationKey() {
        // The title follows the session flag: true gives the manage-outside-accounts string and
        // false gives the financial tools string.
        return sessionManager.getUnreadMessages() ? application.getString(R.string.SECURITY_SETTINGS_ADD_MANAGE_OUTSIDE_ACCOUNTS) :
                application.getString(R.string.LATERAL_MENU_FINANCIAL_TOOLS);
    }

    @Override
    public String getSavedStateKey() {
        // This returns the same saved-state key as FinancialToolsFragment.
        return "FinancialToolsFragment";
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean result = false;
        // Only the close item is reported as handled. It clears the unread-messages flag and
        // finishes the host activity. Other items are passed to super, but this method still
        // returns false for them.
        if(menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            sessionManager.setUnreadMessages(false);
            activity.finish();
            result = true;
        } else {
            super.onMenuItemSelected(menuItem);
        }
        return result;
    }

    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public void onSelected(String response) {
        // The flag follows the session state: false stores the regular key and true stores the
        // external-account key.
        if(!sessionManager.getUnreadMessages()) {
            this.application.getSecureStorage().putBoolean("com.rensatec.compass.storage.financialToolsTermsAccepted", true);
        } else {
            this.application.getSecureStorage().putBoolean("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount", true);
        }
        // finishWithOk is called after the flag is stored, so the next check of either key already
        // sees the acceptance.
        navigator.finishWithOk();
    }
}
