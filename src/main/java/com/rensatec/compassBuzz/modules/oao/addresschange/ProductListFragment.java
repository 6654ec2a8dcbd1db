/*
 * Presenter that groups the OAO products held by the session manager into lists keyed by account
 * type, selects the first product of the chosen type, and opens it in an external browser or an
 * in-app web view. setAccountTypeKey rebuilds the lists and reports the selected product and list
 * size through ProductsCallback. openAccountsList, called with a one-time token, builds the
 * product URL from that selection. bankerSession must be injected through
 * ProductListFragmentHelper, and the title should be set, before a product is opened.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.ProductUrlBuilder;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.oao.OAOAddressCheckFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Presenter for the lists of products to open or apply for
 */
public class ProductListFragment extends BasePresenter implements SsoTokenProcess.CampaignListener {

    /**
     * Passed to the web view under the "title" key; null if setTitle was never called.
     */
    private String title;
    /**
     * Kept as the narrower ProductsCallback type so onProductsLoaded and refresh can be called on
     * it.
     */
    private ProductsCallback listener;
    /**
     * Head of the selected type's list after populateProducts. It is not reset there, so it keeps
     * its old value when the new type has no products.
     */
    private BankingProduct selectedProduct;
    /**
     * Filled only by populateProducts, which clears the existing lists before adding to them.
     */
    private HashMap<BankingProduct.AccountTypeKeyEnum, ArrayList<BankingProduct>> productsByAccountType = new HashMap<>();
    /**
     * Null until setAccountTypeKey is called.
     */
    private BankingProduct.AccountTypeKeyEnum selectedAccountTypeKey;

    BankerSession bankerSession;

    public ProductListFragment(ActivityComponent component, ProductsCallback listener) {
        super(component, listener);
        this.listener = listener;
    }



    /**
     * Walks the session's product list once, appending each product to the list for its account
     * type and creating that list on first sight of the type. It then notifies the listener only
     * if the selected type has products.
     */
    private void populateProducts() {

        productsByAccountType.clear();
        // With no OAO state the map stays empty and the listener is not called.
        if (sessionManager.getOaoState() != null) {
            ArrayList<BankingProduct> products = sessionManager.getOaoState().getProducts();

            if (products != null && !products.isEmpty()) {
                for (BankingProduct item : products) {
                    if (item != null) {
                        // A priority product goes to the front only when the list already exists,
                        // is non-empty, and its current first product is not a priority one.
                        // Otherwise it falls through to a plain append or to a new list.
                        if (item.isPriority() && productsByAccountType.containsKey(item.getAccountTypeKey()) && productsByAccountType.get(item.getAccountTypeKey()) != null && !productsByAccountType.get(item.getAccountTypeKey()).isEmpty() && !productsByAccountType.get(item.getAccountTypeKey()).get(0).isPriority()) {
                            //We need to ensure all priority products are at top of their respective lists
                            productsByAccountType.get(item.getAccountTypeKey()).add(0, item);
                        } else if (productsByAccountType.containsKey(item.getAccountTypeKey())) {
                            productsByAccountType.get(item.getAccountTypeKey()).add(item);
                        } else {
                            // Wrapped in a new ArrayList because singletonList is immutable and
                            // later add calls would throw.
                            productsByAccountType.put(item.getAccountTypeKey(), new ArrayList<>(Collections.singletonList(item)));
                        }
                    }
                }

            }

            // Example: if three products share the selected type, the head of that list becomes
            // selectedProduct and 3 is reported as the list size.
            if (productsByAccountType.get(selectedAccountTypeKey) != null && !productsByAccountType.get(selectedAccountTypeKey).isEmpty()) {
                selectedProduct = productsByAccountType.get(selectedAccountTypeKey).get(0);
                listener.onProductsLoaded(selectedProduct, productsByAccountType.get(selectedAccountTypeKey).size());

            }
        }
    }

