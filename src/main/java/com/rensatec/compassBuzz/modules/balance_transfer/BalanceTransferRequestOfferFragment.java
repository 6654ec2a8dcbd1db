/*
 * Drives the screen where balance transfers are entered card by card: a vertical list shows saved
 * transfers, editable card inputs and a running total, one view per adapter item. cardsLinear
 * child i is kept in step with adapter item i by rebuilding all children after each adapter
 * change, and many handlers cast child i according to the type of item i. User actions go to the
 * presenter created in onViewCreated, while the host-interface methods updateDetails,
 * onNoTransfers and onRefresh rebuild the list or move on to the summary. A one-deep edit queue
 * and a one-shot refresh skip carry state between these calls.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferCardInfo;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferRequestOfferFragment2;
import com.rensatec.compassBuzz.modules.balance_transfer.unitviews.BalanceTransferCardInfoView;
import com.rensatec.compassBuzz.modules.balance_transfer.unitviews.BalanceTransferCardInputView;
import com.rensatec.compassBuzz.modules.balance_transfer.unitviews.BalanceTransferTotalView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;

public class BalanceTransferRequestOfferFragment extends BaseFragment
    implements BalanceTransferRequestOfferFragment2.BalanceTransferRequestOfferHost{
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.titleTextView)protected TextView titleTextView;
    @BindView(R.id.accountTypeTextView)protected TextView accountTypeTextView;
    @BindView(R.id.currentBalanceValue)protected TextView currentBalanceValue;
    @BindView(R.id.cardsLinear)protected LinearLayout cardsLinear;
    @BindView(R.id.addAnotherCard)protected TextView addAnotherCard;
    @BindView(R.id.linearTransferFromAccount)protected TextView linearTransferFromAccount;
    @BindView(R.id.scrollView)protected ScrollView parentLayout;
    /**
     * Created in onViewCreated, so every handler and the adapter's bindView assume the view
     * already exists.
     */
    private BalanceTransferRequestOfferFragment2 presenter;
    private OfferCardAdapter adapter;
    /**
     * Index of the card whose deletion was requested; onNoTransfers removes that index and then
     * resets it to -1.
     */
    private int selectedPosition;
    /**
     * Together with pendingCardPosition this forms a one-deep edit queue. The first edit opens a
     * card and sets both fields. A second edit while one is open submits the open card and queues
     * the new index, and updateDetails replays the queued index after the list is rebuilt.
     */
    private boolean cardSelectionPending;
    /**
     * -1 means nothing is queued; updateDetails replays only values of 0 or more.
     */
    private int pendingCardPosition = -1;
    private boolean skipNextRefresh = false;

    public static BalanceTransferRequestOfferFragment newInstance() {
        return new BalanceTransferRequestOfferFragment();
    }

    @Override
    public void onScanCard() {
        // Card.io is asked for the number only: no card image is returned or captured, its logo is
        // hidden, and the app's own overlay layout and theme are used.
        Intent scanIntent = new Intent(getContext(), CardIOActivity.class)
                .putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "en")
                .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.BLUE)
                .putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false)
                .putExtra("io.card.payment.intentSenderIsPayPal", false)
                .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                .putExtra(CardIOActivity.EXTRA_SCAN_OVERLAY_LAYOUT_ID,
                        R.layout.fragment_balance_capture_card)
                .putExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE, false)
                .putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        // Request code 2 is the value onActivityResult checks to recognise the scan result.
        navigator.startActivityForResult(scanIntent, 2);
    }

    @Override
    public void updateDetails(ArrayList<BalanceTransferDetails> details, boolean hasDetails) {
            // The list is rebuilt as saved details, then the running total, then one blank input
            // when hasDetails is false; for example, two details with hasDetails true give detail,
            // detail, total.
            adapter.clear2();
            adapter.addAll(details);
        adapter.addItem(presenter.getLastTotalTransferred());
        if(!hasDetails) {
            adapter.addItem(new BalanceTransferCardInfo());
        }
        adapter.notifyDataSetChanged();
        cardsLinear.removeAllViews();
        // The from-account label is hidden on every rebuild here; onNoTransfers shows it again
        // once a single item remains.
        linearTransferFromAccount.setVisibility(View.GONE);
        // Children are created in adapter order so child i matches item i, which the click
        // handlers rely on when casting.
        for(int i=0 ; i< adapter.getCount();++i) {
            View bindingView = adapter.getView(i, null, null);
            cardsLinear.addView(bindingView);
        }
        // A queued card edit is replayed once the list has been rebuilt. The queue is reset first.
        if (pendingCardPosition >= 0){
            int queuedPosition = pendingCardPosition;
            pendingCardPosition = -1;
            cardSelectionPending = false;
            // cardSelectionPending is now false, so this call opens the queued card for editing
            // instead of submitting again.
            onEditTransfer(queuedPosition);
        }

    }

    @Override
    public void onRefresh() {
        // The summary screen gets the same account key as its screen id and replaces this fragment
        // in the container.
        Bundle args = new Bundle();
        BalanceTransfersSummaryFragment fragment = BalanceTransfersSummaryFragment.newInstance();
        fragment.saveScreenId(args, presenter.getAccountKey());
        fragment.setArguments(args);
        fragmentNavigator.navigateTo(fragment);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public void onSelectItem(int position) {
    }

    @Override
    public void onEditTransfer(int position) {
        String cardNumber;
        double amount;
        // First edit: the chosen saved card is turned back into an input and an edit is marked
        // open. For example, detail, detail, total with position 1 becomes detail, blank input.
        if(!cardSelectionPending) {
            pendingCardPosition = position;
            removeCardAt(position);
            cardSelectionPending = true;
        } else {
            // An edit is already open and its input still sits at pendingCardPosition, so its
            // number and amount are read from there before the index is replaced with the newly
            // chosen card.
            cardNumber = ((BalanceTransferCardInputView) cardsLinear.getChildAt(pendingCardPosition)).getCardNumber();
            amount = ((BalanceTransferCardInputView) cardsLinear.getChildAt(pendingCardPosition)).getAmount();
            pendingCardPosition = position;
            // The pending flag, still true, goes with the request; the queued index is opened when
            // updateDetails next runs.
            presenter.submitTransfer(cardNumber, amount, false, cardSelectionPending);
        }
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean handled = false;
        // Only the close icon is handled; it finishes the hosting activity, and only this case
        // returns true.
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.finishActivity(null);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onNoTransfers() {
        // Removes the item and the child at the index recorded by onDeleteTransfer, keeping the
        // adapter and the children aligned.
        adapter.removeItem(adapter.getItem(selectedPosition));
        cardsLinear.removeViewAt(selectedPosition);
        if(presenter.hasDetails()) {
            double total = presenter.getLastTotalTransferred();
            // While details remain, each remaining view is updated in place rather than rebuilt:
            // info and input views are told one transfer is gone, and the total view gets the
            // presenter's latest total.
            for (int i = 0; i < cardsLinear.getChildCount(); ++i) {
                View cardChild = cardsLinear.getChildAt(i);
                if (cardChild instanceof BalanceTransferCardInfoView) {
                    ((BalanceTransferCardInfoView) cardChild).removeTransfer();
                } else if (cardChild instanceof BalanceTransferCardInputView) {
                    ((BalanceTransferCardInputView) cardChild).decrementTransfer();
                } else if (cardChild instanceof BalanceTransferTotalView) {
                    if (!presenter.hasDetails()) {
                        cardsLinear.removeViewAt(0);
                        adapter.clear2();
                        adapter.addItem(new BalanceTransferCardInfo());
                        adapter.notifyDataSetChanged();
                        for (int j = 0; j < adapter.getCount(); ++j) {
                            View bindingView = adapter.getView(i, null, null);
                            cardsLinear.addView(bindingView);
                        }
                        linearTransferFromAccount.setVisibility(View.VISIBLE);
                    } else {
                        ((BalanceTransferTotalView) cardChild).setTotalAmount(total);
                    }
                }
            }
        } else {
            // With no details left, a fresh adapter holding one blank input replaces the whole
            // list.
            adapter = new OfferCardAdapter(activity);
            adapter.addItem(new BalanceTransferCardInfo());
            cardsLinear.removeAllViews();
            for(int i = 0; i < adapter.getCount(); ++i) {
                View bindingView = adapter.getView(i, null, null);
                cardsLinear.addView(bindingView);
            }
        }
        selectedPosition = -1;
        // When only one item is left, the from-account label is shown again.
        if(adapter.getCount() == 1)linearTransferFromAccount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteTransfer(int deletePosition) {
        // The index is stored before the presenter call so onNoTransfers knows which item to
        // remove.
        selectedPosition = deletePosition;
        presenter.deleteTransfer(deletePosition);
    }

    @OnClick(R.id.addAnotherCard)
    void onAddAnotherCardButtonClicked() {
        // Every blank input is validated in turn, and the result, number and amount of the last
        // one win, because later items overwrite earlier values.
        boolean valid = false, cardPresent = false;
        double amount = 0;
        String cardNumber = null;
        for(int i=0; i<adapter.getCount(); ++i) {
            if(adapter.itemAt(i) instanceof BalanceTransferCardInfo) {
                valid = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).validate();
                if(valid) {
                    cardNumber = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).getCardNumber();
                    amount = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).getAmount();
                }
                cardPresent = true;
            }
        }
        if(valid) {
            // A valid last input is requested with the current edit flag and false as the third
            // argument.
            presenter.requestTransfer(cardNumber, amount, false, cardSelectionPending);
        } else {
            // A new blank input is appended only when none is on screen; an invalid input leaves
            // the list unchanged. For example, detail, total becomes detail, total, blank input.
            if(!cardPresent) {
                adapter.addItem(new BalanceTransferCardInfo());
                cardsLinear.removeAllViews();
                for(int i = 0; i < adapter.getCount(); ++i) {
                    View bindingView = adapter.getView(i, null, null);
                    cardsLinear.addView(bindingView);
                }
            }
        }
    }

    @OnClick(R.id.continueButton)
    void onContinueButtonClicked() {
        String cardNumber = null;
        double amount = 0;
        boolean valid = false, cardPresent = false, blankWithWarning = false;
        for(int i=0; i<adapter.getCount(); ++i) {
            if(adapter.itemAt(i) instanceof BalanceTransferCardInfo) {
                // isValid() returning true takes the no-entry path. With only one item the no-info
                // message appears; otherwise the input is tolerated and blankWithWarning is set,
                // as with detail, total, blank input (count 3).
                if(((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).isValid()) {
                    if(adapter.getCount() == 1) {
                        alertHelper.showMessage(application.getString(R.string.BALANCE_TRANSFER_NO_INFO_ENTERED));
                    } else {
                        blankWithWarning = true;
                    }
                } else {
                    // Otherwise validate() decides, and as in the add handler the last input's
                    // result wins.
                    valid = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).validate();
                    if (valid) {
                        cardNumber = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).getCardNumber();
                        amount = ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).getAmount();
                    }
                }
                cardPresent = true;
            }
        }
        if(valid) {
            // The third argument is true here and false in the add-card and edit paths.
            presenter.submitTransfer(cardNumber, amount, true, cardSelectionPending);
        } else {
            // Without a valid input, the flow moves on through updateTotal only if the presenter
            // reports the limit is not exceeded. A lone blank input with count 1 gets here with
            // cardPresent true and blankWithWarning false, so after the message nothing else
            // happens.
            if((!cardPresent) || (blankWithWarning)) {
                if(!presenter.isOverLimit()) {
                    activity.loadingIndicator.show();
                    presenter.updateTotal();
                } else {
                    alertHelper.showMessage(application.getString(R.string.AMOUNT_EXCEED_MAX_TRANSFER_AMOUNT));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String ouputNumber;
        // Only results for scan request code 2 are handled; the skip flag below is set even when
        // no scan result came back.
        if (requestCode == 2) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard result = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                // The formatted number is trimmed and all spaces removed, so a grouped number
                // becomes one unbroken string before it is copied into every input view.
                ouputNumber = result.getFormattedCardNumber().trim();
                ouputNumber = ouputNumber.replace(" ", "");
                for(int i=0; i<cardsLinear.getChildCount(); ++i) {
                    if(cardsLinear.getChildAt(i) instanceof BalanceTransferCardInputView) {
                        ((BalanceTransferCardInputView) cardsLinear.getChildAt(i)).setCardNumber(ouputNumber);
                    }
                }
            }
            // keep the scanned number instead of rebuilding the cards on the next resume
            skipNextRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the list unless a scan result has just set the skip flag.
        refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer_offer_request;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the activity model, the fragment arguments carrying the screen id
        // saved by the activity, and this fragment as its host, and is registered for lifecycle
        // callbacks.
        setLifecycleCallbacks(presenter = new BalanceTransferRequestOfferFragment2(getActivityModel(), getArguments(), this));
        analyticsTracker.addSection("balance transfers offers", "request transfers");
        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showBalanceTransferRequestOffer(this);
    }

    @Override
    public void refresh() {
        // When skipping, the header and list are left as they are and the flag is cleared, so only
        // one refresh is skipped.
        if(!skipNextRefresh) {
            // A new adapter replaces the field, discarding items from any earlier build.
            OfferCardAdapter adapter;
            titleTextView.setText(presenter.getCardNumber());
            accountTypeTextView.setText(presenter.getCustomerName());
            currentBalanceValue.setText(Formatters.CurrencyFormatter.formatUsd(presenter.getAvailableCredit()));
            infoMessage.setData(application.getString(R.string.INFO_MESSAGE_ADD_ACCOUNT_SCREEN));
            adapter = new OfferCardAdapter(activity);
            this.adapter = adapter;
            // Saved details come first; the from-account label is hidden only when details exist,
            // and otherwise one blank input is appended.
            adapter.addAll(presenter.getDetailsList());
            if (presenter.hasDetails()) {
                linearTransferFromAccount.setVisibility(View.GONE);
            } else {
                adapter.addItem(new BalanceTransferCardInfo());
            }
            cardsLinear.removeAllViews();
            for (int i = 0; i < adapter.getCount(); ++i) {
                View bindingView = adapter.getView(i, null, null);
                cardsLinear.addView(bindingView);
            }
        } else skipNextRefresh = false;
    }

    @Override
    public String getSavedStateKey() {
        return "BalanceTransferRequestOfferFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BALANCE_TRANSFER_TITLE);
    }

    /**
     * Turns the saved card at pos back into an editable input: the item at pos becomes a blank
     * input, other inputs and Double totals are dropped, and the remaining items keep their order.
     * For example, detail, detail, total with pos 0 becomes blank input, detail.
     */
    public void removeCardAt(int pos) {
        // The child at pos goes first; the other children are discarded anyway by the rebuild
        // below.
        cardsLinear.removeViewAt(pos);
        ArrayList<Object> at = new ArrayList<>();
        for(int i = 0; i<adapter.getCount(); ++i) {
            if (i == pos) {
                at.add(new BalanceTransferCardInfo());
            }
            else if(!(adapter.itemAt(i) instanceof BalanceTransferCardInfo)) {
                if(!(adapter.itemAt(i) instanceof Double)) {
                    at.add(adapter.itemAt(i));
                }
            }
        }

        adapter.clear2();
        adapter.addAll(at);
        cardsLinear.removeAllViews();
        for(int i = 0; i< adapter.getCount(); ++i) {
            View bindingView = adapter.getView(i, null, null);
            cardsLinear.addView(bindingView);
        }
    }

    /**
     * Picks the view class by item type: blank card info gives an input view, saved details give
     * an info view, and anything else, such as the Double total, gives a total view.
     */
    class OfferCardAdapter extends ListItemAdapter {
        public OfferCardAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object data, View convertView, ViewGroup parent) {
            View view;
            if (data instanceof BalanceTransferCardInfo) {
                ArrayList<BalanceTransferDetails> list = presenter.getDetailsList();
                int pos;
                // When details exist, the index passed to the input view is shifted up by one for
                // positions up to the list size; two details with a blank at position 2 pass 3,
                // while with no details position 0 passes 0.
                if(list != null && list.size() > 0 && position <= list.size()) pos = position + 1;
                else pos = position;
                BalanceTransferCardInputView bindingView = new BalanceTransferCardInputView(activity, pos, position > 0, presenter);
                if(list != null) {
                    // An input standing where a saved detail sits, as after removeCardAt, is
                    // prefilled with that detail's account and amount when the account text is not
                    // empty.
                    if (position < list.size()) {
                        if (!StringUtils.isEmpty(presenter.getAccountDesc(position))) {
                            bindingView.fillFields(presenter.getAccountDesc(position), presenter.getTransferAmount(position));
                        }
                    }
                }
                view = bindingView;
            } else if(data instanceof BalanceTransferDetails) {
                // Details come first in the adapter, so the item position is also the index into
                // the presenter's details.
                String cardNumber = presenter.getAccountDesc(position);
                double transferAmount = presenter.getTransferAmount(position);
                view = new BalanceTransferCardInfoView(activity, cardNumber, transferAmount, position, presenter);
            } else view = new BalanceTransferTotalView(activity, presenter.getLastTotalTransferred());
            return view;
        }
    }


}
