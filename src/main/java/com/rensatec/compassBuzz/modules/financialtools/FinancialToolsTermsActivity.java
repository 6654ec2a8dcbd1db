/*
 * Hosts FinancialToolsTermsFragment as a full-screen screen, passing the launching intent's extras
 * on as the fragment's arguments. It slides in from the bottom when opened and slides out toward
 * the bottom when it finishes.
 */
package com.rensatec.compassBuzz.modules.financialtools;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class FinancialToolsTermsActivity extends BaseActionBarActivity {
    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectFinancialToolsTermsActivity(this);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // The close item clears the unread-messages session flag before finishing, so the next
        // screen is not left in external-account mode.
        if(item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            sessionManager.setUnreadMessages(false);
            finish();
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so that it replaces the default transition
        // for this close.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing loading indicator; only a second back, with nothing loading,
        // leaves the screen.
        if(loadingIndicator.isShowing()){
            loadingIndicator.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entrance animation is set before super.onCreate, as the activity opens.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        FinancialToolsTermsFragment financialToolsTermsFragment = new FinancialToolsTermsFragment();
        financialToolsTermsFragment.setArguments(extras);
        showFragment(financialToolsTermsFragment);
    }
}
