/*
 * Shows a dialog that lists travel destinations and reports the tapped one to a listener before
 * closing. A search box filters the list by destination description. setDestinations and
 * setSelectionListener need to run before the view is created, because onViewCreated reads the
 * listener for the search hint and fills the list from allDestinations. Each text change rebuilds
 * the adapter with the matching destinations and falls back to the full list when nothing matches.
 * The inner adapter draws destination rows and two kinds of header row keyed by Integer ids.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.TravelNoticeItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;

import java.util.ArrayList;
import java.util.Collections;

public class TravelDestinationSelectorFragment extends CustomizableDialogFragment {

    /**
     * isSearchAllowedForCountries and isLocalOnly are read only in onViewCreated, where they
     * choose the search hint.
     */
    public interface DestinationSelectionListener{
        void onDestinationSelected(DestinationListOperation.Destination destinationSelected);
        boolean isSearchAllowedForCountries();
        boolean isLocalOnly();
    }

    private static final Integer PROVINCE_HEADER_ID = 125;
    private static final Integer STATE_HEADER_ID = 126;

    @BindView(R.id.destinationsSearchEditText)
    protected CustomEditText destinationsSearchEditText;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.listView)
    protected ListView listView;
    /**
     * The full, unfiltered list. setDestinations sets it, and refreshAdapter(false) sorts it in
     * place.
     */
    private ArrayList<DestinationListOperation.Destination> allDestinations;
    private DestinationListAdapter adapter;
    /**
     * Starts out as the very same list object as allDestinations, then is replaced by a new list
     * on each filter.
     */
    private ArrayList<DestinationListOperation.Destination> filteredDestinations;
    private DestinationSelectionListener selectionListener;

    public static TravelDestinationSelectorFragment newInstance() {
        return new TravelDestinationSelectorFragment();
    }

    /**
     * Fills the adapter with filteredDestinations or allDestinations after sorting that list in
     * place by natural order. Until the first filter, both fields point to one list, so either
     * branch sorts the caller's list.
     */
    private void refreshAdapter(boolean showFiltered) {
        adapter.clearItems();
        if (showFiltered) {
            Collections.sort(this.filteredDestinations);
            adapter.addAll(this.filteredDestinations);
            adapter.notifyDataSetChanged();
        } else {
                Collections.sort(this.allDestinations);
                adapter.addAll(this.allDestinations);
                adapter.notifyDataSetChanged();

        }
    }

    /**
     * Matches a case-insensitive substring of getDescription. For example, "san" matches "San
     * José" and "Pisana". An empty search matches everything, because contains("") is true.
     * Entries equal to one already matched are kept once. Each call installs a new adapter rather
     * than clearing the old one. The parameter hides the field of the same name, and
     * afterTextChanged passes that field.
     */
    public void filterDestinations(String searchText, ArrayList<DestinationListOperation.Destination> allDestinations) {
        ArrayList<DestinationListOperation.Destination> destinationsMatched = new ArrayList<>();
        for (DestinationListOperation.Destination destination: allDestinations) {
            if (destination.getDescription().toLowerCase().contains(searchText.toLowerCase()) && !destinationsMatched.contains(destination) ){
                destinationsMatched.add(destination);
            }
        }
        adapter = new DestinationListAdapter(getBaseActivity());
        filteredDestinations = destinationsMatched;
        listView.setAdapter(adapter);
        refreshAdapter(true);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later sorts also reorder the caller's
     * list.
     */
    public void setDestinations(ArrayList<DestinationListOperation.Destination> allDestinations) {
        this.allDestinations = allDestinations;
        this.filteredDestinations = allDestinations;
    }

    public void setSelectionListener(DestinationSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Runs after every edit. When the filter leaves no rows, the full list is loaded instead, so a
     * search with no matches shows all destinations rather than an empty list.
     */
    @OnTextChanged(value = R.id.destinationsSearchEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable afterText) {
        this.filterDestinations(afterText.toString(), this.allDestinations);
        if (this.adapter.getCount() == 0) {
            this.refreshAdapter(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.createViewWithLayout(inflater, container, bundle, R.layout.dialogfragment_travel_destination_list_with_message);
    }



    /**
     * The cast needs the tapped row to be a Destination, and selectionListener must already be
     * set.
     */
    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        DestinationListOperation.Destination selectedDestination = (DestinationListOperation.Destination) this.adapter.getItem(position);
        selectionListener.onDestinationSelected(selectedDestination);
        this.dismiss();
    }


    /**
     * Hides the info message each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        infoMessage.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The first adapter; each later filterDestinations call replaces it.
        adapter = new DestinationListAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        setTitleText(getApplicationInstance().getString(R.string.TRAVEL_DESTINATIONS_HEADER));
        // Without setDestinations the list stays empty here, but afterTextChanged then reads the
        // same null field.
        if (allDestinations != null) {
            refreshAdapter(false);
        }
        // Uses the country hint only when neither country search nor local-only is set, and the
        // local hint otherwise.
        if (!selectionListener.isSearchAllowedForCountries() && !selectionListener.isLocalOnly())
          destinationsSearchEditText.setHint(R.string.TRAVEL_DESTINATIONS_SEARCH_COUNTRIES);
        else
          destinationsSearchEditText.setHint(R.string.TRAVEL_DESTINATIONS_SEARCH_LOCAL);
    }



    /**
     * Draws destination rows with item.toString() as the text, reusing convertView when it has a
     * TravelNoticeItem holder. A header row is drawn when the item is the very Integer object held
     * in PROVINCE_HEADER_ID or STATE_HEADER_ID, since == compares identity. Any other item returns
     * convertView unchanged.
     */
    class DestinationListAdapter extends ListItemAdapter {

        public DestinationListAdapter(BaseActivity activity) {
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
            View view;
            if (item instanceof DestinationListOperation.Destination) {
                if (convertView == null || !TravelNoticeItem.hasViewHolder(convertView))
                    view = TravelNoticeItem.inflateSimpleItem(activity, parent);
                else
                    view = convertView;

                TravelNoticeItem.bindDestination(view, item.toString());
            }else if (item == PROVINCE_HEADER_ID) {
                if (convertView == null || !HeaderSubHomeItem.isViewHolder(convertView))
                    view = HeaderSubHomeItem.createView(activity, parent);
                else
                    view = convertView;
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.TRAVEL_DESTINATIONS_PROVINCE));
            }else if (item == STATE_HEADER_ID) {
                if (convertView == null || !HeaderSubHomeItem.isViewHolder(convertView))
                    view = HeaderSubHomeItem.createView(activity, parent);
                else
                    view = convertView;
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.TRAVEL_DESTINATIONS_STATE));
            } else {
                view = convertView;
            }
            return view;
        }
    }
}
