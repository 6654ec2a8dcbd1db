/*
 * Runs the address-confirmation step for a banking product application, or for an existing account
 * when one is given. submitAddress reads the session environment as a status string, tracks an
 * analytics event, and then takes one of three routes: it opens the address-change fragment, shows
 * an alert through handleAddressResult, or calls confirmAddress. confirmAddress records the
 * confirmation flag and starts an SSO token flow. That flow calls back openAccountsList with a
 * code, which builds the product URL and opens it in an in-app web view or an external browser.
 * The session field must be set before that callback runs.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.ProductUrlBuilder;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.oao.OAOChangeAddressFragment;


public class OaoAddressConfirmPresenter extends BasePresenter implements SsoTokenProcess.CampaignListener {

    /**
     * Package-private so OaoAddressConfirmHelper can assign it; openAccountsList reads the office
     * number from it without a null check.
     */
    BankerSession session;
    private BankingProduct product;
    private CompassAccount account;
    /**
     * Written by confirmAddress before the SSO flow starts and read in openAccountsList as the
     * simplified flag, so it must be stored before startAddressUpdate runs.
     */
    private boolean addressConfirmed;
    private AddressConfirmView addressConfirmView;
    /**
     * Used as the title both for the address-change fragment and in the web view bundle.
     */
    private String title;



    public interface AddressConfirmView  extends PresenterView {
    }

    /**
     * A null account sends submitAddress down the product-application branch; a non-null account
     * always goes straight to handleAddressResult.
     */
    public OaoAddressConfirmPresenter(ActivityComponent component, AddressConfirmView  view, CompassAccount account,  BankingProduct product, String title) {

        super(component, view);
        addressConfirmView = view;
        this.account = account;
        this.product = product;
        this.title = title;
        if (sessionManager != null && sessionManager.getOaoState() != null) {
            sessionManager.getOaoState();
        }
    }

    @Override
    public void onViewReady() {
        addressConfirmView.refresh();
    }


    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }
    /**
     * Tracks a "confirm" event labelled with the product code, stores the flag, then starts the
     * SSO flow whose openAccountsList callback reads that flag.
     */
    public void confirmAddress(boolean confirmed) {
        String tag = "confirm";
        String accountTitle = accountTypeLabels.productCode(product);
        String message = "add more products:apply " + accountTitle + ":addrs confirmation";
        matTracker.trackEvent(tag, message);
        addressConfirmed = confirmed;
        startAddressUpdate();
    }

    /**
     * The listener is registered before startFlow so the token result reaches openAccountsList on
     * this presenter.
     */
    private void startAddressUpdate() {
       SsoTokenProcess ssoProcess = new SsoTokenProcess();
        ssoProcess.setCampaignListener(this);
        ssoProcess.onResume2();
        ssoProcess.startFlow(InternalConstants.LoanProgram.OAO, false, null, null, true);
    }
    public void submitAddress() {
        String oaoStatus  = "";
        // The status is filled only when the environment and the primary address both exist.
        // Otherwise it stays empty, which handleAddressResult ignores and which never matches
        // EDITALLOW below.
        if (sessionManager != null && sessionManager.getEnvironment() != null && sessionManager.getPrimaryAddress() != null) {
            oaoStatus = sessionManager.getEnvironment().toString();
        }
        if (account == null) {
            String accountTitle = accountTypeLabels.productCode(product);
            String tag = "update address";
            String message = "add more products:apply " + accountTitle + ":addrs confirmation";
            matTracker.trackEvent(tag, message);
            // Credit card products go straight to result handling. Other products open the
            // address-change fragment only for an EDITALLOW status from a consumer user, and fall
            // back to confirmAddress(false) otherwise.
            if (product.getAccountTypeKey().equals(BankingProduct.AccountTypeKeyEnum.CRC)) {
                handleAddressResult(oaoStatus);
            } else {
                // Because of short-circuit evaluation, sessionManager is dereferenced here only
                // after the status matched, and a non-empty status already implies sessionManager
                // is non-null.
                if (oaoStatus.equalsIgnoreCase(InternalConstants.EnrollmentBlockReason.EDITALLOW.name()) && sessionManager.getUserProfile().isConsumer()) {
                    fragmentNavigator.showFragment(OAOChangeAddressFragment.newInstanceForBankingProduct(product, title));
                } else {
                    confirmAddress(false);
                }
            }

        } else {
            // The existing-account path always tracks the reinvest CD message, whatever the
            // product.
            String tag = "update address";
            String message = "add more products:apply reinvest cd: addrs confirmation";
            matTracker.trackEvent(tag, message);
            handleAddressResult(oaoStatus);
        }
    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String url) {
        // no-op
    }

    @Override
    public void openBrowser(String url) {
        //no-op
    }

    /**
     * A string that is not a constant name, including the empty status, is ignored, as are reasons
     * without a case.
     */
    private void handleAddressResult(String result) {
        InternalConstants.EnrollmentBlockReason reason;
        try {
            // valueOf needs the exact constant name, so a status that differs only in letter case
            // is ignored here, even though submitAddress compares EDITALLOW without regard to
            // case.
            reason = InternalConstants.EnrollmentBlockReason.valueOf(result);
        } catch (IllegalArgumentException e) {
            return;
        }

        switch (reason) {

            // The fragment is built from the product when there is no account and from the account
            // otherwise.
            case EDITALLOW:
                if (account == null) {
                    fragmentNavigator.showFragment(OAOChangeAddressFragment.newInstanceForBankingProduct(product, title));
                } else {
                    fragmentNavigator.showFragment(OAOChangeAddressFragment.newInstanceWithAccount(account));

                }
                break;

            // INVCITKYC and NONACTSMS only show a string-resource alert; no navigation follows.
            case INVCITKYC:
                String message = getStringRes(R.string.CD_RENEWAL_MISSING_INFO_MESSAGE);
                alertHelper.showMessage(message);
                break;
            case NONACTSMS:
                String enrollmentErrorMessage = getStringRes(R.string.CD_RENEWAL_SECURITY_CODE_REQUIRED);
                alertHelper.showMessage(enrollmentErrorMessage);
                break;

        }

    }


    @Override
    public void openOaoWebView(Bundle bundle) {
        // no-op
    }

    /**
     * The SSO code is used as the one-time token; the built URL is opened as built.
     */
    @Override
    public void openAccountsList(String code) {
        // Nothing opens when product is null. The remote permission for the product's type must
        // exist, because its mode is read without a null check.
        if (product != null) {
            OaoPermission permission = remoteConfig.getOaoPermissions().get(product.getAccountTypeKey());
            String mode = permission.getMode();
            ProductUrlBuilder.UrlRequest req = new ProductUrlBuilder.UrlRequest();
            req.setBaseUrl(product.getOlbUrl());
            req.setViewType(mode);
            req.setProduct(product);
            req.setOfficeNumber(session.getOfficeNumber());
            req.setOneTimeToken(code);
            // Gets true after confirmAddress(true) and false after the fallback in submitAddress.
            req.setSimplified(addressConfirmed);
            String accountUrl = req.build();
            String encodedUrl = accountUrl;
            // When build returns null, nothing is opened.
            if (encodedUrl != null) {
                // Any mode other than exactly "browser", including null or empty, shows the in-app
                // web view with the title and URL. "browser" hands the URL to an ACTION_VIEW
                // intent instead.
                if (StringUtils.isEmpty(mode) || !mode.equals("browser")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", encodedUrl);
                    ApplyNewWebViewFragment applyNewFragment = ApplyNewWebViewFragment.newInstance();
                    applyNewFragment.setArguments(bundle);
                    fragmentNavigator.showFragment(applyNewFragment);
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(encodedUrl));
                    navigator.startActivity(i);
                }
            }
        }
    }


    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String url) {
        // no-op
    }


}
