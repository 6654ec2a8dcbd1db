/*
 * Shows the entitled users in a ListView fed by EntitledUsersPresenter. The presenter holds the
 * user details and triggers redraws through setLoading and refresh. Both of these replace the
 * adapter contents with presenter.getUserDetails(). Switch changes on the rows reach the presenter
 * through the listener handed to ManageEntitledUserItem in onViewCreated.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.ManageEntitledUserItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserDetail;
import com.rensatec.compassBuzz.modules.settings.presenters.EntitledUsersPresenter;

import java.util.List;

/**
 * Lists the business's entitled users with a switch to activate or deactivate each one.
 */
public class ManageEntitledUsersFragment extends BaseFragment implements EntitledUsersPresenter.EntitledUsersView {

    @BindView(R.id.listView)
    protected ListView listView;

    private EntitledUsersPresenter presenter;
    private UsersAdapter adapter;

    public static ManageEntitledUsersFragment newInstance() {
        return new ManageEntitledUsersFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.SETTINGS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.MANAGE_ENTITLED_USERS_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "ManageEntitledUsersFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showManageEntitledUsers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new EntitledUsersPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        // The listener is given to the item class before the adapter exists, so no row is bound
        // before it is in place.
        ManageEntitledUserItem.setListener(presenter.getItemListener());
        adapter = new UsersAdapter(activity);
        listView.setAdapter(adapter);
    }

    /**
     * The presenter calls this with true when user details changed and with false when loading
     * ended without data; the list is redrawn either way.
     */
    @Override
    public void setLoading(boolean loading) {
        // Only the false case hides the progress indicator; true leaves the indicator as it is.
        if (!loading) {
            progressIndicatorHelper.hideProgress();
        }
        refresh();
    }

    @Override
    public void refresh() {
        // The presenter and its lifecycle callbacks are set up before the adapter is created. An
        // early refresh from the presenter therefore finds no adapter and does nothing.
        if (adapter != null) {
            List<EntitledUserDetail> users = presenter.getUserDetails();
            adapter.clear2();
            adapter.addAll(users);
            adapter.notifyDataSetChanged();
        }
    }

    class UsersAdapter extends ListItemAdapter {
        UsersAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View row, ViewGroup parent) {
            if (!ManageEntitledUserItem.isEntitledUserView(row)) {
                row = ManageEntitledUserItem.createView(activity, parent);
            }
            // Every item is cast to EntitledUserDetail; the list only ever holds what
            // getUserDetails returned.
            ManageEntitledUserItem.bindEntitledUser(row, (EntitledUserDetail) item, position);
            return row;
        }
    }
}
