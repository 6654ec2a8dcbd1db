package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * Explains the balances shown for an account: posted balance, pending transactions and the
 * available balance before and after transactions.
 */
public class BalanceInformationFragment extends BaseFragment {

    public static BalanceInformationFragment newInstance() {
        return new BalanceInformationFragment();
    }

    @Override
    protected int getLayoutResId() {
        // -1 means no layout resource; the views are built in code in onCreateView.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // A third of the platform icon size, so the spacing scales with density; a 48 px icon
        // gives 16 px.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        layout.setPadding(padding, padding, padding, padding);
        // Paragraphs are shown in this order; adding a string id here adds a paragraph.
        int[] paragraphs = {R.string.LEARN_MORE_POSTED_BALANCE, R.string.LEARN_MORE_PENDING_TRANSACTION,
                R.string.LEARN_MORE_AVAILABLE_BALANCE_BF_TX, R.string.LEARN_MORE_AVAILABLE_BALANCE_AF_TX,
                R.string.LEARN_MORE_POSTED_BALANCE_AFTER_TRANSACTION};
        for (int paragraph : paragraphs) {
            TextView text = new TextView(getContext());
            text.setText(paragraph);
            // Bottom padding only, so paragraphs are spaced apart with no extra space above the
            // first.
            text.setPadding(0, 0, 0, padding);
            layout.addView(text);
        }
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showBalanceInformation(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "BalanceInformationFragment";
    }

    @Override
    public String getNavigationKey() {
        // The navigation title is the localized definitions string, not the saved state key.
        return getString(R.string.DEFINITIONS_AND_EXAMPLES);
    }
}
