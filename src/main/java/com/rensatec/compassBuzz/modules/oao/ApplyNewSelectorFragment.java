/*
 * Shows two grids of open-account products, banking products and other products, each in two
 * columns and filled from the lists the presenter holds. newInstance writes two static fields that
 * the next onViewCreated reads: on refresh it asks the presenter to load, otherwise it calls init
 * right away, and onProductsSaved also leads to init. init rebuilds both grids through setLoading,
 * schedules selection of a pending product key, and hands a confirmed presenter to onApproved.
 * onApproved then either follows the deep-link path into proceedWithApply or dismisses the alert.
 * A tile click passes its product to the presenter only once the presenter is confirmed.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.OaoState;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenter;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Fragment that allow to select the available products for oao
 */
public class ApplyNewSelectorFragment extends BaseFragment implements OaoProductsPresenter.ProductsView {

    /**
     * Static, so all instances share it: newInstance sets it before the fragment exists and
     * onViewCreated reads it, and whichever instance is created next sees the latest value.
     */
    private static boolean shouldRefresh;
    /**
     * Product key to select after the grids are shown; init consumes it and clears it, so it is
     * applied once.
     */
    private static String pendingProductId;

    @BindView(R.id.productGrid)
    protected RecyclerView productGrid;
    @BindView(R.id.otherProductGrid)
    protected RecyclerView otherProductGrid;
    @BindView(R.id.titleBankingProducts)
    protected TextView tv_titleBankingProducts;
    @BindView(R.id.titleOtherProducts)
    protected TextView tv_titleOtherProducts;
    @BindView(R.id.infoAccounts1)
    protected TextView tv_infoAccount1;
    @BindView(R.id.infoAccountsPNCDisclosure)
    protected TextView tv_infoAccountsPNCDisclosure;
    @BindView(R.id.infoAccounts2)
    protected TextView tv_infoAccount2;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * Read again from the bootstrapper on each offer click.
     */
    private OaoState oaoState;

    /**
     * Created in onViewCreated; init, setLoading and the adapter all read it without checks of
     * their own, so they must run after that point.
     */
    private OaoProductsPresenter presenter;

    /**
     * Stores refresh and productId in the static fields for the new instance to read during view
     * creation and init.
     */
    public static ApplyNewSelectorFragment newInstance(boolean reload, boolean refresh, String productId) {
        shouldRefresh = refresh;
        pendingProductId = productId;
        return new ApplyNewSelectorFragment();
    }

    /**
     * Order matters: the grids are rebuilt first, then the pending selection is queued, then a
     * confirmed presenter is handled at once.
     */
    private void init() {
        setLoading(true);
        if (!StringUtils.isEmpty(pendingProductId)) {
            // The pending product is captured before the static field is cleared
            String productId = pendingProductId;
            // new Handler() uses the calling thread's looper, so selectProduct runs on that thread
            // about 1000 ms later, after init has returned.
            new Handler().postDelayed(() -> selectProduct(productId), 1000);
            // Clearing the field means a later init, such as one from another onProductsSaved,
            // does not select the product again.
            pendingProductId = null;
        }
        // A confirmed presenter sends the fragment straight into the deep-link handling of
        // onApproved.
        if (presenter != null && presenter.isConfirmed()) {
            onApproved();
        }
    }

