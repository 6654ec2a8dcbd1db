/*
 * Dialog that lists points of interest from the application's device info, nearest first, and
 * filters them as the user types. Each edit calls triggerSearch, which runs at most one background
 * SearchTask at a time. The task rebuilds filteredPois by matching the text against each POI's
 * localized category name and then its address; when it finishes, it refills the adapter and
 * checks again for text typed in the meantime. Tapping a row opens a detail dialog, and when that
 * dialog closes with a chosen POI, this dialog closes too and keeps the choice for getSelectedPoi.
 */
package com.rensatec.compassBuzz.modules.location;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.PoiItem;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiListFragment extends CustomizableDialogFragment implements TextView.OnEditorActionListener, TextWatcher, ListView.OnItemClickListener {

    /**
     * Filters allPois into filteredPois on a worker thread, then swaps the result into the adapter
     * on the UI thread.
     */
    private class SearchTask extends AsyncTask<String, Void, String> {

        public SearchTask(Resources res){

        }

        /**
         * Returns the trimmed, lower-cased key. Empty text gives null and whitespace alone gives
         * an empty key; both show every POI. Example: "  ATM " becomes "atm", which matches a
         * category name reading "ATM", while "main" can match only an address such as "12 Main
         * St".
         */
        @Override
        protected String doInBackground(String... params) {
            String canonicalKey = null;
            if (params != null && params.length > 0) {
                String targetText = params[0];

                String msg = "targetText = " + targetText;

                // filteredPois is written here on the worker thread and read in onPostExecute;
                // because triggerSearch allows one task at a time, two tasks never fill it
                // together.
                filteredPois.clear();

                if (!StringUtils.isEmpty(targetText))
                   canonicalKey = targetText.trim().toLowerCase(Locale.getDefault());

                int keyLength = 0;
                if (canonicalKey != null)
                    keyLength = canonicalKey.length();

                boolean showAll = keyLength < 1;

                int poiCount = allPois.size();
                for (int i = 0; i < poiCount; i++) {
                    GeoLocationPoi poi = allPois.get(i);
                    if (poi != null) {
                        boolean shouldAdd = showAll;
                        if (!showAll) {
                            // The category's localized name comes from its string resource and is
                            // matched as a substring.
                            int poiResId= PoiResources.getPoiNameId(poi.getCategory());
                            String poiText = getApplicationInstance().getString(poiResId);
                            if (poiText != null) {
                                // canonicalize name
                                poiText = poiText.toLowerCase(Locale.getDefault());
                                shouldAdd = poiText.contains(canonicalKey);
                            }
                        }
                        // The address is tried only when the name did not match.
                        if (!shouldAdd){
                            String poiText = poi.getFullAddress();
                            if (poiText != null) {
                                poiText = poiText.toLowerCase(Locale.getDefault());
                                shouldAdd = poiText.contains(canonicalKey);
                            }
                        }

                        if (shouldAdd)
                            filteredPois.add(poi);
                    }
                }
            }

            return canonicalKey;
        }

        @Override
        protected void onPostExecute(String canonicalKey) {
            // Stores the key that was searched, not the current text, so triggerSearch can compare
            // the two.
            lastSearchText = canonicalKey;
            // Cleared before triggerSearch runs, because triggerSearch will not start while a task
            // is pending.
            searchTask = null;

            if (adapter != null) {
                // The adapter's contents are replaced, not merged.
                adapter.clear2();
                adapter.addAll(filteredPois);
                adapter.notifyDataSetChanged();
            }

            // Text typed while this task ran starts another search; unchanged text starts none.
            triggerSearch();
        }
    }

    private EditText searchEditText;
    private ListView listView;
    /**
     * Full list, sorted by distance in onCreate; searches never change it.
     */
    private ArrayList<GeoLocationPoi> allPois = new ArrayList<GeoLocationPoi>();
    private ArrayList<GeoLocationPoi> filteredPois = new ArrayList<GeoLocationPoi>();
    private PoiAdapter adapter;
    private SearchTask searchTask;
    /**
     * Key of the last finished search; null before any search and after an empty one.
     */
    private String lastSearchText;
    private LinearLayout rootLayout;
    /**
     * POI chosen in the detail dialog; null until one is chosen.
     */
    private GeoLocationPoi selectedPoi;
    private List<DebitCard> debitCards;
    private AnalyticsTracker tracker5;

    public PoiListFragment() {

    }

    public GeoLocationPoi getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * Exceptions while creating or showing the detail dialog are swallowed, so a failure leaves
     * the list open.
     */
    private void showPoiDetail(GeoLocationPoi poi) {
        if (tracker5 != null) {
            tracker5.updateSection("poidetail");
        }
        try
        {
            PoiDetailDialogFragment poiDetailFragment = PoiDetailDialogFragment.newInstance(poi, this.debitCards, this.tracker5);

            // The listener reads the detail dialog's selection when that dialog is dismissed.
            poiDetailFragment.setDismissListener((d) ->  onPoiDetailChanged(poiDetailFragment, d));
            poiDetailFragment.show(getFragmentManager(), poiDetailFragment.getTag());
        }
        catch(Exception e) {
        }
    }

    private void onPoiDetailChanged(PoiDetailDialogFragment poiDetailFragment, DialogInterface d) {
        selectedPoi = poiDetailFragment.getSelectedPoi();
        // Closing the detail dialog without a choice keeps this list open.
        if (selectedPoi != null) {
            String msg = "POI to be shown in map: " + selectedPoi.getId();

            dismissDialog();

        }
    }

    /**
     * The cards and tracker are held in fields and handed on to each detail dialog.
     */
    public static PoiListFragment newInstance(List<DebitCard> debitCards, AnalyticsTracker tracker) {
        PoiListFragment fragment = new PoiListFragment();
        fragment.debitCards = debitCards;
        fragment.tracker5 = tracker;

        return fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit requests a search; triggerSearch decides whether the text actually changed.
        triggerSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allPois.clear();
        allPois = getApplicationInstance().getDeviceInfo().getPois(getContext());
        // The list is sorted nearest first, and the adapter is filled before any view exists.
        Collections.sort(allPois, new DistanceComparator());
        adapter = new PoiAdapter(getBaseActivity());
        adapter.addAll(allPois);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleResId = R.string.PUBLIC_AREA_VIEW_FIND_US;

        View rootView = super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_poi_list);
        if (rootView != null){
            searchEditText = (EditText) rootView.findViewById(R.id.searchListEditText);
            listView = (ListView) rootView.findViewById(R.id.poisListView);
            rootLayout = (LinearLayout) rootView.findViewById(R.id.rootView);

            if (searchEditText != null){
                searchEditText.setOnEditorActionListener(this);
                searchEditText.addTextChangedListener(this);
            }

            if (listView != null) {
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
            }

            AnalyticsTracker tracker = this.tracker5;
            if (tracker != null) {
                tracker.addSection("find us", "location list");
                tracker.trackInformation(rootLayout);
            }
        }

        return rootView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Distances are strings parsed as floats and must be numeric, since parseFloat throws
     * otherwise. A null POI gets Float.MAX_VALUE and sorts last; "0.8" comes before "2.5".
     */
    private class DistanceComparator implements Comparator<GeoLocationPoi>{

        private DistanceComparator() {
        }
        @Override
        public int compare(GeoLocationPoi lhs, GeoLocationPoi rhs) {
            float lDist = Float.MAX_VALUE, rDist = Float.MAX_VALUE;
            if(lhs!=null) {
                lDist = Float.parseFloat(lhs.getDistance());
            }
            if(rhs!=null) {
                rDist = Float.parseFloat(rhs.getDistance());
            }
            return Float.compare(lDist, rDist);
        }


    }

    private class PoiAdapter extends ListItemAdapter {

        public PoiAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(final int position, final Object value, View convertView, ViewGroup parent) {
            if (value instanceof GeoLocationPoi)
            {
                // A recycled row is reused only when PoiItem recognizes it as its own view; values
                // that are not POIs return convertView unchanged.
                if (convertView == null || !PoiItem.isPoiItemView(convertView))
                    convertView = PoiItem.createView(activity, parent);

                PoiItem.bindPoi(convertView, (GeoLocationPoi) value);
            }

            return convertView;
        }

    }

    /**
     * Starts a search only when the trimmed, lower-cased text differs from the last searched key.
     * Example: with last key "atm", the text "ATM " starts nothing. Clearing the box starts a
     * search that returns null; the next check then sees empty text with a null key and stops.
     */
    private void triggerSearch(){
        if (searchTask == null && searchEditText != null) {
            Editable ed = searchEditText.getText();


            boolean shouldSearch = false;

            if (ed != null) {
                String text = ed.toString().trim().toLowerCase(Locale.getDefault());

                if (lastSearchText != null)
                    shouldSearch = !text.equals(lastSearchText.trim().toLowerCase(Locale.getDefault()));
                else
                    shouldSearch = !StringUtils.isEmpty(text);
            }
            else if (!StringUtils.isEmpty(lastSearchText))
                shouldSearch = true;


            if (shouldSearch){

                searchTask= new SearchTask(getResources());
                // The raw text is passed on; the task does its own trimming and lower-casing.
                String targetText = ed != null ? ed.toString() : null;
                searchTask.execute(targetText);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adapter, which holds the filtered results after a search.
        Object value = adapter.getItem(position);
        if (value instanceof GeoLocationPoi) {

            showPoiDetail((GeoLocationPoi)value);

        }
    }
}
