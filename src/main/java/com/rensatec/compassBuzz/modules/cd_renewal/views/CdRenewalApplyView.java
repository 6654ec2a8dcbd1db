/*
 * Drives reinvesting a maturing CD into a new one. requestOffers asks the withdraw-options
 * presenter for offers. onProductsLoaded keeps the CDA products that have offers and passes them
 * to the OffersListener. startApply stores the chosen product and account and starts the SSO token
 * flow. That flow calls back openAccountsList with a service token, which builds the product URL
 * and opens it either in a browser or in the in-app web view fragment. The product, the account
 * and bankerSession must all be set before that callback arrives.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.views;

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
import com.rensatec.compassBuzz.model.cd_renewal.CdRenewalPromo;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CDWithdrawOptionsPresenter;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;

import java.util.ArrayList;

public class CdRenewalApplyView extends BasePresenter implements
		CDWithdrawOptionsPresenter.CDWithdrawOptionsListener, SsoTokenProcess.CampaignListener {

	
	private CDWithdrawOptionsPresenter presenter;
	private BankingProduct product;
	private CompassAccount account;
	private OffersListener listener;
	/**
	 * Package-private so that CdRenewalFlowBinder, in the same package, can set it.
	 */
	BankerSession bankerSession;

	public CdRenewalApplyView(ActivityComponent component, OffersListener view) {
		super(component, view);
		this.listener = view;
		// The presenter is created per view and reports back here through the
		// CDWithdrawOptionsListener callbacks.
		presenter = new CDWithdrawOptionsPresenter();
		presenter.setListener(this);
	}
	
	
	private void launchApplyFlow(){
		// This view is the campaign listener, so the token flow's result arrives in
		// openAccountsList.
		final SsoTokenProcess ssoTokenProcess = new SsoTokenProcess();
		ssoTokenProcess.setCampaignListener(this);
		ssoTokenProcess.onResume2();
		ssoTokenProcess.startFlow(InternalConstants.LoanProgram.OAO, false, null, CompassAccount.CompassAccountType.CD, true);
	}

	@Override
	public void openAccountsList(String serviceToken) {
		// Does nothing when startApply has not yet supplied a product.
		if(product != null){
			// The view mode comes from the remote OAO permission for CDA. The cast relies on that
			// map entry being an OaoPermission.
			final String VIEW_TYPE = ((OaoPermission)remoteConfig.getOaoPermissions().get(BankingProduct.AccountTypeKeyEnum.CDA)).getMode();
			ProductUrlBuilder.UrlRequest urlRequest = new ProductUrlBuilder.UrlRequest();
			String url = "";
			urlRequest.setBaseUrl(product.getOlbUrl());
			urlRequest.setViewType(VIEW_TYPE);
			urlRequest.setProduct(product);
			// bankerSession must be bound through CdRenewalFlowBinder beforehand, or this throws.
			urlRequest.setOfficeNumber(bankerSession.getOfficeNumber());
			urlRequest.setOneTimeToken(serviceToken);
			urlRequest.setSimplified(true);
			urlRequest.setReinvest(true);
			// account is read without a check and is set together with product in startApply.
			urlRequest.setAccountKey(account.getKeyNumber());
			url = urlRequest.build();
			// A null URL ends the method silently.
			if (url != null) {
				// Only the exact value "browser" opens an external browser. Any other mode,
				// including an empty one, shows ApplyNewWebViewFragment with a title and the url
				// as arguments.
				if (!StringUtils.isEmpty(VIEW_TYPE)
						&& VIEW_TYPE.equals("browser")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					navigator.startActivity(intent);
				} else {
					Bundle args = new Bundle();
					args.putString("title", getStringRes(R.string.CERTIFICATE_OF_DEPOSIT));
					args.putString("url", url);
					ApplyNewWebViewFragment f = ApplyNewWebViewFragment.newInstance();
					f.setArguments(args);
					fragmentNavigator.showFragment(f);
				}
			}
		}
	}


	@Override
	public void onProductsLoaded(ArrayList<BankingProduct> selectedProducts) {
		ArrayList<BankingProduct> products = new ArrayList<BankingProduct>();
		if (selectedProducts != null) {
			for (BankingProduct product : selectedProducts) {
				if (product.getAccountTypeKey().equals(
						BankingProduct.AccountTypeKeyEnum.CDA)) {
					// Products whose offers are null or empty are dropped even when their type is
					// CDA.
					if (product.getOffers() != null && !product.getOffers().isEmpty()) {
						products.add(product);
					}
				}
			}
			listener.showEligibleProducts(products);
		}
	}


	@Override
	protected void injectComponents(Visitor v) {
		v.visit(this);
	}


	/**
	 * The campaign callbacks below are intentionally empty for this flow.
	 */
	@Override
	public void openCampaignInApp(MarketingCampaign campaign, String confirmNumber) {}


	@Override
	public void openCrmCampaign(MarketingCampaign campaign, String email) {}


	@Override
	public void openBrowser(String url) {}


	@Override
	public void openOaoWebView(Bundle arguments) {}

	public void requestOffers(String accountKey){
		presenter.requestOptions(accountKey);
	}
	
	/**
	 * Stores the selection first because openAccountsList reads product and account when the token
	 * flow calls back.
	 */
	public void startApply(CdRenewalPromo promo, BankingProduct product, CompassAccount account){
		this.product = product;
		this.account = account;
		launchApplyFlow();
	}

	public interface OffersListener extends PresenterView {
		void showEligibleProducts(ArrayList<BankingProduct> bankingProducts);
	}
}
