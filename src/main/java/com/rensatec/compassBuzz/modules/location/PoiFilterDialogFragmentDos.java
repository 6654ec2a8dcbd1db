/*
 * Lets the user choose which kinds of map points are shown, using a multiple-choice list whose
 * rows are backed by boolean preferences. KEYS, DEFAULTS and TITLES are parallel arrays: row i
 * shows TITLES[i], starts checked from KEYS[i] (or from DEFAULTS[i] when nothing is stored), and
 * writes back to KEYS[i]. All three arrays must therefore keep the same length and order. The
 * preferences field must be set before the view is created.
 */
package com.rensatec.compassBuzz.modules.location;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * The kinds of points shown in the map, each a check row stored in the filter preferences under
 * the keys PoiMapFragment reads when the filter screen returns.
 */
public class PoiFilterDialogFragmentDos extends BaseFragment {

    /** Keys and defaults as PoiMapFragment reads them. */
    private static final String[] KEYS = {"BRANCH_US_BBVA", "ATM_US_BBVA", "ATM_US_ALLPOINT", "ATM_US_SEVENELEVEN"};
    /**
     * With nothing stored yet, the first two rows start checked and the last two start unchecked.
     */
    private static final boolean[] DEFAULTS = {true, true, false, false};
    private static final int[] TITLES = {R.string.POI_DETAIL_BRANCH_NAME, R.string.POI_DETAIL_ATM_NAME,
            R.string.POI_DETAIL_ALL_POINTS_NAME, R.string.POI_DETAIL_SEVEN_ELEVEN_NAME};

    @BindView(R.id.listView)
    protected ListView listView;

    PreferencesStore preferences;

    public static PoiFilterDialogFragmentDos newInstance() {
        return new PoiFilterDialogFragmentDos();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = application.getString(TITLES[i]);
        }
        // In multiple-choice mode the ListView keeps a checked state for each row. setItemChecked
        // sets that state below, and the click listener reads it back with isItemChecked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, titles));
        // Runs after setAdapter, so the row positions already exist. A row's position is also its
        // index in KEYS and DEFAULTS.
        for (int i = 0; i < KEYS.length; i++) {
            listView.setItemChecked(i, preferences.getBoolean(KEYS[i], DEFAULTS[i]));
        }
        // Each change is stored at once, so leaving the screen keeps it.
        listView.setOnItemClickListener((parent, row, position, id) ->
                preferences.putBoolean(KEYS[position], listView.isItemChecked(position)));

        // Analytics are recorded each time the view is created, under the "find us" section with
        // the filter subsection.
        analyticsTracker.addSection("find us", "location filter");
        analyticsTracker.trackInformation(listView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showPoiFilterDialog(this);
    }

    @Override
    public Section getSection() {
        return Section.LOCATION;
    }

    @Override
    public String getSavedStateKey() {
        return "PoiFilterDialogFragmentDos";
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.PUBLIC_AREA_VIEW_FIND_US);
    }
}