    private void selectProduct(String productId) {
        presenter.selectProductByKey(productId);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADD_MORE_PRODUCTS);
    }

    @Override
    public String getSavedStateKey() {
        return "ApplyNewSelectorFragment";
    }

    /**
     * Leaves pendingProductId untouched, so a key set by an earlier newInstance call and not yet
     * consumed by init still applies.
     */
    public static ApplyNewSelectorFragment newInstance(boolean refresh) {
        shouldRefresh = refresh;
        return new ApplyNewSelectorFragment();
    }


    /**
     * Builds a fresh ProductAdapter over each list the presenter currently holds. A null or empty
     * list hides that grid together with its title and info texts, and the disclosure text belongs
     * to the banking group only. For example, three sorted products and no other products show
     * three tiles in two columns on top and leave the lower block GONE.
     */
    @Override
    public void setLoading(boolean loading) {
        final ArrayList<BankingProduct> bankingProducts = presenter.getSortedProducts();
        if (bankingProducts != null && !bankingProducts.isEmpty()) {
            ProductAdapter adapter = new ProductAdapter(activity, bankingProducts);
            productGrid.setAdapter(adapter);
            productGrid.setVisibility(View.VISIBLE);
            tv_infoAccount1.setVisibility(View.VISIBLE);
            tv_infoAccountsPNCDisclosure.setVisibility(View.VISIBLE);
            tv_titleBankingProducts.setVisibility(View.VISIBLE);
        } else {
            productGrid.setVisibility(View.GONE);
            tv_infoAccount1.setVisibility(View.GONE);
            tv_infoAccountsPNCDisclosure.setVisibility(View.GONE);
            tv_titleBankingProducts.setVisibility(View.GONE);
        }

        final ArrayList<BankingProduct> otherProducts = presenter.getOtherProducts();

        if (otherProducts != null && !otherProducts.isEmpty()) {
            ProductAdapter adapter = new ProductAdapter(activity, otherProducts);
            otherProductGrid.setAdapter(adapter);
            otherProductGrid.setVisibility(View.VISIBLE);
            tv_infoAccount2.setVisibility(View.VISIBLE);
            tv_titleOtherProducts.setVisibility(View.VISIBLE);
        } else {
            otherProductGrid.setVisibility(View.GONE);
            tv_infoAccount2.setVisibility(View.GONE);
            tv_titleOtherProducts.setVisibility(View.GONE);
        }


    }

    @Override
    public void onApproved() {
        // The && chain short-circuits, so popPathSegment is called only when isNavigated is true,
        // and the later checks run only when it returned non-null. Proceeding also needs a current
        // segment that is in historyKeys, which setupViews sets to hold only "applyaccount".
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null
                && DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            proceedWithApply();
        } else {
            // In every other case only the current alert is dismissed.
            alertHelper.dismissAlert();
        }
    }

    @Override
    public Section getSection() {
        return Section.OPEN_ACCOUNT;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apply_new_selector;
    }

    /**
     * The binding class wires this to the offer_layout view. It selects the product whose key
     * matches the OAO state's account type key, and unlike a tile click it does not check
     * presenter.isConfirmed.
     */
    @OnClick(R.id.offer_layout)
    protected void clickOffer() {
        analyticsTracker.trackLink("internal;oao promo;app:private:personal:dashboard:oao landing");
        oaoState = application.getBootstrapper().getOaoState();
        presenter.onProductSelected(presenter.getProduct(oaoState.getAccountTypeKey()));
    }

    /**
     * Presenter callback, and the second route into init besides onViewCreated.
     */
    @Override
    public void onProductsSaved() {
        init();
    }

    @Override
    public void setupViews() {
        // The list is replaced on each call, so historyKeys holds exactly "applyaccount", the same
        // segment proceedWithApply checks for.
        historyKeys = new ArrayList<>();
        historyKeys.add("applyaccount");
    }

    @Override
    public boolean refreshVisibleFragment() {
        return super.refreshVisibleFragment();
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        // Only a MainActivity host loses the back item; any other host gets the menu unchanged.
        if (activity instanceof MainActivity) {
            menu.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
        }
        return menu;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.addSection("add more products");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both grids use two columns, and updateSeparators in ProductAdapter relies on this when
        // it picks which tiles get a right or bottom line.
        productGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        otherProductGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The presenter must exist before init runs below, since init and setLoading call it
        // directly.
        presenter = new OaoProductsPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        if (shouldRefresh) {
            presenter.loadOaoResume();
            // Resetting the flag means a later view creation takes the init path unless
            // newInstance sets it again.
            shouldRefresh = false;
        } else {
            init();
        }
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showApplyNewSelector(this);
    }

    /**
     * An external URL is opened first, and the path check still runs afterwards because nothing
     * returns early. For the segment "applyaccount", a non-empty account type code selects that
     * product, while a null or empty code resets the deep-link handler.
     */
    public void proceedWithApply() {

        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }

        if (DeepLinkHandler.getCurrentPathSegment() != null && "applyaccount".equals(DeepLinkHandler.getCurrentPathSegment())) {

            if (DeepLinkHandler.getAccountTypeCode() != null && !DeepLinkHandler.getAccountTypeCode().isEmpty()) {

                presenter.selectProductByKey(DeepLinkHandler.getAccountTypeCode());
            } else {
                DeepLinkHandler.reset();
            }
        }
    }

    /**
     * Shows one tile per product in its list; a null list becomes an empty one, which gives zero
     * items.
     */
    private class ProductAdapter extends RecyclerView.Adapter<BankingProductViewHolder> {
        private ArrayList<BankingProduct> products;
        private Context context;

        private ProductAdapter(Context activity, ArrayList<BankingProduct> products) {
            this.products = products == null ? new ArrayList<>() : products;
            this.context = activity;
        }

        /**
         * Clicks before the presenter is confirmed are dropped. The position is read from the
         * holder at click time, not captured at bind time.
         */
        private void onProductClicked(ApplyNewSelectorFragment.BankingProductViewHolder holder, View view) {
            if (presenter.isConfirmed()) {
                presenter.onProductSelected(products.get(holder.getAdapterPosition()));
            }
        }

        @Override
        public ApplyNewSelectorFragment.BankingProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_oao_banking_product, viewGroup, false);
            return new ApplyNewSelectorFragment.BankingProductViewHolder(view);
        }

        /**
         * Also sets the icon view's id, so after binding the icon carries a product-specific id
         * such as R.id.checkingAccImage instead of R.id.iconBankingProduct.
         */
        private void bindIconAndText(ApplyNewSelectorFragment.BankingProductViewHolder holder, int idInsurance, Drawable image, String productName) {

            holder.productIcon.setId(idInsurance);
            holder.productIcon.setImageDrawable(image);
            holder.productText.setText(productName);
        }

        /**
         * Chooses the icon by the insurance name the presenter returns for the product id, and
         * takes the label from the product's OLB name. Investment uses its own icon id rather than
         * idInsurance. A null id, a null name or an unlisted name binds nothing, so a recycled
         * holder keeps the icon and text of its previous product.
         */
        private void bindOtherProduct(BankingProduct product, int position, ApplyNewSelectorFragment.BankingProductViewHolder holder, int idInsurance) {
            if (product.getProductId() != null && presenter.getInsuranceName(product.getProductId()) != null) {
                String productId = presenter.getInsuranceName(product.getProductId());
                switch (productId) {
                    case "INSURANCE":
                        bindIconAndText(holder, idInsurance, getResources().getDrawable(R.drawable.insurance), products.get(position).getOlbProductName());
                        break;
                    case "INVESTMENT":
                        bindIconAndText(holder, R.id.investmentImage, getResources().getDrawable(R.drawable.investment), products.get(position).getOlbProductName());
                        break;
                    case "AUTO INSURANCE":
                        bindIconAndText(holder, idInsurance, getResources().getDrawable(R.drawable.auto_insurance), products.get(position).getOlbProductName());
                        break;
                    case "HOME INSURANCE":
                        bindIconAndText(holder, idInsurance, getResources().getDrawable(R.drawable.home_insurance), products.get(position).getOlbProductName());
                        break;
                    case "PET INSURANCE":
                        bindIconAndText(holder, idInsurance, getResources().getDrawable(R.drawable.pet_insurance), products.get(position).getOlbProductName());
                        break;
                    default:
                        break;
                }

            }
        }

        /**
         * Even positions are left-column tiles and get a right separator. A bottom separator goes
         * on every tile above the last row, and the limit is the count rounded up to even, minus
         * 2. With 5 items, 5+1-2=4, so positions 0 to 3 get one and position 4 does not. With 4
         * items, 4+0-2=2, so positions 0 and 1 get one and positions 2 and 3 do not.
         */
        private void updateSeparators(ApplyNewSelectorFragment.BankingProductViewHolder holder, int position) {

            if (position % 2 == 0) {
                holder.vSeparatorRight.setVisibility(View.VISIBLE);
            } else {
                holder.vSeparatorRight.setVisibility(View.GONE);
            }

            if (position < getItemCount() + (getItemCount() % 2) - 2) {
                holder.vSeparatorBottom.setVisibility(View.VISIBLE);
            } else {

                holder.vSeparatorBottom.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(ApplyNewSelectorFragment.BankingProductViewHolder holder, int i) {
            // A null account type updates only the separators and the click listener, leaving the
            // tag, icon and text as they were.
            final BankingProduct.AccountTypeKeyEnum accountType = products.get(i).getAccountTypeKey();
            updateSeparators(holder, i);
            if (accountType != null) {
                // INVISIBLE rather than GONE keeps the tag's space in the tile, so tiles with and
                // without an existing application line up.
                if (presenter.hasOaoApplication(accountType)) {
                    holder.productTag.setVisibility(View.VISIBLE);
                } else {
                    holder.productTag.setVisibility(View.INVISIBLE);
                }

                switch (accountType) {
                    case LOA:
                        bindIconAndText(holder, R.id.personalLoanAccImage, getResources().getDrawable(R.drawable.personal_loan_icon), application.getString(R.string.PERSONAL_LOAN));
                        break;
                    case CDA:
                        bindIconAndText(holder, R.id.cdAccImage, getResources().getDrawable(R.drawable.cd_icon), application.getString(R.string.CD_ACCOUNT));
                        break;
                    case MMK:
                        bindIconAndText(holder, R.id.moneymarketAccImage, getResources().getDrawable(R.drawable.mm_icon), application.getString(R.string.MONEY_MARKET));
                        break;
                    case SAV:
                        bindIconAndText(holder, R.id.savingsAccImage, getResources().getDrawable(R.drawable.savings_icon), application.getString(R.string.SAVINGS_ACCOUNT));
                        break;
                    case CHK:
                        bindIconAndText(holder, R.id.checkingAccImage, getResources().getDrawable(R.drawable.checking_icon), application.getString(R.string.CHECKING_ACCOUNT));
                        break;
                    case CRC:
                        bindIconAndText(holder, R.id.creditCardAccImage, getResources().getDrawable(R.drawable.credit_card_icon), application.getString(R.string.CREDIT_CARD));
                        break;
                    case BLOA:
                        bindIconAndText(holder, R.id.businessLoanAccImage, getResources().getDrawable(R.drawable.oao_business_loans), application.getString(R.string.BUSINESS_LOAN));
                        break;
                    // OTHER products are told apart by name in bindOtherProduct; the cases above
                    // use a fixed string resource for the label.
                    case OTHER:   bindOtherProduct(products.get(i), i, holder, R.id.insuranceImage);
                        break;
                    default:
                        break;
                }
            }

            // Each bind replaces the previous listener on the recycled view. The lambda captures
            // the holder, not the index.
            holder.productLayout.setOnClickListener((View view) -> onProductClicked(holder, view));

        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /**
     * ButterKnife binds the six tile views when the holder is constructed, and the matching
     * binding class fills these fields.
     */
    protected class BankingProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.applyProductLayout)
        protected RelativeLayout productLayout;
        @BindView(R.id.resumeIcon)
        protected ImageView productTag;
        @BindView(R.id.iconBankingProduct)
        protected ImageView productIcon;
        @BindView(R.id.textBankingProduct)
        protected TextView productText;
        @BindView(R.id.vSeparatorRight)
        protected View vSeparatorRight;
        @BindView(R.id.vSeparatorBottom)
        protected View vSeparatorBottom;

        private BankingProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
