package com.rensatec.compassBuzz.modules.cd_renewal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.cd_renewal.CdRenewalPromo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalApplyView;

import java.util.ArrayList;

/**
 * Lists the CD offers the funds of a maturing CD can be reinvested in; choosing one starts the
 * apply flow for that offer.
 */
public class ReinvestCdFundsFragment extends BaseFragment implements CdRenewalApplyView.OffersListener {

    @BindView(R.id.listView)
    protected ListView listView;

    private CdRenewalApplyView presenter;
    private CompassAccount account;
    /**
     * promos and promoProducts run in parallel: the promo at index i belongs to the product at
     * index i.
     */
    private final ArrayList<CdRenewalPromo> promos = new ArrayList<>();
    private final ArrayList<BankingProduct> promoProducts = new ArrayList<>();

    public static ReinvestCdFundsFragment newInstance(CompassAccount account) {
        ReinvestCdFundsFragment fragment = new ReinvestCdFundsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("accountSelected", account);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.CERTIFICATE_OF_DEPOSIT);
    }

    @Override
    public String getSavedStateKey() {
        return "ReinvestCdFundsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showReinvestCdFunds(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        account = (CompassAccount) getArguments().getSerializable("accountSelected");
        presenter = new CdRenewalApplyView(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        // The row position indexes both lists. This only holds while the rows are built in the
        // same order as the lists.
        listView.setOnItemClickListener((parent, row, position, id) ->
                presenter.startApply(promos.get(position), promoProducts.get(position), account));
        // Without an account no offers are requested, and the list stays empty.
        if (account != null) {
            presenter.requestOffers(account.getKeyNumber());
        }
    }

    @Override
    public void showEligibleProducts(ArrayList<BankingProduct> bankingProducts) {
        // Both lists are cleared together, so a repeated callback neither duplicates rows nor puts
        // the two lists out of step.
        promos.clear();
        promoProducts.clear();
        ArrayList<String> rows = new ArrayList<>();
        for (BankingProduct product : bankingProducts) {
            // A product with no offers adds no row. A product with several offers adds one row per
            // offer, and that product repeats in promoProducts.
            for (CdRenewalPromo promo : product.getOffers()) {
                promos.add(promo);
                promoProducts.add(product);
                // Each row is the description followed by the rate and a percent sign; a rate of
                // 1.25 ends the row in "1.25%".
                rows.add(promo.getDescriptionProduct() + " " + promo.getRate() + "%");
            }
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }
}
