/*
 * Drives the "add more products" screen. The constructor loads the cached OAO products and starts
 * an address-options fetch. getSortedProducts keeps one permitted product per account type, adds
 * campaign-backed card and loan entries, and sorts the result. onProductSelected routes a choice
 * to one of four destinations: a direct URL for OTHER products, a resume lookup for an existing
 * application, an SSO flow or address check for loans and cards, or the deposit-account fragment.
 * The SSO and resume callbacks build URLs through ProductUrlBuilder and open them with openUrl.
 * The shared fields selectedProduct, campaignCode and session must be set before those callbacks
 * run.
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
import com.rensatec.compassBuzz.commons.tools.rows.OaoState;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.model.oao.OaoApplication;
import com.rensatec.compassBuzz.model.oao.ProductList;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewAccountFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.oao.OAOAddressCheckFragment;
import com.rensatec.compassBuzz.modules.oao.process.OaoProcess;
import com.rensatec.compassBuzz.modules.search_help.selectors.SearchHelpAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class OaoProductsPresenter extends BasePresenter
        implements OaoProcess.ProcessListener, SsoTokenProcess.CampaignListener,
        GetAddressInteractor.OnAddressSavedListener, GetAddressOptionsInteractor.OnOptionsFinishedListener,
        SearchHelpAccountSelectorFragment.AccountSelectionListener {


    /**
     * Package-private so OaoProductsPresenterHelper can assign it; every URL build reads the
     * office number from it without a null check.
     */
    BankerSession session;
    public interface ProductsView extends PresenterView {

        void onProductsSaved();

        void onApproved();
    }

    private ProductsView productsView;
    /**
     * Rebuilt on each getSortedProducts call from the values of productsByKey.
     */
    private ArrayList<BankingProduct> sortedProducts;
    private ArrayList<BankingProduct> availableProducts;
    /**
     * Holds one product per account type. getSortedProducts adds to it but nothing removes from
     * it, so the first product stored for a key stays across later refreshes. selectProductByKey
     * and getProduct read from it.
     */
    private HashMap<BankingProduct.AccountTypeKeyEnum, BankingProduct> productsByKey = new HashMap<>();
    /**
     * Long-lived process used for the resume URL lookup; its result arrives in onUrlLoaded.
     */
    private OaoProcess resumeManager;
    private BankingProduct selectedProduct;
    /**
     * The SSO code stored by openCampaignUrl; onUrlLoaded sends it as the one-time token.
     */
    private String campaignCode = null;
    /**
     * May be null when the session has no OAO state. hasOaoApplication and getOtherProducts
     * dereference it without a check.
     */
    private OaoState productRepository;
    /**
     * Becomes true when address options load or an address is saved (onSaved); nothing shown
     * resets it.
     */
    private boolean confirmed;

    public OaoProductsPresenter(ActivityComponent component, ProductsView view) {
        super(component, view);
        productsView = view;
        // sessionManager is dereferenced here without a null check. A null state leaves
        // availableProducts null until getSortedProducts reads the state again.
        productRepository = sessionManager.getOaoState();
        if (productRepository != null) {
            availableProducts = productRepository.getProducts();
        }
        resumeManager = new OaoProcess();
        resumeManager.setListener(this);
        // Started from the constructor, so confirmed can turn true before the view asks
        // isConfirmed.
        checkAddressStatus();
    }

    /**
     * Account types without a case, such as OTHER, get an empty title.
     */
    private String getProductTitle(BankingProduct.AccountTypeKeyEnum accountTypeKeyEnum) {
        String title = "";
        switch (accountTypeKeyEnum) {

            case SAV:
                title = getStringRes(R.string.SAVINGS);
                break;
            case CHK:
                title = getStringRes(R.string.CHECKING_ACCOUNT);
                break;
            case MMK:
                title = getStringRes(R.string.MONEY_MARKET);
                break;
            case CDA:
                title = getStringRes(R.string.CD_ACCOUNT);
                break;
            case CRC:
                title = getStringRes(R.string.CREDIT_CARD);
                break;
            case LOA:
                title = getStringRes(R.string.EXPRESS_PERSONAL_LOAN);
                break;
            case BLOA:
                title = getStringRes(R.string.BUSINESS_LOAN);
                break;
        }
        return title;
    }

    /**
     * With a campaign, the URL comes from the campaign's actions URL and carries the campaign.
     * Without one, the product's OLB URL is used. Both paths need selectedProduct and a remote
     * permission for its type.
     */
    private void openCampaignUrl(String code, MarketingCampaign inAppCampaign) {
        campaignCode = code;
        String title;
        if (inAppCampaign != null) {
            OaoPermission permission = remoteConfig.getOaoPermissions().get(selectedProduct.getAccountTypeKey());
            String mode  = permission.getMode();
            ProductUrlBuilder.UrlRequest req =  new ProductUrlBuilder.UrlRequest();
            req.setBaseUrl(inAppCampaign.getActionsURL());
            req.setViewType(mode);
            req.setProduct(selectedProduct);
            req.setOfficeNumber(session.getOfficeNumber());
            req.setOneTimeToken(code);
            req.setCampaign(inAppCampaign);
            req.setSimplified(false);
            String url = req.build();
            BankingProduct.AccountTypeKeyEnum key = selectedProduct.getAccountTypeKey();
            title = getProductTitle(key);
            openUrl(mode, url, title);

        } else {
            OaoPermission permission = remoteConfig.getOaoPermissions().get(selectedProduct.getAccountTypeKey());
            String mode  = permission.getMode();
            BankingProduct.AccountTypeKeyEnum key = selectedProduct.getAccountTypeKey();
            String url ;
            // Deposit types, and any type not listed, break without opening anything; only CRC,
            // LOA and BLOA build and open a URL here.
            switch (key) {
                case SAV:
                case CHK:
                case MMK:
                case CDA:
                    break;
                case CRC:
                case LOA:
                case BLOA:
                    ProductUrlBuilder.UrlRequest req =  new ProductUrlBuilder.UrlRequest();
                    req.setBaseUrl(selectedProduct.getOlbUrl());
                    req.setViewType(mode);
                    req.setProduct(selectedProduct);
                    req.setOfficeNumber(session.getOfficeNumber());
                    req.setOneTimeToken(code);
                    req.setSimplified(false);
                    url = req.build();
                    title = getProductTitle(key);
                    openUrl(mode, url, title);
                    break;
            }
        }
    }

    /**
     * A non-card product takes the SBA SSO flow when a campaign exists or the user is not a
     * consumer. Cards, and consumer products with no campaign, open the address check instead. For
     * example, a consumer choosing BLOA gets the address check, because findCampaign never returns
     * a campaign for BLOA; a business user choosing BLOA gets the SSO flow. CRC always gets the
     * address check, even when it has a campaign.
     */
    private void startApplication() {
        SsoTokenProcess ssoProcess = new SsoTokenProcess();
        ssoProcess.setCampaignListener(this);
        ssoProcess.onResume2();
        MarketingCampaign inAppCampaign = findCampaign(selectedProduct.getAccountTypeKey());
        boolean isConsumer = sessionManager.getUserProfile().isConsumer();
        if (!BankingProduct.AccountTypeKeyEnum.CRC.equals(selectedProduct.getAccountTypeKey())
                && (inAppCampaign != null || !isConsumer)) {
            ssoProcess.startFlow(InternalConstants.LoanProgram.SBA, true, inAppCampaign, null, true);
        } else {
            BankingProduct bankingProduct = selectedProduct;
            // The tag is the enum name, for example "LOA", which openAddressCheck replaces with
            // the localized title.
            String checkAddressTag = selectedProduct.getAccountTypeKey().toString();

            openAddressCheck(bankingProduct, checkAddressTag);
        }
    }

    /**
     * A null URL becomes "about:blank", so the web view or intent always receives a URL. Any mode
     * other than exactly "browser" uses the in-app web view, and the product type and id are added
     * only when a product is selected.
     */
    private void openUrl(String mode, String  url, String title) {
        if (url == null) {
            url = "about:blank";
        }
        if (StringUtils.isEmpty(mode) || !mode.equals("browser")) {
            ApplyNewWebViewFragment applyNewFragment = ApplyNewWebViewFragment.newInstance();
            Bundle bundle = new Bundle();
            if (selectedProduct != null) {
                bundle.putSerializable("accountTypeSelected", selectedProduct.getAccountTypeKey());
                bundle.putString("productId", selectedProduct.getProductId());
            }
            bundle.putString("url", url);
            bundle.putString("title", title);
            applyNewFragment.setArguments(bundle);
            fragmentNavigator.showFragment(applyNewFragment);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            navigator.startActivity(i);
        }
    }

    /**
     * Returns the first non-null matching campaign. For LOA that is one flagged signature-express;
     * for CRC it is one whose account type string is CRC and which is not a balance transfer.
     * Other keys, a missing SBA process, or a missing campaign list give null.
     */
    private MarketingCampaign findCampaign(BankingProduct.AccountTypeKeyEnum accountTypeKeyEnum) {
        if (accountTypeKeyEnum.equals(BankingProduct.AccountTypeKeyEnum.LOA) || accountTypeKeyEnum.equals(BankingProduct.AccountTypeKeyEnum.CRC)) {
            MarketingSbaProcess sbaProcess = application.getMarketingSbaProcess();
            if (sbaProcess != null) {
                ArrayList<MarketingCampaign> campaigns = sbaProcess.getCampaigns();
                if (campaigns != null) {
                    for (MarketingCampaign campaign : campaigns) {
                        if (campaign != null) {
                            switch (accountTypeKeyEnum) {
                                case LOA:
                                    if (campaign.getSignatureExpress()) {
                                        return campaign;
                                    }
                                    break;
                                case CRC:
                                    if (campaign.getAccountType().equals(ProductList.AccountTypeKey.CRC.toString())
                                            && !campaign.isBalanceTransfer()) {
                                        return campaign;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps five fixed product ids to labels; a null or unknown id returns null.
     */
    public String getInsuranceName(String productId) {
        String tag = null;
        if (productId != null) {
            switch (productId) {
                case "INS_0001":
                    tag = "INSURANCE";
                    break;
                case "INV_0001":
                    tag = "INVESTMENT";
                    break;
                case "HOME_0001":
                    tag = "HOME INSURANCE";
                    break;
                case "PET_0001":
                    tag = "PET INSURANCE";
                    break;
                case "AUTO_0001":
                    tag = "AUTO INSURANCE";
                    break;
            }
        }
        return tag;
    }

    public ArrayList<BankingProduct> getSortedProducts() {
        if (productRepository != null) {
            // Reads the state again on every call, so products saved by onProductsLoaded show up
            // without rebuilding the presenter.
            availableProducts = productRepository.getProducts();
        }

        if (availableProducts != null && !availableProducts.isEmpty()) {
            for (BankingProduct product : availableProducts) {
                if (product != null) {
                    if (product.getAccountTypeKey() != null) {
                        // Queried for every product, but only LOA products use it.
                        boolean hasDebitCard = sessionManager.hasDebitCards();
                        // now check if product should be displayed
                        BankingProduct.AccountTypeKeyEnum accountTypeKeyEnum = product.getAccountTypeKey();
                        if (accountTypeKeyEnum != null) {
                            boolean validProduct = true;
                            boolean isLoan = accountTypeKeyEnum.equals(BankingProduct.AccountTypeKeyEnum.LOA);
                            // A type is stored only when remote permissions list it, no product is
                            // stored for it yet, and, for LOA only, the user has debit cards. For
                            // example, with two permitted CHK products, the first one in list
                            // order is kept.
                            boolean containsKey =  remoteConfig.getOaoPermissions().containsKey(accountTypeKeyEnum);
                            boolean alreadyContains =  productsByKey.containsKey(accountTypeKeyEnum);
                            if (isLoan) validProduct = hasDebitCard;
                            if (containsKey && !alreadyContains && validProduct) {
                                productsByKey.put(accountTypeKeyEnum, product);
                            }
                        }
                    }
                }
            }
        }
        // When no permitted CRC product is stored and a CRC campaign exists, a CRC entry is built
        // from the campaign's actions URL without a permission check. Because it is stored in the
        // map, later calls keep it.
        BankingProduct.AccountTypeKeyEnum key = BankingProduct.AccountTypeKeyEnum.CRC;
        boolean containsKey = productsByKey.containsKey(key) ;
        MarketingCampaign  inAppCampaign = findCampaign(key);
        if (!containsKey && inAppCampaign != null) {
            BankingProduct product = new BankingProduct ("","CRC", "", inAppCampaign.getActionsURL(),
                    null,
                    6,
                    false,
                    inAppCampaign.getActionsURL(),
                    "",
                    "CRC",
                    "CRC",
                    false,
                    null);

            productsByKey.put(key, product);
        }
        // The same synthesis applies to LOA. It uses the signature-express campaign and ignores
        // the debit-card rule applied above.
        key = BankingProduct.AccountTypeKeyEnum.LOA;
        containsKey = productsByKey.containsKey(key) ;
        inAppCampaign = findCampaign(key);
        if (!containsKey && inAppCampaign != null) {
            BankingProduct product = new BankingProduct ("","LOA", "", inAppCampaign.getActionsURL(),
                    null,
                    5,
                    false,
                    inAppCampaign.getActionsURL(),
                    "",
                    "LOA",
                    "LOA",
                    false,
                    null);
           productsByKey.put(key, product);
        }
        sortedProducts = new ArrayList<>(productsByKey.values());
        // Sorts ascending by priority order, so lower values come first in the returned list.
        Collections.sort(sortedProducts, (p1, p2) ->
                p1.getPriorityOrder() - p2.getPriorityOrder());
        return sortedProducts;
    }

    /**
     * Returns null when remote permissions have no OTHER entry. Otherwise productRepository must
     * be non-null.
     */
    public ArrayList<BankingProduct> getOtherProducts() {
        OaoPermission o = remoteConfig.getOaoPermissions().get(BankingProduct.AccountTypeKeyEnum.OTHER);
        if (o != null) {
            return productRepository.getOtherProducts();
        }
        return null;
    }

    /**
     * For CRC, BLOA or LOA tags (in any letter case), the title comes from selectedProduct, so a
     * product must already be selected. Any other tag is used as the title as-is.
     */
    public void openAddressCheck(BankingProduct bankingProduct, String checkAddressTag) {
        Bundle bundle = new Bundle();
        OAOAddressCheckFragment  fragment =  OAOAddressCheckFragment.newInstance();
        bundle.putSerializable("bankingProduct", bankingProduct );
        if (checkAddressTag.equalsIgnoreCase("CRC") ||
                checkAddressTag.equalsIgnoreCase("BLOA") ||
                checkAddressTag.equalsIgnoreCase("LOA")) {
            bundle.putString("title", getProductTitle(selectedProduct.getAccountTypeKey()));
        } else {
            bundle.putString("title", checkAddressTag);
        }
        fragment.setArguments(bundle);
        fragmentNavigator.showFragment(fragment);
    }

    /**
     * Uses a fresh process; the product list arrives in onProductsLoaded.
     */
    public void loadOaoResume() {

        OaoProcess operation = new OaoProcess();
        operation.setListener(this);
        operation.launchProductListOperation();

    }
    public boolean isConfirmed() {
        return confirmed;
    }
    /**
     * Products without a type are ignored. OTHER products open their URL and return before the
     * icon tracking and the application check run.
     */
    public void onProductSelected(BankingProduct item) {
        if (item == null || item.getAccountTypeKey() == null) return ;
        selectedProduct = item;
        if (selectedProduct.getAccountTypeKey() == BankingProduct.AccountTypeKeyEnum.OTHER) {
            String id = selectedProduct.getProductId();
            if (id != null) {
                if (id.equals("INS_0001")) {
                    matTracker.trackEvent("insurance icon", "add more products");
                } else if (id.equals("INV_0001")) {
                    matTracker.trackEvent("investments icon", "add more products");
                }
            }

            // The OTHER permission must exist; its mode decides web view or browser, and the
            // product's own OLB URL and name are used as they are.
            OaoPermission permission = remoteConfig.getOaoPermissions().get(BankingProduct.AccountTypeKeyEnum.OTHER);
            String mode = permission.getMode();
            String url = selectedProduct.getOlbUrl();
            String title = selectedProduct.getOlbProductName();
            openUrl(mode, url, title);
            return ;
        }
        matTracker.trackEvent(accountTypeLabels.productCode(selectedProduct) + " icon", "add more products");

        // An existing application of the same type resumes through the OaoProcess lookup. Clearing
        // the code first keeps an SSO code from an earlier selection out of onUrlLoaded.
        if (hasOaoApplication(item.getAccountTypeKey())) {
            campaignCode = null;
            resumeManager.launchUrlOperation(InternalConstants.LearnMoreLink.OAO_RESUME);
            return;
        }

        // Loans and cards go to startApplication. Deposit types open ApplyNewAccountFragment with
        // the chosen type. OTHER never reaches here, and any remaining type does nothing.
        switch (item.getAccountTypeKey()) {
            case LOA:
            case BLOA:
            case CRC:
                if (sessionManager.getEnvironment() != null && sessionManager.getPrimaryAddress() != null) {
                    sessionManager.getEnvironment().toString();
                }
                startApplication();
                break;
            case SAV:
            case CHK:
            case MMK:
            case CDA: {
                Bundle bundle = new Bundle();
                ApplyNewAccountFragment fragment = ApplyNewAccountFragment.newInstance();
                bundle.putSerializable("accountTypeSelected", item.getAccountTypeKey());
                fragment.setArguments(bundle);
                fragmentNavigator.showFragment(fragment);
            }
                break;
            default:
        }
    }

    /**
     * The key must be non-null, because a string switch on null throws NullPointerException.
     * Unknown keys, or types not yet mapped by getSortedProducts, select nothing.
     */
    public void selectProductByKey(String key)
    {
        BankingProduct product = null;
        switch (key)
        {
            case "CRC":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.CRC);
                break;
            case "CHK":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.CHK);
                break;
            case "SAV":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.SAV);
                break;
            case "CDA":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.CDA);
                break;
            case "MMK":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.MMK);
                break;
            case "LOA":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.LOA);
                break;
            case "BLOA":
                product = productsByKey.get(BankingProduct.AccountTypeKeyEnum.BLOA );
                break;
        }

        if (product != null)
        {
            onProductSelected(product);
        }
    }

    @Override
    public void onProductsLoaded(ArrayList<BankingProduct> products, ArrayList<BankingProduct> otherProducts) {
        // Writes to the session's OAO state, which must exist, before telling the view the
        // products are saved.
        sessionManager.getOaoState().setProducts(products);
        sessionManager.getOaoState().setOtherProducts(otherProducts);
        productsView.onProductsSaved();
    }

    @Override
    public void openAccountsList(String code) {
        // The SSO code without a campaign takes openCampaignUrl's product path.
        openCampaignUrl(code, null);

    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String url) {
        // The url argument is what openCampaignUrl stores and sends as the one-time token.
        openCampaignUrl(url, campaign);
    }

    @Override
    public void onOptionsFinished() {
        // Tracks the event, then fetches the address; a save from that fetch arrives in onSaved.
        AddressAnalytics.track();
        openAddressSettings();
    }

    @Override
    public void openBrowser(String url) {
        // Needs selectedProduct and a permission for its type. The URL from the SSO process is
        // opened unchanged.
        OaoPermission permission = remoteConfig.getOaoPermissions().get(selectedProduct.getAccountTypeKey());
        String mode  = permission.getMode();
        openUrl(mode, url, getProductTitle(selectedProduct.getAccountTypeKey()));
    }

    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String url) {
        // no-op
    }

    @Override
    public void onUrlLoaded(String url, InternalConstants.LearnMoreLink link) {
        // Resume path: the looked-up URL is rebuilt with the link as flow type and campaignCode as
        // token, which is null right after a resume selection.
        OaoPermission permission = remoteConfig.getOaoPermissions().get(selectedProduct.getAccountTypeKey());
        String mode = permission.getMode();
        ProductUrlBuilder.UrlRequest req =  new ProductUrlBuilder.UrlRequest();
        req.setBaseUrl(url);
        req.setViewType(mode);
        req.setProduct(selectedProduct);
        req.setOfficeNumber(session.getOfficeNumber());
        req.setOneTimeToken(campaignCode);
        req.setFlowType(link);
        req.setSimplified(false);
        String accountUrl = req.build();
        String title = getProductTitle(selectedProduct.getAccountTypeKey());
        openUrl(mode, accountUrl, title);

    }

    @Override
    public void openOaoWebView(Bundle bundle) {
        // no-op
    }

    @Override
    public void onAccountSelected(CompassAccount compassAccount) {

    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onDebitCardSelected(DebitCard debitCard) {
        // no-op
    }

    @Override
    public void onSaved() {

        // Marks the address as confirmed, tells the view the application is approved, and shows
        // loading.
        confirmed = true;
        productsView.onApproved();
        productsView.setLoading(true);
    }

    /**
     * True when any stored application has the same account type; productRepository must be
     * non-null.
     */
    public boolean hasOaoApplication(BankingProduct.AccountTypeKeyEnum accountTypeEnum) {
        ArrayList<OaoApplication> applications = productRepository.getApplications();
        if (applications != null) {
            for (OaoApplication application : applications) {
                if (application.getProductAccountTypeKey().equals(accountTypeEnum)) return true;
            }
        }
        return false;
    }


    public void openAddressSettings() {

        // The save listener routes a successful save to onSaved. The loaded and error callbacks
        // below do nothing.
        GetAddressInteractor interactor = new GetAddressInteractor();
        interactor.setSaveListener(this);
        interactor.fetchAddress(new GetAddressInteractor.OnAddressLoadedListener() {
            @Override
            public void onAddressLoaded(AddressList form) {

            }

            @Override
            public void onError(String error) {

            }
        }, true);

    }

    public void checkAddressStatus() {
        GetAddressOptionsInteractor interactor = new GetAddressOptionsInteractor();
        interactor.setOptionsFinishedListener(this);
        interactor.fetchAddressOptions(new GetAddressOptionsInteractor.OnOptionsLoadedListener() {
            @Override
            public void onOptionsLoaded(InternalConstants.EnrollmentBlockReason reason) {

                // Any loaded reason, whatever its value, sets confirmed; an error leaves it
                // unchanged.
                confirmed = true;

            }

            @Override
            public void onError(String error) {

            }
        }, true);
    }

    /**
     * Returns null until getSortedProducts has mapped the key.
     */
    public BankingProduct getProduct(BankingProduct.AccountTypeKeyEnum key) {
        return productsByKey.get(key);
    }

}
