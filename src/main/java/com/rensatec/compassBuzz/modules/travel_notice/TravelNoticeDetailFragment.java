/*
 * Shows the details of one saved travel notice: its dates, destinations and debit and credit
 * cards, each under a header row. A delete button removes the notice after a yes/no confirmation.
 * setTravelNotice must be called before the view is created, because it fills dataSource,
 * destinations and the card lists that onViewCreated reads through refreshItems. Cards arrive as
 * string maps and are split by their "cardAccountType" value. A confirmed delete resets the
 * current activity's fragment navigator and passes the notice id to the DeleteListener, which must
 * already be set.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAvailableAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAvailableAmountModel;
import com.rensatec.compassBuzz.commons.ui.items.TravelNoticeItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Destination;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeGetOperation.Itinerary;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput.TravelDates;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelNoticeDetailFragment extends BaseFragment {
    /**
     * Chooses a row layout from each item's runtime type and passes TravelNoticeItem a view id
     * that depends on what the item is.
     */
    class TravelNoticeDetailAdapter extends ListItemAdapter {

        public TravelNoticeDetailAdapter(BaseActivity a) {
            super(a);
        }

        @Override
        public int getCount() {
            return adapter.size();
        }

        @Override
        protected View bindView(int position, Object obj, View converter, ViewGroup parent) {

            if (obj instanceof String) {
                View listItem = converter;
                if (listItem == null || !TravelNoticeItem.hasViewHolder(listItem)) {
                    listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                }
                // Dates are recognised by comparing the string with the notice's own dates. If the
                // start and end dates are the same string, the return row also matches the start
                // date and gets R.id.departureDate.
                if (obj.equals(dataSource.getStartDate())) {
                    TravelNoticeItem.setBlueTextId(listItem, R.id.departureDate);
                } else if (obj.equals(dataSource.getEndDate())) {
                    TravelNoticeItem.setBlueTextId(listItem, R.id.returnDate);
                }
                TravelNoticeItem.bindSingleLine(listItem, obj.toString());
                return listItem;
            } else if (obj instanceof Destination) {
                View listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                // Destination rows always inflate a new view and are given R.id.destinationValue
                // for the blue text and R.id.stateValue for the black text.
                TravelNoticeItem.setBlueTextId(listItem, R.id.destinationValue);
                TravelNoticeItem.setBlackTextId(listItem, R.id.stateValue);
                TravelNoticeItem.bindDestinationItem(listItem, (Destination) obj);
                return listItem;
            } else if (obj instanceof HashMap) {
                View listItem = converter;
                if (listItem == null || !TravelNoticeItem.hasViewHolder(listItem)) {
                    listItem = TravelNoticeItem.inflateGenericItem(activity, parent);
                }
                // Cards are the raw maps taken from the notice. The type code chooses the view id
                // and "cardDisplayName" supplies the shown text, so a map without that key binds
                // null.
                HashMap<String, String> object = (HashMap<String, String>) obj;
                // Only "DBC" and "CRC" get an id. refreshItems adds only maps of those two types,
                // because classifyAccounts drops all others.
                if ("DBC".equals(object.get("cardAccountType"))) {
                    TravelNoticeItem.setBlueTextId(listItem, R.id.debitCardValue);
                } else if ("CRC".equals(object.get("cardAccountType"))) {
                    TravelNoticeItem.setBlueTextId(listItem, R.id.creditCardValue);
                }
                TravelNoticeItem.bindBlueOnly(listItem, object.get("cardDisplayName"));

                return listItem;
            } else if (obj instanceof TitleNoArrowWithAmountModel) {
                View listItem = TitleNoArrowWithAmountItem.createView(activity, parent);
                TitleNoArrowWithAmountItem.bindItem(listItem, (TitleNoArrowWithAmountModel) obj);
                return listItem;
            } else if (obj instanceof TitleNoArrowWithAvailableAmountModel) {
                View listItem = TitleNoArrowWithAvailableAmountItem.createView(activity, parent);
                TitleNoArrowWithAvailableAmountItem.bindItem(listItem, (TitleNoArrowWithAvailableAmountModel) obj);
                return listItem;
            }
            // Any other type returns the recycled view unchanged, which is null when there is
            // none.
            return converter;
        }
    }

    public interface DeleteListener {
        void onDeleteRequested(String id);
    }

    private static final Integer DESTINATIONS_ID = 125;
    private static final Integer CREDIT_ID = 126;
    private static final Integer DEPARTURE_ID = 127;
    private static final Integer RETURN_ID = 128;

    private TravelNoticeDetailAdapter adapter;
    /**
     * Filled only by classifyAccounts from the notice's cards, keeping the order they arrived in.
     */
    private ArrayList<HashMap<String, String>> debitAccounts;
    private ArrayList<HashMap<String, String>> creditAccounts;
    private ArrayList<Destination> destinations;
    private TravelDates dataSource;
    private Itinerary travelNotice;
    private DeleteListener listener;

    @BindView(R.id.deleteTravelNoticeButton)
    protected CustomButton deleteTravelNoticeButton;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Splits the card maps by "cardAccountType": "DBC" goes to debit, "CRC" goes to credit, and
     * anything else, including a missing key, is dropped. Both lists are recreated on each call,
     * so a second notice replaces the first. An element that throws, such as a null map, is
     * printed and skipped.
     */
    private void classifyAccounts(ArrayList<HashMap<String, String>> list) {
        debitAccounts = new ArrayList<>();
        creditAccounts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> account = list.get(i);
            try {
                if ("DBC".equals(account.get("cardAccountType"))) {
                    debitAccounts.add(account);
                } else if ("CRC".equals(account.get("cardAccountType"))) {
                    creditAccounts.add(account);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDestinations(ArrayList<Destination> items) {
        destinations = items;
    }

    private void setDataSource(TravelDates source) {
        dataSource = source;
    }

    // 2 is the "yes" button, 1 the "no" button
    private void onDeleteDialogResult(ConfirmationDialogFragment dialog, int which, View button) {
        if (which == 2) {
            // On yes the current activity's navigator is reset, the event is tracked, the listener
            // receives the notice id, and the dialog is dismissed. Values other than 1 and 2 do
            // nothing.
            application.getCurrentActivity().fragmentNavigator.reset();
            application.getCurrentActivity().fragmentNavigator.reset();
            application.getDialogHelper().track("yes delete", "travel notice:confirm delete");
            listener.onDeleteRequested(travelNotice.getId());
            dialog.dismiss();
        } else if (which == 1) {
            dialog.dismiss();
        }
    }

    public static TravelNoticeDetailFragment newInstance() {
        return new TravelNoticeDetailFragment();
    }

    /**
     * Rebuilds the list in a fixed order: departure header and date, return header and date,
     * destinations header and destinations, then the debit and credit groups, each with a header
     * only when it is non-empty. Nothing is sorted here. For example, three destinations, no debit
     * cards and two credit cards give 5 + 3 + 1 + 2 = 11 rows.
     */
    private void refreshItems() {
        adapter.clear();
        adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_DATES_DEPARTURE), null, DEPARTURE_ID));
        adapter.addItem(dataSource.getStartDate());
        adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_DATES_RETURN), null, RETURN_ID));
        adapter.addItem(dataSource.getEndDate());
        adapter.addItem(new TitleNoArrowWithAvailableAmountModel(getString(R.string.TRAVEL_SUMMARY_DESTINATIONS_HEADER), null, DESTINATIONS_ID));
        adapter.addAll(destinations);
        if (debitAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_ACCOUNTS_DEBIT), null, DESTINATIONS_ID));
            adapter.addAll(debitAccounts);
        }
        if (creditAccounts.size() > 0) {
            adapter.addItem(new TitleNoArrowWithAmountModel(getString(R.string.TRAVEL_ACCOUNTS_CREDIT), null, CREDIT_ID));
            adapter.addAll(creditAccounts);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Sets every field that refreshItems reads, but not the listener. Calling this after the view
     * exists does not update the list, because only onViewCreated calls refreshItems.
     */
    public void setTravelNotice(Itinerary travelNotice) {
        this.travelNotice = travelNotice;
        setDataSource(travelNotice.getDates());
        setDestinations(travelNotice.getDestinations().getDestinations());
        classifyAccounts(travelNotice.getCards());
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        // The notice label string serves as this fragment's navigation key.
        return application.getString(R.string.TRAVEL_NOTICE_LABEL);
    }

    @OnClick(R.id.deleteTravelNoticeButton)
    protected void onClickButton() {
        // The confirm-delete section is tracked when the button is tapped, before the dialog
        // appears.
        matTracker.addSection("travel notice", "confirm delete");
        matTracker.trackInformation((ViewGroup) getView());
        try {
            // The dialog has no title, and the lambda sends the pressed button index to
            // onDeleteDialogResult.
            DialogFragment dialog = ConfirmationDialogFragment.newInstance(null,
                    application.getString(R.string.TRAVEL_SUMMARY_DELETE_CONFIRMATION_MESSAGE),
                    application.getString(R.string.YES),
                    application.getString(R.string.NO),
                    (confirmDialog, which, button) -> onDeleteDialogResult(confirmDialog, which, button));
            // Marked cancelable, so the user can leave the dialog without choosing either button.
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The section is set before trackInformation so the detail view is reported under travel
        // notice / view travel notices / detail.
        matTracker.addSection("travel notice", "view travel notices", "detail");
        matTracker.trackInformation((ViewGroup) getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on the application's current activity rather than this fragment's
        // host. refreshItems then relies on setTravelNotice having already run.
        adapter = new TravelNoticeDetailAdapter(application.getCurrentActivity());
        listView.setAdapter(adapter);
        refreshItems();
        infoMessage.setVisibility(View.GONE);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTravelNoticeDetail(TravelNoticeDetailFragment.this);
    }

    @Override
    public String getSavedStateKey() {
        // Constant key under which this fragment's saved state is stored.
        return "TravelNoticeDetailFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_travel_notice_detail;
    }
}
