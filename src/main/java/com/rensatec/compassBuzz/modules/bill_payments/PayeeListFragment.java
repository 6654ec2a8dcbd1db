/*
 * Lists bill pay payees and routes payee actions to a PayeeListPresenter. The presenter is created
 * in onViewCreated and asked for payees on each resume. It hands the list back through showPayees,
 * setLoading rebuilds the PayeeAdapter rows from that stored list, and refresh attaches the
 * adapter to the ListView. Row taps, the add-payee button and toolbar menu items go to the
 * presenter, and results from other screens show success messages.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.PayeeItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeListPresenter;

import java.util.ArrayList;

public class PayeeListFragment extends BaseFragment implements PayeeListPresenter.PayeeListView {

    /**
     * Marker row put in the adapter when the payee list is empty; bindView recognises it by
     * comparing against this same Integer object.
     */
    private static final Integer EMPTY_ITEM_TAG = 125;
    private PayeeAdapter adapter;
    /**
     * Last list handed over by the presenter; while it is still null, setLoading adds no rows.
     */
    private ArrayList<FiservPayee> payees;
    private PayeeListPresenter presenter;

    /**
     * Package-visible so PayeeListFragmentInjector can assign it.
     */
    AccountMenuBuilder billMenuBuilder;

    @BindView(R.id.addNewPayeeButtons)
    protected CustomButton addNewPayeeButtons;

    @BindView(R.id.layoutFragmentLocation)
    protected RelativeLayout layoutFragmentLocation;

    @BindView(R.id.billPaymentListView)
    protected ListView listView;

    public static PayeeListFragment newInstance() {
        return new PayeeListFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public void showPayees(ArrayList<FiservPayee> payees) {
        // Only stores the list; the rows are rebuilt on the next setLoading call.
        this.payees = payees;
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // billMenuBuilder is set by PayeeListFragmentInjector and must be injected before the
        // toolbar menu is asked for.
        IWantMenu menu = billMenuBuilder.buildBillManageItems();
        ViewUtils.addMenuFooter(activity, listView, menu);
        return menu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Result code 962 is checked on its own, whatever the request code, and rebuilds the rows
        // before showing the payee-added message.
        if (resultCode == 962) {
            setLoading(true);
            alertHelper.showSuccessMessage(application.getString(R.string.BILL_PAYMENT_PAYEE_ADDED));
        } else if (requestCode == 963) {
            if (resultCode == Activity.RESULT_OK) {
                alertHelper.showSuccessMessage(application.getString(R.string.BILL_PAYMENT_EBILLS_CANCELED));
            }
        } else if (requestCode == 960 && resultCode == Activity.RESULT_OK) {
            alertHelper.showSuccessMessage(application.getString(R.string.BILL_PAYMENT_PAYEES_LIST_VIEW_PAYEE_DELETED));
        }
    }

    @OnClick(R.id.addNewPayeeButtons)
    protected void onAddNewPayeeClick() {
        AddPayeeFragment fragment;
        fragment = AddPayeeFragment.newInstance();
        // The presenter receives the dialog's callbacks.
        fragment.setListener(presenter);
        fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
    }

    @OnItemClick(R.id.billPaymentListView)
    protected void onPayeeItemClick(int position) {
        Object object = adapter.getItem(position);

        // Header and empty-marker rows are not FiservPayee, so taps on them are ignored.
        if (object instanceof FiservPayee) {
            FiservPayee payee = (FiservPayee) object;
            presenter.showPayeeDetail(payee);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Payees are requested again on every resume, including the first one after onViewCreated.
        presenter.loadPayees();
        if (sessionManager.isFlowCompleted()) {
            // The flag is cleared before the message so it is shown once, not on every later
            // resume.
            sessionManager.setFlowCompleted(false);
            alertHelper.showSuccessMessage(application.getString(R.string.BILL_PAY_EBILL_FILED));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, so loadPayees in onResume and the click handlers rely on
        // the view having been created first.
        setLifecycleCallbacks(presenter = new PayeeListPresenter(getActivityModel(), this));

        adapter = new PayeeAdapter(activity);
        analyticsTracker.addSection("bill pay", "manage bill pay payees");
        analyticsTracker.trackInformation(layoutFragmentLocation);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showPayeeList(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_billpayment_list;
    }

    @Override
    public void refresh() {
        listView.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean loading) {

        // Rows are rebuilt from scratch: nothing when payees is null, only the empty marker for an
        // empty list, else a header row followed by every payee, so three payees give four rows.
        adapter.clear2();
        if (payees != null) {
            if (payees.size() == 0) {
                adapter.addItem(EMPTY_ITEM_TAG);
            } else {
                adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.BILL_PAYMENT_PAYEES_LIST_VIEW_HEADER), ""));
                adapter.addAll(payees);
            }
        }

        // The ListView is told of the rebuilt rows whether or not a load is still running, so it
        // never draws rows the adapter no longer holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuChanged(IWantMenuItem menuItem) {

        // Menu items are matched by label resource id; an item matching none of the three is
        // ignored.
        if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_COMPANY_V2.id()) {
            presenter.openAddCompanyPayee();
        } else if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_PERSON_V2.id()) {
            presenter.openAddPersonPayee();
        } else if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_DELETE_COMPANY_PAYEE.id()) {
            alertHelper.showInfoMessage(application.getString(R.string.BILL_PAYMENT_PAYEE_DELETE));
        }

    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BILL_PAYMENT_MANAGE_PAYEE);
    }

    @Override
    public String getSavedStateKey() {
        return "PayeeListFragment";
    }

    /**
     * Picks a row view by item type: FiservPayee, header model or the Integer empty marker.
     */
    class PayeeAdapter extends ListItemAdapter {

        public PayeeAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object object, View view, ViewGroup parent) {

            if (object instanceof FiservPayee) {
                // A recycled view is reused only when it already holds a PayeeItem holder;
                // otherwise a new payee row is inflated.
                if (view == null || !PayeeItem.hasViewHolder(view)) {
                    view = PayeeItem.inflateView(activity, parent);
                }
                PayeeItem.bindPayee(view, (FiservPayee) object);
            } else if (object instanceof TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel) {
                // Header rows are inflated anew on every bind and never reuse the recycled view.
                view = TitleNoArrowWithAmountItem.createView(activity, parent);
                TitleNoArrowWithAmountItem.bindItem(view, (TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel) object);
            } else if (object instanceof Integer) {

                Integer tag = (Integer) object;

                if (tag == EMPTY_ITEM_TAG) {

                    // The empty label is bound only when the view is created; a reused empty view
                    // keeps the label it already shows.
                    if (view == null || !EmptyItem.isHolder(view)) {

                        view = EmptyItem.createView(activity, parent);
                        EmptyItem.bindLabel(view, application.getString(R.string.BILL_PAYMENT_PAYEES_LIST_VIEW_NO_PAYEES_FOUND), R.drawable.logo_no_mesages);
                    }
                }
            }

            // An Integer other than the marker, or any other object type, returns the recycled
            // view unchanged.
            return view;
        }
    }
}
