/*
 * Builds a small vertical screen in code with one message and a close button, and fills the
 * message in onViewCreated from the remote configuration's system outage, in Spanish or English.
 * The message TextView is created in onCreateView, so onViewCreated relies on that having run
 * first. The close button finishes the host activity with RESULT_CANCELED.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;

/**
 * Tells the user that bill pay is not available right now, with the outage text of the bill pay
 * channel in the app's language (or the general outage message), and closes on request.
 */
public class AccountCheckingRequiredForBillPayFragment extends BaseFragment {

    private TextView messageView;

    public static AccountCheckingRequiredForBillPayFragment newInstance() {
        return new AccountCheckingRequiredForBillPayFragment();
    }

    @Override
    protected int getLayoutResId() {
        // No layout resource is used; onCreateView builds the whole view in code.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is a third of the platform icon size in pixels, by integer division: an icon
        // size of 145 px gives 48 px on every side.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(getContext());
        layout.addView(messageView);
        Button close = new Button(getContext());
        close.setText(R.string.CLOSE);
        close.setOnClickListener(v -> {
            // The activity finishes with RESULT_CANCELED, so a caller that started it for a result
            // never gets RESULT_OK from here.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        });
        layout.addView(close);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no remote config or no outage entry the method returns early, the message stays
        // empty and only the close button is shown.
        SystemOutage outage = remoteConfig != null ? remoteConfig.getSystemOutage() : null;
        if (outage == null) {
            return;
        }
        // Without a language manager the English texts are chosen.
        boolean spanish = languageManager != null && languageManager.isSpanish();
        String text = spanish ? outage.getFunctionalityOutageTextSpanish() : outage.getFunctionalityOutageText();
        // An empty or null channel text falls back to the general outage message in the same
        // language, which may itself be empty.
        if (TextUtils.isEmpty(text)) {
            text = spanish ? outage.getSpanishMessage() : outage.getEnglishMessage();
        }
        messageView.setText(text);
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showAccountCheckingRequiredForBillPay(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.BILL_PAYMENTS;
    }

    @Override
    public String getSavedStateKey() {
        // This fixed key is also returned as the navigation key.
        return "AccountCheckingRequiredForBillPayFragment";
    }

    @Override
    public String getNavigationKey() {
        return getSavedStateKey();
    }
}
