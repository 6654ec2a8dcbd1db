/*
 * Presenter for changing a customer's mailing address inside the product-application flow, plus
 * opening the product's application page. setup stores the product, title and account and starts a
 * token flow; openAccountsList turns the one-time token it receives into a URL and shows it either
 * in an external browser or in an in-app web view fragment. startAddressChange builds the
 * requested address and hands it to an AddressUpdateProcess that reports back through the
 * challenge and update callbacks here. Those callbacks launch a one-time-password or password
 * screen, or tell the view the result. On success, the new address is copied into the session's
 * address list.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.ProductUrlBuilder;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.settings.AddressChangeOTPActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;

import java.util.ArrayList;

public class AddressChangeScreen extends BasePresenter implements ChallengeProcess.ChallengeCompletionListener,
        AddressUpdateProcess.AddressUpdateListener, SsoTokenProcess.CampaignListener {

    /**
     * Package-visible so AddressChangeInjector can assign it; it must be set before
     * openAccountsList runs with a product, because its office number is read there without a null
     * check.
     */
    BankerSession bankerSession;
    private String title;
    private BankingProduct product;
    private AddressUpdateProcess addressChangeController;
    private CompassAccount compassAccount;
    private AddressChangeListener listener;
    /**
     * Set by startAddressChange and read later by the update callbacks, which receive no address
     * of their own; newAddress stays from the previous call when originalAddress is null.
     */
    private AddressList newAddress;
    private int addressIndex;
    /**
     * Analytics page names sent as the "adobePreviousPage" extra to both challenge activities;
     * left null when product is null and isProductActive is true.
     */
    private String[] adobePages;


    public AddressChangeScreen(ActivityComponent component, AddressChangeListener view, BankingProduct product, boolean isProductActive, RelativeLayout rootView) {
        super(component, view);

        this.listener = view;
        this.product = product;
        if (this.sessionManager != null && this.sessionManager.getServiceConfig() != null) {
            // The returned configuration is not used here
            this.sessionManager.getServiceConfig();
        }

        // For a product whose code label is, say, "cd", this yields "add more products", "apply
        // cd", "addrs confirmation", "update addrs".
        if(product != null) {
            adobePages = new String[]{"add more products", "apply " + accountTypeLabels.productCode(this.product),
                    "addrs confirmation", "update addrs"};
        } else if (!isProductActive) {
            adobePages = new String[]{"add more products", "apply reinvest cd: addrs confirmation", "update addrs"};
        }

    }

    /**
     * Each call builds a fresh SsoTokenProcess and registers this presenter as its campaign
     * listener before starting the flow, so the token result comes back to the overrides below.
     */
    private void startOtpFlow() {
        SsoTokenProcess ssoTokenController = new SsoTokenProcess();
        ssoTokenController.setCampaignListener(this);
        ssoTokenController.onResume2();
        ssoTokenController.startFlow(InternalConstants.LoanProgram.OAO, false,
                null, null, true);
    }

    /**
     * View contract: showError for failures or pass messages, onAddressSaved with the account list
     * and the address that was submitted.
     */
    public interface AddressChangeListener extends PresenterView {
        void showError(String errorMessage);
        void onAddressSaved(ArrayList<AddressAccountsList> accountsList, AddressList newAddress);
    }


    /**
     * Does nothing without a product; the view mode comes from the remote permission entry for the
     * product's account type key and decides where the built URL is opened.
     */
    @Override
    public void openAccountsList(String oneTimeToken) {
        if (product != null) {
            OaoPermission permission = remoteConfig.getOaoPermissions()
                    .get(product.getAccountTypeKey());
            String viewType = permission.getMode();
            ProductUrlBuilder.UrlRequest builder = new ProductUrlBuilder.UrlRequest();
            builder.setBaseUrl(product.getOlbUrl());
            builder.setViewType(viewType);
            builder.setProduct(product);
            builder.setOfficeNumber(bankerSession.getOfficeNumber());
            builder.setOneTimeToken(oneTimeToken);
            builder.setSimplified(true);
            String urlWebView;
            urlWebView = builder.build();

            if (urlWebView != null) {
                // Only the exact mode "browser" opens an external ACTION_VIEW intent; any other or
                // empty mode uses the in-app web view with the stored title.
                if (!StringUtils.isEmpty(viewType) && viewType.equals("browser")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlWebView));
                    navigator.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", urlWebView);
                    ApplyNewWebViewFragment applyNewWebViewFragment = ApplyNewWebViewFragment.newInstance();
                    applyNewWebViewFragment.setArguments(bundle);
                    fragmentNavigator.showFragment(applyNewWebViewFragment);
                }
            }
        }
    }

    /**
     * Opens password authentication with request code 124, passing the update process's tag and
     * the analytics pages; ignored if no address change has started.
     */
    @Override
    public void onAuthRequired() {
        if(addressChangeController != null) {
            Intent intent = new Intent(activity, PasswordAuthActivity.class);
            intent.putExtra("isChangeAddress", true);
            intent.putExtra("PasswordAuthActivity", addressChangeController.getTag());
            intent.putExtra("adobePreviousPage", adobePages);
            navigator.startActivityForResult(intent, 124);
        }
    }

    /**
     * A null errorMessage is treated as a save and reports newAddress to the view, but unlike
     * onUpdateSuccess it does not copy the address into the session or clear the return-mail flag.
     */
    @Override
    public void onUpdateError(ArrayList<AddressAccountsList> accountsList, String errorMessage, String othersMessage) {
        if(listener != null) {
            if (errorMessage != null) {
                listener.showError(errorMessage);
            } else {
                listener.onAddressSaved(accountsList, newAddress);
            }
        }
    }

    /**
     * When ignorePassMessage is true the message goes to showError and nothing is applied;
     * otherwise the session address is overwritten, the return-mail flag cleared, then the view
     * told.
     */
    @Override
    public void onUpdateSuccess(ArrayList<AddressAccountsList> accountsList, String message, String title,
                                boolean ignorePassMessage) {
        if(listener != null) {
            if(ignorePassMessage) {
                listener.showError(message);
            } else {
                applyAddress(newAddress);
                clearReturnMail();
                listener.onAddressSaved(accountsList, newAddress);
            }
        }
    }

    /**
     * Needs getCdMoreInfo to be non-null whenever an account is set; the flag is only written when
     * it is currently true.
     */
    private void clearReturnMail() {
        if(compassAccount != null && compassAccount.getCdMoreInfo().isReturnMail()) {
            compassAccount.getCdMoreInfo().setReturnMail(false);
        }
    }

    /**
     * Copies the five address fields onto the session's address at addressIndex, changing that
     * object itself; addressIndex must be a valid index into the session's list, as set by
     * startAddressChange.
     */
    private void applyAddress(AddressList newAddress) {
        AddressList currentAddress = sessionManager.getAddresses().get(addressIndex);
        if(newAddress != null && currentAddress != null) {
            currentAddress.setAddressLine1(newAddress.getAddressLine1());
            currentAddress.setAddressLine2(newAddress.getAddressLine2());
            currentAddress.setCity(newAddress.getCity());
            currentAddress.setState(newAddress.getState());
            currentAddress.setZipCode(newAddress.getZipCode());
        }
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public CompassAccount getCompassAccount() {
        return compassAccount;
    }

    /**
     * Replaces the product given to the constructor and starts the token flow at once, so title
     * and product are already in place when openAccountsList is called back.
     */
    public void setup(BankingProduct product, String title, CompassAccount compassAccount) {
        this.title = title;
        this.product = product;
        this.compassAccount = compassAccount;
        startOtpFlow();
    }

    /**
     * The update process is created once and reused; listeners are re-registered and onResume2
     * called on every call, but init only runs when an original address is supplied.
     */
    public void startAddressChange(int addressIndex, String addressLine1, String addressLine2, String city, String state, String zipCode,
                                   AddressList originalAddress) {
        this.addressIndex = addressIndex;
        if(addressChangeController == null) {
            addressChangeController = new AddressUpdateProcess();
        }
        addressChangeController.setCompletionListener(this);
        addressChangeController.setUpdateListener(this);
        addressChangeController.onResume2();
        if(originalAddress != null) {
            AddressList newAddress = new AddressList();
            newAddress.setAddressLine1(addressLine1);
            newAddress.setAddressLine2(addressLine2);
            newAddress.setCity(city);
            newAddress.setState(state);
            newAddress.setZipCode(zipCode);
            this.newAddress = newAddress;

            // Submits the new address as a mailing-type update for the original address's accounts
            // and sequence number.
            addressChangeController.init(EditAddressSBAProcess.AddressKind.M, InternalConstants.DeliveryType.M,
                    InternalConstants.ContactType.P, newAddress, originalAddress.getAccountsList(),
                    originalAddress.getSequenceNumber());
        }
    }

    /**
     * Challenge completed: opens the one-time-password screen with request code 123, passing the
     * process tag, the product and the analytics pages.
     */
    @Override
    public void onComplete2() {
        if(addressChangeController != null) {
            Intent otpAddressChangeIntent = new Intent(activity, AddressChangeOTPActivity.class);
            otpAddressChangeIntent.putExtra("AddressChangeOTPActivity", addressChangeController.getTag());
            otpAddressChangeIntent.putExtra("oaoProduct", product);
            otpAddressChangeIntent.putExtra("adobePreviousPage", adobePages);
            navigator.startActivityForResult(otpAddressChangeIntent, 123);
        }
    }

    /**
     * The remaining campaign callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String token) {}

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String token) {}

    @Override
    public void openBrowser(String token) {}

    @Override
    public void openOaoWebView(Bundle bundle) {}
}
