/*
 * Shows a dialog that lists transfer accounts in their natural sort order and reports the account
 * the user taps. The caller creates it with newInstance, sets the accounts and a listener, then
 * shows it. onViewCreated builds the adapter and fills it once, so the accounts must be set before
 * the view exists. A tap dismisses the dialog first and then passes the chosen account to the
 * listener.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;
import java.util.Collections;

public class AccountSelectorFragment extends CustomizableDialogFragment
{
    public interface OnAccountSelectedListener
    {
        public void onAccountSelected(TransferAccount account);
    }

    /**
     * This is the same list object the caller passed to setAccounts. refreshList sorts it in
     * place, so the caller's list takes the new order too.
     */
    private ArrayList<TransferAccount> accounts;

    @BindView(R.id.listView)
    protected ListView listView;

    private AccountAdapter adapter;

    private OnAccountSelectedListener listener;

    public static AccountSelectorFragment newInstance()
    {
        return new AccountSelectorFragment();
    }

    /**
     * Clears the adapter, sorts the accounts by TransferAccount's own ordering, loads them and
     * tells the list to redraw. It reads this.accounts without a null check, so callers must guard
     * it as onViewCreated does.
     */
    private void refreshList()
    {
        adapter.clear2();
        Collections.sort(this.accounts);
        adapter.addAll(this.accounts);
        adapter.notifyDataSetChanged();
    }

    public void setAccounts(ArrayList<TransferAccount> accounts)
    {
        this.accounts = accounts;
    }

    public void setListener(OnAccountSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here because the dialog's window exists by this point in the
        // lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.createViewWithLayout(inflater, container, savedInstanceState,
                R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position)
    {
        Object item = adapter.getItem(position);
        // An item that is not a TransferAccount leaves the dialog open and calls nothing.
        if(item instanceof TransferAccount)
        {
            dismissDialog();
            TransferAccount account = (TransferAccount) item;
            listener.onAccountSelected(account);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AccountAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        setTitleText(getApplicationInstance().getString(R.string.SELECT_ACCOUNT));
        // Accounts set after this point are not shown, because nothing else calls refreshList.
        if(accounts != null)
            refreshList();
    }

    class AccountAdapter extends ListItemAdapter
    {

        public AccountAdapter(BaseActivity activity)
        {
            super(activity);
        }

        @Override
        public int getCount()
        {
            // Reads the count through the fragment's adapter field, which refers to this instance
            // once onViewCreated has assigned it.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object object, View view, ViewGroup parent)
        {
            if(object instanceof TransferAccount)
            {
                // A recycled row is reused only when ProductItem.hasHolder accepts it; otherwise a
                // fresh row is inflated.
                if(view == null || !ProductItem.hasHolder(view))
                {
                    view = ProductItem.inflate3(activity, parent);
                }
                ProductItem.bindTransferWithFlag(view, (TransferAccount) object, true);
            }
            return view;
        }
    }

}
