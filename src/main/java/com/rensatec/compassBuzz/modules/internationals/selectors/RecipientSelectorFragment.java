/*
 * Shows a dialog listing transfer accounts so the user can pick an international transfer
 * recipient, plus a button that opens AddInternationalDestinationActivity for a result. Callers
 * pass the account list, selection listener, added-callback and button flag through setters before
 * the view exists. onViewCreated then builds the adapter and fills it from the stored list.
 * Tapping an account dismisses the dialog and hands the account to the selection listener. An OK
 * result from the add screen notifies the callback, if extras allow, and closes the dialog.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;

import java.util.ArrayList;
import java.util.Collections;

public class RecipientSelectorFragment extends CustomizableDialogFragment {

    @BindView(R.id.listView) protected ListView listView;
    @BindView(R.id.buttonAddLinearLayout) protected LinearLayout buttonAddLinearLayout;
    @BindView(R.id.addDestinationAccountButton) protected CustomButton addDestinationAccountButton;

    private ArrayList<TransferAccount> accounts;
    private AccountSelectionListener selectionListener;
    private AccountAdapter adapter;
    private AddInternationalDestinationProcess.AddedListener callback;
    private boolean addDestinationEnabled;

    public static RecipientSelectorFragment newInstance() {
        return new RecipientSelectorFragment();
    }

    /**
     * Clears the adapter and refills it from the stored list after sorting that list in place by
     * TransferAccount's natural order. It needs onViewCreated to have created the adapter and a
     * non-null list, so it can run only after both are in place.
     */
    public void refreshAccounts() {
        this.adapter.clear2();
        Collections.sort(this.accounts);
        this.adapter.addAll(this.accounts);
        this.adapter.notifyDataSetChanged();
    }

    public void setCallback(AddInternationalDestinationProcess.AddedListener callback) {
        this.callback = callback;
    }
    public void setAddDestinationEnabled(boolean show) {
        this.addDestinationEnabled = show;
    }
    /**
     * Keeps the caller's list itself, not a copy, so refreshAccounts reorders the caller's list
     * too.
     */
    public void setAccounts(final ArrayList<TransferAccount> accounts){
        this.accounts = accounts;

    }

    public void setSelectionListener(final AccountSelectionListener selectionListener){
        this.selectionListener = selectionListener;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        // Sets DialogAnimation as the animation style for the dialog window, so it depends on the
        // dialog already existing at this point.
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 234 is the request code passed to startForResult in onClickButton; cancelled or other
        // results leave the dialog open.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            // The callback fires only if both payeeId and payeeType extras came back, but the
            // dialog closes on any OK result.
            if (this.callback != null && data != null && data.getStringExtra("payeeId") != null && data.getStringExtra("payeeType") != null) {
                callback.onAccountAdded();
            }
            dismissDialog();
        }

    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onClickButton(){
        // The process is created and onResume2 is called before its tag goes into the extras.
        BaseProcess process = new AddInternationalDestinationProcess();
        process.onResume2();

        Bundle extras = new Bundle();
        // The tag is stored under this class's simple name as the key, alongside a FROM_TRANSFER
        // flag set to true.
        extras.putString(RecipientSelectorFragment.class.getSimpleName(), process.getTag());
        extras.putBoolean("FROM_TRANSFER", true);

        final Intent intent = new Intent(getBaseActivity(), AddInternationalDestinationActivity.class);

        intent.putExtras(extras);
        getApplicationInstance().getNavigator().startForResult(intent, 234);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position){
        final Object item = adapter.getItem(position);
        if (item instanceof TransferAccount) {
            dismissDialog();
            final TransferAccount transferAccount = (TransferAccount) item;
            this.selectionListener.onRecipientSelected(transferAccount);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedState){
        super.onViewCreated(view,savedState);

        // The add-button row is shown every time; addDestinationEnabled below only changes the
        // button's text.
        this.buttonAddLinearLayout.setVisibility(View.VISIBLE);
        this.adapter = new AccountAdapter(getBaseActivity());
        this.listView.setAdapter(this.adapter);
        setTitleText(getApplicationInstance().getString(R.string.MAKE_INTERNATIONAL_TRANSFER_CHOOSE_RECIPIENT_TITLE));

        // With no accounts set yet, the list stays empty until refreshAccounts is called.
        if(this.accounts!=null){
            refreshAccounts();
        }

        if (this.addDestinationEnabled) {
            this.addDestinationAccountButton.setText(getString(R.string.ADD_INTERNATIONAL_DESTINATION_FORM_TITLE));
        }
    }

    /**
     * Draws each TransferAccount as a ProductItem view; an item of any other type gets convertView
     * back untouched.
     */
    class AccountAdapter extends ListItemAdapter {

        public AccountAdapter(final BaseActivity activity) { super(activity); }

        // Counts through the fragment's adapter field, which holds this instance
        @Override
        public int getCount() { return RecipientSelectorFragment.this.adapter.size2(); }

        @Override
        protected View bindView(final int position, final Object object,
                                final View convertView, final ViewGroup parent) {
            View currentView = convertView;
            if (object instanceof TransferAccount) {
                // A recycled view is reused only if it carries a ProductItem holder; otherwise a
                // fresh one is inflated.
                if (currentView == null || !ProductItem.hasHolder(currentView)) {
                    currentView = ProductItem.inflate3(activity, parent);
                }

                ProductItem.bindTransferRecipient(currentView,
                        ((TransferAccount) object), R.id.recipientListItem);
            }

            return currentView;
        }

    }

    /**
     * Receives the tapped account after the dialog has been dismissed.
     */
    public interface AccountSelectionListener {
        void onRecipientSelected(TransferAccount account);
    }
}
