/*
 * Shows a review dialog for a travel notice that is about to be submitted. It lists the departure
 * and return dates, the destinations, and then the debit and credit accounts, with each group
 * under a header row. The caller must hand in the dates, the destination items and the accounts
 * before the view exists, because onViewCreated builds the adapter and at once calls refreshItems,
 * which reads all of them. The inner adapter picks a row layout from each object's runtime type.
 * The close icon asks for confirmation through an alert and the continue button submits; both
 * outcomes go to the ConfirmationListener, which must be set before either button is used.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAvailableAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel;
import com.rensatec.compassBuzz.commons.ui.items.TravelNoticeItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Destination;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Place2;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput.SelectableAccount;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput.TravelDates;

import java.util.ArrayList;
import java.util.Collections;

public class TravelNoticeConfirmationFragment extends CustomizableDialogFragment implements CustomizableDialogFragment.EditClickListener {
    /**
     * Chooses a row layout from the runtime type of each item. The order of the items comes from
     * refreshItems.
     */
    class TravelNoticeConfirmationAdapter extends ListItemAdapter {

        public TravelNoticeConfirmationAdapter(BaseActivity a) {
            super(a);
        }

        @Override
        public int getCount() {
            // Counts the fragment's adapter field, which is this same instance once onViewCreated
            // assigns it, so the count matches the rows that refreshItems added.
            return adapter.size();
        }

        @Override
        protected View bindView(int position, Object obj, View converter, ViewGroup parent) {

            if (obj instanceof String) {
                View listItem = converter;
                // A recycled view is reused only when it already carries a TravelNoticeItem view
                // holder. A header view that comes back from recycling fails this check and is
                // replaced by a freshly inflated generic item.
                if (listItem == null || !TravelNoticeItem.hasViewHolder(listItem)) {
                    listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                }
                TravelNoticeItem.bindSingleLine(listItem, obj.toString());
                return listItem;
            } else if (obj instanceof Destination) {
                // Destination rows always inflate a new view and never reuse the converter.
                View listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                TravelNoticeItem.bindDestinationItem(listItem, (Destination) obj);
                return listItem;
            } else if (obj instanceof SelectableAccount) {
                View listItem = converter;
                if (listItem == null || !TravelNoticeItem.hasViewHolder(listItem)) {
                    listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                }
                // Account rows show only the account's nickname.
                TravelNoticeItem.bindBlueOnly(listItem, ((SelectableAccount) obj).getNickname());
                return listItem;
            } else if (obj instanceof TitleNoArrowWithAmountModel) {
                // Header rows are always created fresh, so a recycled header view is never rebound
                // here.
                View listItem = TitleNoArrowWithAmountItem.createView(activity, parent);
                TitleNoArrowWithAmountItem.bindItem(listItem, (TitleNoArrowWithAmountModel) obj);
                return listItem;
            } else if (obj instanceof TitleNoArrowWithAvailableAmountModel) {
                View listItem = TitleNoArrowWithAvailableAmountItem.createView(activity, parent);
                TitleNoArrowWithAvailableAmountItem.bindItem(listItem, (TitleNoArrowWithAvailableAmountModel) obj);
                return listItem;
            }
            // An object of any other type gets the recycled view back unchanged, which is null
            // when the list has nothing to recycle.
            return converter;
        }
    }

    public interface ConfirmationListener {
        void onCloseConfirmed();

        void onSubmitConfirmed();
    }

    /**
     * Identifiers passed as the third argument of the header models that refreshItems builds.
     */
    private static final Integer DESTINATIONS_ID = 125;
    private static final Integer CREDIT_ID = 126;
    private static final Integer DEPARTURE_ID = 127;
    private static final Integer RETURN_ID = 128;

    public static TravelNoticeConfirmationFragment newInstance() {
        return new TravelNoticeConfirmationFragment();
    }

    private TravelNoticeConfirmationAdapter adapter;
    /**
     * Filled only by classifyAccounts, which replaces both lists on every call. refreshItems sorts
     * them in place.
     */
    private ArrayList<SelectableAccount> debitAccounts;
    private ArrayList<SelectableAccount> creditAccounts;
    private ArrayList<Place2> summaryItems;
    private TravelDates dataSource;
    private ConfirmationListener listener;

    @BindView(R.id.continueButton)
    protected CustomButton continueButton;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Rebuilds the whole list from scratch in a fixed order: departure header, start date, return
     * header, end date, destinations header, the summary items, and then each account group with
     * its header only when that group is non-empty. For example, two summary items, one debit
     * account and no credit accounts give 5 + 2 + 2 = 9 rows.
     */
    private void refreshItems() {
        adapter.clear();
        adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_DATES_DEPARTURE), null, DEPARTURE_ID));
        adapter.addItem(dataSource.getStartDate());
        adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_DATES_RETURN), null, RETURN_ID));
        adapter.addItem(dataSource.getEndDate());
        adapter.addItem(new TitleNoArrowWithAvailableAmountModel(getString(R.string.TRAVEL_SUMMARY_DESTINATIONS_HEADER), null, DESTINATIONS_ID));
        adapter.addAll(summaryItems);
        if (debitAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_ACCOUNTS_DEBIT), null, DESTINATIONS_ID));
            // Sorts by SelectableAccount's natural ordering, which reorders the fragment's own
            // list rather than a copy.
            Collections.sort(debitAccounts);
            adapter.addAll(debitAccounts);
        }
        if (creditAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_ACCOUNTS_CREDIT), null, CREDIT_ID));
            Collections.sort(creditAccounts);
            adapter.addAll(creditAccounts);
        }
        // Without this call the ListView keeps showing the rows from before the clear.
        adapter.notifyDataSetChanged();
    }

    private void onCloseDialogResult(BaseBuzzDialogFragment dialog, int which, View button) {
        // Position 2 is the "yes" button of the alert built in onCloseButtonClicked.
        int resultYesButtonPosition = 2;
        if (which == resultYesButtonPosition) {
            // On yes the listener is told first and then this review dialog is dismissed. Any
            // other button closes only the alert and leaves the review open.
            listener.onCloseConfirmed();
            dismiss();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Splits the given accounts into new debit and credit lists. Debit is checked first, so an
     * account that reports both lands only in debit, and an account that is neither is dropped. An
     * exception thrown while checking one account is printed, that account is skipped, and the
     * loop goes on with the rest. This must run before the view is created, because refreshItems
     * reads both lists.
     */
    public void classifyAccounts(ArrayList<SelectableAccount> list) {
        debitAccounts = new ArrayList<SelectableAccount>();
        creditAccounts = new ArrayList<SelectableAccount>();
        for (int i = 0; i < list.size(); i++) {
            SelectableAccount account = list.get(i);
            try {
                if (account.isDebitCard()) {
                    debitAccounts.add(account);
                } else if (account.isCreditCard()) {
                    creditAccounts.add(account);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSummaryItems(ArrayList<Place2> items) {
        // Keeps the caller's list by reference, so later changes to it appear on the next
        // refreshItems.
        summaryItems = items;
    }

    public void setDataSource(TravelDates source) {
        dataSource = source;
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEditClick(View button) {
        // An edit click only closes the review dialog; the listener is not notified.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // getDialog() is non-null only when the fragment is shown as a dialog. The animation style
        // is written to the window's live attributes object.
        LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.closeIcon)
    protected void onCloseButtonClicked() {
        // Shows the alert through the application's current activity rather than this fragment's
        // host, so the alert goes on that activity's fragment manager.
        BuzzApplication application = BuzzApplication.getInstance();
        FragmentActivity activity = application.getCurrentActivity();
        String message = application.getString(R.string.CLOSE_VERIFY_FLOW_WARNING_MESSAGE);
        // The lambda passes the pressed button to onCloseDialogResult, where a value of 2 means
        // yes.
        BuzzAlertDialogFragment dialog = BuzzAlertDialogFragment.newInstance(application.getString(R.string.WARNING), message,
                application.getString(R.string.YES), application.getString(R.string.NO), (alertDialog, which, button) -> onCloseDialogResult(alertDialog, which, button));
        dialog.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    }

    @OnClick(R.id.continueButton)
    protected void onContinueButtonClicked() {
        BuzzApplication application = getApplicationInstance();
        // The analytics event is sent before the listener is notified and the dialog dismissed.
        application.getDialogHelper().track("submit travel notice", "travel notice:create travel notice:review");
        listener.onSubmitConfirmed();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers the fragment as its own edit listener before the base class builds the view
        // from the confirmation layout.
        setEditClickListener(this);
        int layoutId = R.layout.dialogfragment_travel_notice_confirmation;
        return super.createViewWithLayout(inflater, container, savedInstanceState, layoutId);
    }

    @Override
    public void onResume() {
        super.onResume();
        final AnalyticsTracker tracker = getBaseActivity().analyticsTracker;
        // The section must be set before trackInformation so the view is reported under travel
        // notice / create travel notice / review.
        tracker.addSection("travel notice", "create travel notice", "review");
        tracker.trackInformation((ViewGroup) getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, once the bound views exist, so that refreshItems below can
        // fill it. dataSource, summaryItems and both account lists must already be set, or
        // refreshItems hits null.
        adapter = new TravelNoticeConfirmationAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        String title = getApplicationInstance().getString(R.string.TRAVEL_NOTICE_LABEL);
        setTitleText(title);
        refreshItems();
        // The info message is always hidden, and the continue button is relabelled as submit.
        infoMessage.setVisibility(View.GONE);
        continueButton.setText(R.string.TRAVEL_NOTICE_SUBMIT);
    }

}
