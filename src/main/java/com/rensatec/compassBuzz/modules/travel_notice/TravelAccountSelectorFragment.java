/*
 * Shows a dialog where the user picks up to ten debit or credit accounts and passes the picked
 * list to a listener. setAccounts must run before the view is created. It builds the debit, credit
 * and selected lists that onViewCreated reads through refreshAdapter and the continue-button
 * check. Tapping a row flips the account's selected flag and its place in selectedAccounts
 * together. The continue button hands that same list to the AccountSelectionListener and closes
 * the dialog. The inner adapter draws the account rows and the section title rows that
 * refreshAdapter inserts.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAvailableAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TravelNoticeItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;

import java.util.ArrayList;
import java.util.Collections;

public class TravelAccountSelectorFragment extends CustomizableDialogFragment {
    /**
     * Receives the fragment's own selectedAccounts list object when continue is tapped, not a
     * separate list.
     */
    public interface AccountSelectionListener{
        void onAccountsSelected(ArrayList<TravelAccountsInput.SelectableAccount> selectedAccounts);
    }

    private static final Integer CREDIT_SECTION_ID = 126;
    private static final Integer DEBIT_SECTION_ID = 125;

    @BindView(R.id.continueButton)
    protected CustomButton continueButton;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Must be set before continue is tapped, because onClickButton calls it without a null check.
     */
    private AccountSelectionListener accountSelectionListener;
    private AccountListAdapter adapter;
    private ArrayList<TravelAccountsInput.SelectableAccount> creditAccounts;
    private ArrayList<TravelAccountsInput.SelectableAccount> debitAccounts;
    /**
     * Shared by several steps. onItemClick adds and removes accounts here, the continue button's
     * enabled state is derived from it, and onClickButton hands it to the listener.
     */
    private ArrayList<TravelAccountsInput.SelectableAccount> selectedAccounts;

    public static TravelAccountSelectorFragment newInstance() {
        return new TravelAccountSelectorFragment();
    }


    /**
     * Rebuilds every row in order: the debit title and sorted debit accounts, then the credit
     * title and sorted credit accounts. A group with no accounts gets no title; for example, 2
     * debit and 0 credit accounts give 3 rows. Collections.sort reorders the field lists in place
     * by SelectableAccount's natural order, so they stay sorted afterwards.
     */
    private void refreshAdapter() {
        adapter.clearItems();

        if (debitAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel
                    (getString(R.string.TRAVEL_ACCOUNTS_DEBIT), getString(R.string.ACCOUNT_AVAILABLE_BALANCE), DEBIT_SECTION_ID));
            Collections.sort(debitAccounts);
            adapter.addAll(debitAccounts);
        }
        if (creditAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel
                    (getString(R.string.TRAVEL_ACCOUNTS_CREDIT), getString(R.string.ACCOUNT_AVAILABLE_CREDIT), CREDIT_SECTION_ID));
            Collections.sort(creditAccounts);
            adapter.addAll(creditAccounts);
        }
        adapter.notifyDataSetChanged();
    }

    public void setAccountSelectionListener(TravelAccountSelectorFragment.AccountSelectionListener listener) {
        accountSelectionListener = listener;
    }

    /**
     * Each call replaces all three lists, so earlier picks are discarded. Because of the else-if,
     * a debit account never also lands in the credit list. An account that is neither debit nor
     * credit gets no section, but it still enters selectedAccounts if flagged. No limit of ten is
     * applied to preselected accounts here.
     */
    public void setAccounts(ArrayList<TravelAccountsInput.SelectableAccount> accounts) {
        selectedAccounts = new ArrayList<>();
        creditAccounts = new ArrayList<>();
        debitAccounts = new ArrayList<>();
        for (TravelAccountsInput.SelectableAccount selectableAccount : accounts) {
            if (selectableAccount.isDebitCard()) {
                debitAccounts.add(selectableAccount);
            } else if (selectableAccount.isCreditCard()) {
                creditAccounts.add(selectableAccount);
            }
            if (selectableAccount.isSelected()) {
                selectedAccounts.add(selectableAccount);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    /**
     * Sends the current selection and closes the dialog. The button is disabled while the
     * selection is empty, so a tap normally sends at least one account.
     */
    @OnClick(R.id.continueButton)
    protected void onClickButton() {
        accountSelectionListener.onAccountsSelected(selectedAccounts);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // This layout must contain the listView, infoMessage and continueButton ids that the
        // binding class looks up.
        return super.createViewWithLayout(inflater, container, bundle, R.layout.dialogfragment_travel_account_list_with_message);
    }


    /**
     * Only account rows react, and title rows are ignored. A selected account is unselected. An
     * unselected account is selected unless ten are already chosen; in that case a message is
     * shown and, for example, an 11th tap leaves the count at 10.
     */
    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        if (adapter.getItem(position) instanceof TravelAccountsInput.SelectableAccount) {
            TravelAccountsInput.SelectableAccount selectableAccount = (TravelAccountsInput.SelectableAccount) adapter.getItem(position);
            if (this.selectedAccounts.contains(selectableAccount)) {
                selectableAccount.setSelected(false);
                this.selectedAccounts.remove(selectableAccount);
            } else {
                if (this.selectedAccounts.size() < 10) {
                    selectableAccount.setSelected(true);
                    this.selectedAccounts.add(selectableAccount);
                } else {
                    getApplicationInstance().getMessageNotifier().showMessage(getString(R.string.TRAVEL_ACCOUNTS_INFO_MESSAGE));
                }
            }
            // Redraws the rows so the changed selected flag shows, then enables continue only
            // while at least one account remains selected.
            adapter.notifyDataSetChanged();
            this.continueButton.setEnabled(!this.selectedAccounts.isEmpty());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
       // The adapter is created here because it needs the activity. refreshAdapter below then
       // reads the lists, which are null unless setAccounts ran first.
       adapter = new AccountListAdapter(getBaseActivity());
       listView.setAdapter(adapter);
        this.setTitleText(getApplicationInstance().getString(R.string.TRAVEL_ACCOUNTS_HEADER));
        refreshAdapter();
        infoMessage.setData(getString(R.string.TRAVEL_ACCOUNTS_INFO_MESSAGE));
        continueButton.setText(R.string.CONTINUE);
        // Accounts preselected through setAccounts count, so continue can start out enabled.
        continueButton.setEnabled(!this.selectedAccounts.isEmpty());
    }


    /**
     * Draws two kinds of row. Account rows reuse convertView when it carries a TravelNoticeItem
     * holder; title rows are created fresh every time. Any other item returns convertView
     * unchanged.
     */
    class AccountListAdapter extends ListItemAdapter{

        public AccountListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // The count comes from size2 on the fragment's adapter field, not from this instance
            // directly.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            View resultView;
            if (item instanceof TravelAccountsInput.SelectableAccount) {
                if (convertView == null || !TravelNoticeItem.hasViewHolder(convertView))
                    resultView = TravelNoticeItem.inflateGenericItem(activity, parent);
                else
                    resultView = convertView;

                TravelNoticeItem.bindSelectableAccount(resultView, (TravelAccountsInput.SelectableAccount) item);
            } else if (item instanceof TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel) {

                resultView = TitleNoArrowWithAvailableAmountItem.createView(activity, parent);
                TitleNoArrowWithAvailableAmountItem.bindItem(resultView, (TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel) item);
            } else {
                resultView = convertView;
            }
            return resultView;

        }
    }
}
