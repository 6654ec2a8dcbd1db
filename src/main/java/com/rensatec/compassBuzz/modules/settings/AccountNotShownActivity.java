/*
 * Full-screen settings screen that hosts the address management fragment in a mode flagged for
 * accounts not shown. It slides up on open and down on close, records its analytics section on
 * creation, and sets the toolbar title on each resume. The close menu item finishes it.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AccountNotShownActivity extends BaseFragmentActivity {

    //region Injections

    @Override
    public void injectComponent(ActivityComponent aActivityComponent) {
        aActivityComponent.injectAccountNotShownActivity(this);
    }
    //endregion

    //region UI

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    //endregion
    //region BaseActivity

    @Override
    public BaseFragment getDefaultFragment() {
        // The fragment's arguments carry AccountsNotShown set to true, and the same bundle goes
        // through saveScreenId with this activity's name before being set.
        Bundle extras = new Bundle();
        OtherUserManageAddressFragment answer = OtherUserManageAddressFragment.newInstance();

        extras.putBoolean("AccountsNotShown", true);
        answer.saveScreenId(extras, "AccountNotShownActivity");
        answer.setArguments(extras);
        return answer;
    }

    @Override
    public void onItemSelected(IWantMenuItem anItem) {
        // Only the close item is handled; any other menu item is ignored.
        if (anItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            this.finish();
        }
    }
    //endregion

    @Override
    public void finish() {
        // The exit transition is set before super.finish runs.
        this.overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is set before super.onCreate, so it applies to this launch.
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Binding must follow setContentView so fragmentContainer exists when trackInformation
        // receives it.
        ButterKnife.bind(this);
        analyticsTracker.addSection("settings",
                "manage address",
                "accounts not shown");
        analyticsTracker.trackInformation(fragmentContainer);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title is applied again on every resume, so it is restored each time the screen comes
        // back.
        toolbarController.setTitle(app.getString(R.string.SETTINGS_MANAGE_ADDRESS_ACCOUNTS_NOT_SHOWN));
    }
}
