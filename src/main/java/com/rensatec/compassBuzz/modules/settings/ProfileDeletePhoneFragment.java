/*
 * Shows one of two confirmation panels, chosen by the activateMode flag passed to newInstance:
 * deleting a phone number, or a warning about not activating text alerts with a choice to
 * activate. onViewCreated sets the bolded message and reveals the matching layout, and
 * getNavigationKey picks the matching title. Delete returns RESULT_OK with the line flag and the
 * number. Activate returns RESULT_OK with no data. The close and cancel-alerts paths return
 * RESULT_CANCELED, and cancel-delete finishes without setting a result.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessageADA;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * Fragment where user confirm delete phone.
 * Allow to activate alerts if required.
 */

public class ProfileDeletePhoneFragment extends BaseFragment {

    @BindView(R.id.cancelDeleteNumber)
    protected Button cancelDeleteNumber;

    @BindView(R.id.deleteNumber)
    protected Button deleteNumber;

    @BindView(R.id.cancelAlerts)
    protected Button cancelAlerts;

    @BindView(R.id.activateAlerts)
    protected Button activateAlerts;

    @BindView(R.id.deleteMessageTextView)
    protected CustomTextView deleteMessageTextView;

    @BindView(R.id.alertTextView)
    protected CustomTextView alertTextView;

    @BindView(R.id.deleteLayout)
    protected LinearLayout deleteLayout;

    @BindView(R.id.activateLayout)
    protected LinearLayout activateLayout;

    @BindView(R.id.enroll_mobile)
    protected ImageView enroll_mobile;

    @BindView(R.id.infoMessage)
    protected InfoMessageADA infoMessage;

    /**
     * Per-instance fields, also kept in the arguments so they are restored when the fragment is
     * recreated.
     */
    private boolean isPrimary;

    private String mobileNumber;

    /**
     * True shows the activate-alerts panel and title, and false shows the delete panel.
     */
    private boolean activateMode;

    public static ProfileDeletePhoneFragment newInstance(boolean isPrimary, String mobileNumber, boolean activateMode) {
        ProfileDeletePhoneFragment fragment = new ProfileDeletePhoneFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPrimary", isPrimary);
        args.putString("mobileNumber", mobileNumber);
        // The key differs from the field name, so onCreate must read the same "isAlerts" key to
        // restore activateMode.
        args.putBoolean("isAlerts", activateMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields stay at their defaults, which selects delete mode.
        if (args != null) {
            isPrimary = args.getBoolean("isPrimary");
            mobileNumber = args.getString("mobileNumber");
            activateMode = args.getBoolean("isAlerts");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_delete_mobile_number;
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public String getNavigationKey() {
        if (activateMode) {
            return application.getString(R.string.PROFILE_PHONE_ACTIVATE_ALERTS_TITLE);
        } else {
            return application.getString(R.string.PROFILE_PHONE_DELETE_TITLE);
        }
    }

    @Override
    public String getSavedStateKey() {
        return "ProfileDeletePhoneFragment";
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;

        // Close sets RESULT_CANCELED explicitly before finishing, in both modes.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            handled = true;
        } else {
            super.onMenuItemSelected(item);
        }

        return handled;
    }

    @OnClick(R.id.deleteNumber)
    protected void onClickDeleteNumber() {
        // The result carries which line and which number to delete, because this screen does not
        // delete anything itself.
        Intent intent = new Intent();
        intent.putExtra("isPrimary", isPrimary);
        intent.putExtra("mobileNumber", mobileNumber);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @OnClick(R.id.cancelDeleteNumber)
    protected void onClickCancelDeleteNumber() {
        // No result is set, so the caller receives Android's default RESULT_CANCELED with no data.
        activity.finish();
    }

    @OnClick(R.id.activateAlerts)
    protected void onClickActivateAlerts() {
        // RESULT_OK here carries no extras, unlike the delete result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @OnClick(R.id.cancelAlerts)
    protected void onClickCancelAlerts() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Change from activate flag
        if (activateMode) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(application.getString(R.string.PROFILE_PHONE_ALERTS_TEXT));
            // Offsets 43 to 87 are fixed character positions in the resource text. If the string
            // is shorter than 87 characters setSpan throws, and rewording the text moves the bold
            // range. SPAN_INCLUSIVE_INCLUSIVE also extends the bold style to text inserted at
            // either edge.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 43, 87, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            deleteMessageTextView.setText(spannableStringBuilder);
            activateLayout.setVisibility(View.VISIBLE);
            // The info message is made visible here, so it appears in activate mode.
            infoMessage.setVisibility(View.VISIBLE);


            analyticsTracker.addSection("settings", "r u sure2not activate mob text mesg");
            analyticsTracker.trackInformation(activateLayout);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(application.getString(R.string.PROFILE_PHONE_DELETE_TEXT));
            // The same rule applies to the delete text, with positions 34 to 84.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 34, 84, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            deleteMessageTextView.setText(spannableStringBuilder);
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showProfileDeletePhone(this);

    }

    /**
     * Used in onViewCreated to record the activate-mode section.
     */
    public AnalyticsTracker analyticsTracker;
}
