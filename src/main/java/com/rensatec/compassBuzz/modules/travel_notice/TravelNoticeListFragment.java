/*
 * Shows travel notices in a ListView and opens a TravelNoticeDetailFragment when a row is tapped.
 * The rows come from a TravelNoticeLandingPresenter that must already be this fragment's lifecycle
 * callbacks: refresh reloads the adapter from its getNoticeItems. openDetail hands that same
 * presenter to the detail when it implements DeleteListener. Without such a presenter the list
 * stays empty and the detail gets no listener.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.TravelNoticeItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeGetOperation;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeLandingPresenter;

/**
 * Lists the user's travel notices; tapping one opens its detail. The landing presenter arrives as
 * this fragment's lifecycle callbacks and answers the detail's delete requests.
 */
public class TravelNoticeListFragment extends BaseFragment {

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Created in onViewCreated. refresh does nothing while it is null, so a refresh before the
     * view exists has no effect, and onViewCreated calls refresh itself once the adapter is set.
     */
    private NoticeAdapter adapter;

    public static TravelNoticeListFragment newInstance() {
        return new TravelNoticeListFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.TRAVEL_NOTICE_LABEL);
    }

    @Override
    public String getSavedStateKey() {
        return "TravelNoticeListFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTravelNoticeList(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NoticeAdapter(activity);
        listView.setAdapter(adapter);
        // The item at the tapped position is cast to Itinerary, the same type bindView expects for
        // every row.
        listView.setOnItemClickListener((parent, row, position, id) ->
                openDetail((TravelNoticeGetOperation.Itinerary) adapter.getItem(position)));
        refresh();
    }

    @Override
    public void refresh() {
        if (adapter != null && lifecycleCallbacks instanceof TravelNoticeLandingPresenter) {
            // The adapter is emptied before it is refilled, so repeated refreshes replace the rows
            // instead of adding duplicates.
            adapter.clear2();
            adapter.addAll(((TravelNoticeLandingPresenter) lifecycleCallbacks).getNoticeItems());
            adapter.notifyDataSetChanged();
        }
    }

    private void openDetail(TravelNoticeGetOperation.Itinerary itinerary) {
        TravelNoticeDetailFragment detail = TravelNoticeDetailFragment.newInstance();
        detail.setTravelNotice(itinerary);
        // The instanceof check leaves the detail without a listener when the callbacks do not
        // implement DeleteListener.
        if (lifecycleCallbacks instanceof TravelNoticeDetailFragment.DeleteListener) {
            detail.setListener((TravelNoticeDetailFragment.DeleteListener) lifecycleCallbacks);
        }
        // The detail is added through the fragment navigator, not shown as a dialog.
        fragmentNavigator.addFragment(detail);
    }

    class NoticeAdapter extends ListItemAdapter {

        NoticeAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View row, ViewGroup parent) {
            // A recycled row is reused only when it carries a TravelNoticeItem view holder; any
            // other row is replaced by a freshly inflated one, so bindListItem always finds its
            // views.
            if (row == null || !TravelNoticeItem.hasViewHolder(row)) {
                row = TravelNoticeItem.inflateTravelNoticeItem(activity, parent);
            }
            TravelNoticeItem.bindListItem(row, (TravelNoticeGetOperation.Itinerary) item);
            return row;
        }
    }
}