    private void openProduct(String oneTimeToken) {
        if (selectedProduct != null) {
            // The display mode comes from the remote config entry for the product's account type.
            String mode = remoteConfig.getOaoPermissions().get(selectedProduct.getAccountTypeKey()).getMode();
            ProductUrlBuilder.UrlRequest urlRequest = new ProductUrlBuilder.UrlRequest();
            urlRequest.setBaseUrl(selectedProduct.getOlbUrl());
            urlRequest.setViewType(mode);
            urlRequest.setProduct(selectedProduct);
            // bankerSession must be set through ProductListFragmentHelper before a product is
            // opened.
            urlRequest.setOfficeNumber(bankerSession.getOfficeNumber());
            urlRequest.setOneTimeToken(oneTimeToken);
            urlRequest.setSimplified(false);
            // A null URL means nothing is opened.
            String generatedUrl = urlRequest.build();
            if (generatedUrl != null) {
                // Only the exact value "browser" launches an external browser; any other mode,
                // including null or empty, uses the in-app web view.
                if (!StringUtils.isEmpty(mode) && mode.equals("browser")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(generatedUrl));
                    navigator.startActivity(browserIntent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", generatedUrl);

                    ApplyNewWebViewFragment bottomTabsFragment = ApplyNewWebViewFragment.newInstance();
                    bottomTabsFragment.setArguments(bundle);

                    fragmentNavigator.showFragment(bottomTabsFragment);
                }
            }
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Opens the selected product
     *
     * @param oneTimeToken token used to build the product url
     */
    @Override
    public void openAccountsList(String oneTimeToken) {
        openProduct(oneTimeToken);
    }

    /**
     * The campaign and browser callbacks do nothing here; only openAccountsList acts on a token.
     */
    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String ssoToken) {

    }

    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String ssoToken) {

    }

    @Override
    public void openOaoWebView(Bundle extras) {

    }

    @Override
    public void openBrowser(String uri) {

    }

    @Override
    public void onViewReady() {
        // Asks the view to reload, which is expected to lead to setAccountTypeKey and a fresh
        // populateProducts.
        listener.refresh();
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Each benefit is rendered from HTML, prefixed with " > " and followed by a blank line, so
     * ["a","b"] gives " > a\n\n > b\n\n". A null or empty list returns null rather than "".
     */
    public String buildBenefitsText(ArrayList<String> benefits) {
        String benefitsText = null;
        if (benefits != null && !benefits.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String item : benefits) {
                builder.append(" > ");
                builder.append(HtmlUtils.fromHtml(item));
                builder.append("\n\n");
            }
            benefitsText = String.valueOf(builder);
        }
        return benefitsText;
    }

    /**
     * Returns the map's own list, so changes made by the caller affect the grouped data. Returns
     * null when the type has no products.
     */
    public ArrayList<BankingProduct> getProductsByType(BankingProduct.AccountTypeKeyEnum type) {
        ArrayList<BankingProduct> products = null;
        if (productsByAccountType != null) {
            products = productsByAccountType.get(type);
        }
        return products;
    }

    public void setAccountTypeKey(BankingProduct.AccountTypeKeyEnum accountTypeKey) {
        this.selectedAccountTypeKey = accountTypeKey;
        // Changing the key reloads the catalog into a cleared map.
        populateProducts();
    }

    /**
     * The product is passed as a Serializable under "bankingProduct", together with the title.
     */
    public void openAddressCheck(BankingProduct product, String title) {
        Bundle bundle = new Bundle();
        OAOAddressCheckFragment bottomTabsFragment = OAOAddressCheckFragment.newInstance();
        bundle.putSerializable("bankingProduct", product);
        bundle.putString("title", title);

        bottomTabsFragment.setArguments(bundle);
        fragmentNavigator.showFragment(bottomTabsFragment);
    }


    /**
     * Implemented by the view so it can receive the selected product and the number of products of
     * the selected type.
     */
    public interface ProductsCallback extends PresenterView {

        void onProductsLoaded(BankingProduct selectedProduct, int accountsListSize);
    }
}
