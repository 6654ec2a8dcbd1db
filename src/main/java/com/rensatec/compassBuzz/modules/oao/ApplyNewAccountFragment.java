/*
 * Shows the apply page for one account type: a header, a list that first shows one product, and a
 * link that expands the list to every product of that type. onViewCreated reads the type from the
 * arguments, creates the ProductListFragment presenter and fills the header, which also hands the
 * title and type to the presenter. The presenter reports back through onProductsLoaded, which
 * shows the first product and reveals the link when there are more. Clicking the link refills the
 * shared products list, and a row's apply button sends its product to the presenter's address
 * check.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class ApplyNewAccountFragment extends BaseFragment implements ProductListFragment.ProductsCallback {

  @BindView(R.id.applyNewAccIcon)
  protected ImageView image;

  @BindView(R.id.titleId)
  protected CustomTextView title;

  @BindView(R.id.explainingTextId)
  protected CustomTextView explainingText;

  @BindView(R.id.listApplyId)
  protected RecyclerView listApply;

  @BindView(R.id.seeMoreOptionsId)
  protected CustomTextView moreOptions;

  @BindView(R.id.scrollView)
  protected ScrollView scrollView;

  /**
   * Null when the arguments hold no type; then no header is filled and getAccountTypeKey returns
   * null.
   */
  private BankingProduct.AccountTypeKeyEnum accountType;
  private ProductAdapter adapter;
  /**
   * ProductAdapter keeps this same list instance, so refilling it in clickMoreOptions changes the
   * rows without building a new adapter.
   */
  private ArrayList<BankingProduct> products;
  private ProductListFragment presenter;
  /**
   * Stays empty when accountType is null or matches no case, and the empty value then reaches the
   * presenter title and getNavigationKey.
   */
  private String accountTypeName = "";

  /**
   * set up initial configuration
   */
  private void updateAccountContent() {
    // Example: SAV fills the savings title, text and graphic, and stores the SAVINGS string as
    // accountTypeName before it goes to presenter.setTitle.
    if (accountType != null) {
      switch (accountType) {
        case CHK:
          showAccountHeader(
              application.getString(R.string.CHECKING),
              application.getString(R.string.CHECKING_TITLE_APPLY),
              getResources().getDrawable(R.drawable.checking_graphic),
              application.getString(R.string.TEXT_APPLY));
          break;
        case SAV:
          showAccountHeader(
              application.getString(R.string.SAVINGS),
              application.getString(R.string.SAVINGS_TITLE_APPLY),
              getResources().getDrawable(R.drawable.savings_landing_screen_icon),
              application.getString(R.string.TEXT_APPLY));
          break;
        case CDA:
          showAccountHeader(
              application.getString(R.string.CERTIFICATE_OF_DEPOSIT),
              application.getString(R.string.CD_TITLE_APPLY),
              getResources().getDrawable(R.drawable.cd_graphic),
              application.getString(R.string.CD_TEXT_APPLY));
          break;
        case MMK:
          showAccountHeader(
              application.getString(R.string.MONEY_MARKET),
              application.getString(R.string.MONEY_MARKET_TITLE_APPLY),
              getResources().getDrawable(R.drawable.money_market_graphic),
              application.getString(R.string.TEXT_APPLY));
          break;
      }
    }

    // These calls run even without a type, and they need presenter to be assigned already, which
    // onViewCreated does first.
    presenter.setTitle(accountTypeName);
    presenter.setAccountTypeKey(accountType);
  }

  public static ApplyNewAccountFragment newInstance(){
    return new ApplyNewAccountFragment();
  }

  public void showAccountHeader(String account, String title, Drawable image, String explainingText){
    this.accountTypeName = account;
    this.title.setText(title);
    this.image.setImageDrawable(image);
    this.explainingText.setText(explainingText);
  }

  @Override
  public Section getSection() {
    return Section.OPEN_ACCOUNT;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_apply_new_account;
  }

  @OnClick(R.id.seeMoreOptionsId)
  protected void clickMoreOptions(){
    // The link hides itself after the first click. products must already be set here, and the only
    // shown place that makes the link visible also sets products first.
    moreOptions.setVisibility(View.GONE);
    this.products.clear();
    // The single preview product is replaced by all products of the type.
    this.products.addAll(presenter.getProductsByType(accountType));
    if(this.products != null && !this.products.isEmpty()){
      if(adapter != null) adapter.notifyDataSetChanged();
      else {
        adapter = new ProductAdapter(activity, products);
        listApply.setAdapter(adapter);
      }
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Example: a SAV screen reports "apply sav"; with no type it reports "apply null".
    analyticsTracker.addSection("add more products", "apply " + this.getAccountTypeKey());
    analyticsTracker.trackInformation(scrollView);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    listApply.setLayoutManager(linearLayoutManager);
    listApply.setNestedScrollingEnabled(false);

    accountType = (BankingProduct.AccountTypeKeyEnum) getArguments().get("accountTypeSelected");

    // The presenter calls back into this fragment as its ProductsCallback and is registered for
    // lifecycle callbacks; both steps must come before updateAccountContent.
    presenter = new ProductListFragment(getActivityModel(), this);
    setLifecycleCallbacks(presenter);

    updateAccountContent();

    // Short-circuit evaluation calls popPathSegment only when isNavigated is true, and it consumes
    // a segment before the current one is checked against historyKeys. An external URL is then
    // launched; if the test fails, the pending deep-link action is cleared.
    if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null
        && DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
      if (DeepLinkHandler.isExternalUrl()) {
        navigator.launchUrl(DeepLinkHandler.getUrl());
      }
    } else {
      navigator.clearDeepLinkingAction();
    }
  }

  @Override
  protected void injectComponent(FragmentNavigator navigator) {
    navigator.showApplyNewAccount(this);
  }

  @Override
  public void onProductsLoaded(BankingProduct product, int listSize) {
    // Example: listSize 3 shows one row and reveals the link; listSize 1 shows one row and leaves
    // the link as it was. A null product changes nothing.
    if(product != null) {
      products = new ArrayList<>(Collections.singletonList(product));
      adapter = new ProductAdapter(activity, this.products);
      listApply.setAdapter(adapter);
    }
    if(product != null && listSize > 1) moreOptions.setVisibility(View.VISIBLE);
  }

  @Override
  public String getNavigationKey() {
    return accountTypeName;
  }

  @Override
  public String getSavedStateKey() {
    return "ApplyNewAccountFragment";
  }

  /**
   * Gives a short code for the type, used in analytics; null for a missing or unmatched type.
   */
  public String getAccountTypeKey() {
    if (accountType == null) {
      return null;
    }

    switch (accountType) {
      case CHK:
        return "chk";
      case SAV:
        return "sav";
      case CDA:
        return "cd";
      case MMK:
        return "mmk";
    }

    return null;
  }

  /**
   * Declared as an inner, not static, class so rows can reach the fragment's presenter,
   * accountTypeName and sessionManager.
   */
  public class ProductAdapter extends RecyclerView.Adapter<NewAccountViewHolder> {
    private ArrayList<BankingProduct> productList;
    private Context context;

    private ProductAdapter(Context context, ArrayList<BankingProduct> products) {
      super();
      this.context = context;
      // A null list becomes empty so getItemCount works; otherwise the caller's list itself is
      // kept.
      productList = (products!=null)?products:new ArrayList<BankingProduct>();
    }

    private void onApplyClicked(BankingProduct product, View view){
      // The view is not used; the tapped product and the current account name go to the presenter.
      presenter.openAddressCheck(product, accountTypeName);
    }

    @Override
    public NewAccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.item_apply_now, viewGroup, false);

      return new NewAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewAccountViewHolder viewHolder, int pos) {
      SessionManager session = sessionManager;
      if (session != null && session.getEnvironment() != null && sessionManager.getPrimaryAddress() != null) {
        sessionManager.getEnvironment().toString();
      }

      final BankingProduct product = productList.get(pos);

      // The description is split around the product name and only the part before it is shown.
      // The name is quoted, so split matches it literally.
      String[] str = product.getProductDescription().split(Pattern.quote(product.getOlbProductName()));
      // Example: description "Our Gold plan" with name "Gold" shows "Our ". If the name is absent,
      // the whole description is shown. If the description is only the name, split returns an
      // empty array and the recycled view keeps its old text.
      if(str.length > 0 )viewHolder.titleItemDescriptionId.setText(String.valueOf(str[0]));
      viewHolder.tv_title.setText(product.getOlbProductName());
      viewHolder.tv_benefits.setText(presenter.buildBenefitsText(product.getBenefitList()));
      // The listener is set on every bind, so a recycled row's button applies to the product it
      // now shows.
      viewHolder.bt_applyNow.setOnClickListener(
          view -> onApplyClicked(product, view)
      );
    }

    @Override
    public int getItemCount() {
      return productList.size();
    }
  }

  protected class NewAccountViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleItemId)
    protected TextView tv_title;

    @BindView(R.id.titleItemDescriptionId)
    protected TextView titleItemDescriptionId;

    @BindView(R.id.optionsItemId)
    protected TextView tv_benefits;

    @BindView(R.id.applyNowIcon)
    protected CustomButton bt_applyNow;

    private NewAccountViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the four @BindView fields from this row's view.
      ButterKnife.bind(this, itemView);
    }
  }
}
