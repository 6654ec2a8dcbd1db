/*
 * Declares the shared base for bill payment list screens. It holds the list, totals row, totals
 * amount, layout container and add-payee button, which its view binding fills, along with the
 * handlers that binding calls on row and add-payee clicks. These view fields are the class's only
 * state, and they are null before binding and after unbind.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;

public abstract class BillPaymentListFragment extends BaseFragment implements View.OnClickListener,
        SortableList.SortListener, PresenterView, MarketingSbaProcess.RefreshListener {

    protected @BindView(R.id.billPaymentListView)
    PullDownListView listView;
    protected @BindView(R.id.totalsLinear)
    LinearLayout linearTotals;
    protected @BindView(R.id.totalPaymentsAmount)
    DecimalTextView amountPaymentsTx;
    protected @BindView(R.id.layoutFragmentLocation)
    RelativeLayout layoutFragmentLocation;
    protected @BindView(R.id.addNewPayeeButtons)
    CustomButton addNewPayeeButton;

    @Override
    protected void injectComponent(FragmentNavigator component) {

    }

    /**
     * Subclasses must supply their own layout id, because calling this base version throws
     * AbstractMethodError.
     */
    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    public void onSortListByAscName() {

    }

    public void onSortListByDescName() {

    }

    public void onSortListByAscAmount() {

    }

    public void onSortListByDescAmount() {

    }

    /**
     * Bound to the addNewPayeeButtons view. It is reached through a debounced click listener.
     */
    @OnClick(R.id.addNewPayeeButtons)
    protected void onAddNewPayeeClick() {

    }

    /**
     * Receives only the tapped row's position from the item listener the binding sets.
     */
    @OnItemClick(R.id.billPaymentListView)
    protected void onItemClick(int position) {

    }

    public void onRefreshSbaList() {

    }

    public void onRefreshSbaAccounts() {

    }

    @Override
    public void onClick(View v) {

    }
}
