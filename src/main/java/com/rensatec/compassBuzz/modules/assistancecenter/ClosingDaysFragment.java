/*
 * Lists holiday closing dates with their names. onViewCreated fills the adapter at once when the
 * session already holds holidays or a load was requested earlier. Otherwise it starts an
 * InitializationPresenter, whose completion arrives in setProcessFinished and fills the adapter
 * then. Both paths read dates and names from holidayProvider, and the adapter pairs each date with
 * the name at the same position.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.ui.items.HolidayItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.InitializationPresenter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holiday Closing Days fragment that shows a list of dates that will be day off
 */


public class ClosingDaysFragment extends BaseFragment implements InitializationPresenter.InitializationView {

    @BindView(R.id.listView)
    protected ListView listHolidaysDays;
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;
    @BindView(R.id.linearLayout)
    protected LinearLayout linearLayout;

    /**
     * Source of dates and names on both fill paths; it is not assigned here, so it must be set
     * before the view is created or the list is filled.
     */
    HolidayCalendar holidayProvider;

    private InitializationPresenter presenter;
    private HolidayAdapter holidayAdapter;

    /**
     * Set when a load starts. It lives as long as the fragment instance, so a recreated view fills
     * from the provider instead of starting another load.
     */
    private boolean dataRequested;

    public static ClosingDaysFragment newInstance() {
        return new ClosingDaysFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_closing_days;
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    /**
     * A false result leaves the list empty; only a finished load fills and attaches the adapter.
     */
    @Override
    public void setProcessFinished(boolean finished) {
        if (finished) {
            holidayAdapter.addAll(holidayProvider.getHolidays());
            holidayAdapter.setHolidayNames(holidayProvider.getHolidayNames());
            listHolidaysDays.setAdapter(holidayAdapter);
        }
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        return menuItemGroups;
    }

    /**
     * Only the close item is handled, by forwarding it to the host activity's back handling. Every
     * other item returns false and is left to other handlers.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            handled = true;
            getActivity().onBackPressed();
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holidayAdapter = new HolidayAdapter(this.activity);
        setLifecycleCallbacks(presenter = new InitializationPresenter(this.activity.getComponent(),
                this));

        // Because && binds tighter than ||, this reads as (holidays non-null and non-empty) or
        // dataRequested.
        if (sessionManager.getHolidays() != null && sessionManager.getHolidays().size() > 0 || this.dataRequested) {
            holidayAdapter.addAll(holidayProvider.getHolidays());
            holidayAdapter.setHolidayNames(holidayProvider.getHolidayNames());
            listHolidaysDays.setAdapter(holidayAdapter);
        } else {
            this.dataRequested = true;
            presenter.startInitialization();
        }
        analyticsTracker.addSection("assistance center", "holidays");
        analyticsTracker.trackInformation(this.linearLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showClosingDays(this);
    }

    /**
     * Keeps dates as its items and their names in a parallel list.
     */
    class HolidayAdapter extends ListItemAdapter {

        ArrayList<String> holidayNames;

        public HolidayAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Builds a new row view for every position without reusing holder. The name comes from
         * holidayNames at the same index as the date, so the list must be set and at least as long
         * as the dates.
         */
        @Override
        protected View bindView(int position, Object holiday, View holder, ViewGroup parent) {
            View item = HolidayItem.createView(activity, parent);
            HolidayItem.bindHoliday(item, (Date) getItem(position), holidayNames.get(position));

            return  item;
        }

        /**
         * A null list is ignored, and the previously set names stay in place.
         */
        public void setHolidayNames(ArrayList<String> holidayNames) {
            if(holidayNames != null){
                this.holidayNames = holidayNames;
            }
        }
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.ASSISTANCE_CENTER_CLOSING_DAYS);
    }

    @Override
    public String getSavedStateKey() {
        return "ClosingDaysFragment";
    }
}
