/*
 * Dialog that lists accounts, debit cards or both, and hands the user's pick back to a listener.
 * Callers fill it through the setters before its view is created, because onViewCreated copies the
 * lists into the adapter at that moment. Which lists appear depends on the account type and on
 * DeepLinkHandler.isNavigated. Tapping a row dismisses the dialog and reports the choice as either
 * an account or a card.
 */
package com.rensatec.compassBuzz.modules.search_help.selectors;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

public class SearchHelpAccountSelectorFragment extends CustomizableDialogFragment {

    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    /**
     * Created in onViewCreated; onItemClick and the adapter's getCount both read this field.
     */
    private AccountAdapter  adapter;
    private CompassAccount.CompassAccountType accountType;
    private ArrayList<CompassAccount> accounts = new ArrayList<>();
    private ArrayList<DebitCard> debitCards = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because onItemClick calls it without a check.
     */
    private AccountSelectionListener listener;

    public static SearchHelpAccountSelectorFragment newInstance() {
        return new SearchHelpAccountSelectorFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the dialog window its animation style once the dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState,
                R.layout.dialogfragment_list_with_message);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // Rows are told apart by item class; an item of any other type is ignored and leaves the
        // dialog open.
        Object item = adapter.getItem(position);
        if(item instanceof CompassAccount) {
            // The dialog is dismissed before the listener runs, so the listener acts on a dialog
            // that is already closing.
            dismissDialog();
            CompassAccount currentAccount = (CompassAccount) item;
            listener.onAccountSelected(currentAccount);
        } else if(item instanceof DebitCard) {
            dismissDialog();
            DebitCard card = (DebitCard) item;
            listener.onDebitCardSelected(card);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AccountAdapter(getBaseActivity());
        // Check order matters: a DEBIT_CARD type shows only cards even during deep-link
        // navigation, deep-link navigation otherwise shows accounts followed by cards, and every
        // other case shows accounts only. Example: with 2 accounts, 1 card, no type and a deep
        // link, the list has 3 rows with both accounts first.
        if(accountType != null && accountType.equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {
            adapter.addAll(debitCards);
        } else if(DeepLinkHandler.isNavigated()) {
            ArrayList<Object> accountsCards = new ArrayList<>();
            accountsCards.addAll(accounts);
            accountsCards.addAll(debitCards);
            adapter.addAll(accountsCards);
        } else {
            adapter.addAll(accounts);
        }

        setTitleText(getApplicationInstance().getString(R.string.SELECT_ACCOUNT));
        listView.setAdapter(adapter);
    }

    /**
     * The setters only store references, which are read in onViewCreated, so calling them after
     * the view exists does not change the rows shown.
     */
    public void setAccounts(ArrayList<CompassAccount> accounts) {
        this.accounts = accounts;
    }

    public void setDebitCards(ArrayList<DebitCard> cards) {
        this.debitCards = cards;
    }

    public void setAccountType(CompassAccount.CompassAccountType type) {
        this.accountType = type;
    }

    public void setListener(AccountSelectionListener aListener) {
        listener = aListener;
    }

    public interface AccountSelectionListener {
        void onAccountSelected(CompassAccount aAccount);
        void onDebitCardSelected(DebitCard card);
    }

    /**
     * Renders both kinds of item as OptionItem rows, titled with the account nickname or the card
     * display name.
     */
    class AccountAdapter extends ListItemAdapter {

        private AccountAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            View rowView;
            if(item instanceof CompassAccount) {
                // A recycled view is reused only when it is an OptionItem row; otherwise a new row
                // is created in the parent.
                rowView = convertView != null && OptionItem.isOptionItem(convertView)
                        ? convertView
                        : OptionItem.createView(activity, parent);

                CompassAccount account = (CompassAccount) item;
                SpannableString accountNickname = new SpannableString(account.getNickname());
                OptionItem.setStyledTitle(rowView, accountNickname, true);

            } else if(item instanceof DebitCard) {
                rowView = convertView != null && OptionItem.isOptionItem(convertView)
                        ? convertView
                        : OptionItem.createView(activity, parent);
                DebitCard card = (DebitCard) item;
                SpannableString cardNickname = new SpannableString(card.getCardDisplayName());
                OptionItem.setStyledTitle(rowView, cardNickname, true);

            } else {
                // For any other item the recycled view is returned unchanged.
                rowView = convertView;
            }
            return rowView;
        }

        @Override
        public int getCount() {
            return adapter.size2();
        }
    }
}
