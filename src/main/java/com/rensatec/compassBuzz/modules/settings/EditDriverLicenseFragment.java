/*
 * Shows a driver license's masked details and lets the user pick a new issue date and expiration
 * date through DatePickerDialogFragment, then hands both to DriverLicensePresenter for validation.
 * newInstance stores the license, onViewCreated builds the presenter and fills the fields, and
 * each picker callback writes its date as MM/dd/yyyy text into fields that onSaveChanges later
 * reads. The save button starts disabled and is enabled only after both dates have been picked on
 * this screen. The presenter answers through onLicenseError, which clears the stored expired-ID
 * banner state, leaves the screen and shows the updated message.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.DatePickerDialogFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.modules.settings.presenters.DriverLicensePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditDriverLicenseFragment
        extends BaseFragment
        implements DriverLicensePresenter.DriverLicenseView {

    /**
     * Preference store used by onLicenseError to reset the expired-ID banner counter and date.
     */
    PreferencesStore preferences;

    @BindView(R.id.infoMessage)
    protected InfoMessage info;
    @BindView(R.id.issueDateField)
    protected TextView issueDateField;
    @BindView(R.id.expirationDateField)
    protected TextView expirationDateField;
    @BindView(R.id.driversLicenseNumField)
    protected TextView driversLicenseNumField;
    @BindView(R.id.issuingStateField)
    protected TextView issuingStateField;
    @BindView(R.id.save)
    protected Button saveChangesBt;
    @BindView(R.id.parentLayout)
    protected NestedScrollView parentLayout;

    /**
     * Built in onViewCreated with this fragment as its view, so validation results come back
     * through onLicenseError.
     */
    private DriverLicensePresenter presenter;
    /**
     * Set only by newInstance and may be null; when null the fields keep their layout text and the
     * issue-date picker has no stored date to bound against.
     */
    private UserDriverLicenseInfo driverLicense;
    /**
     * Picked dates as MM/dd/yyyy strings, null until the matching picker returns; onSaveChanges
     * passes them to the presenter as they are.
     */
    private String issueDateText;
    private String expirationDateText;
    /**
     * Set once a date has been picked and never reset, so the save button stays enabled once both
     * have been chosen.
     */
    private boolean issueDateSet = false;
    private boolean expirationDateSet = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analyticsTracker.addSection("settings", "dl id on file");
        analyticsTracker.trackInformation(parentLayout);

        presenter = new DriverLicensePresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);

        // Stays disabled until both setIssueDate and setExpirationDate have run.
        saveChangesBt.setEnabled(false);
        info.setData(getString(R.string.PROFILE_DRIVER_LICENSE_INFO));

        if (driverLicense != null) {
            issueDateField.setText(driverLicense.getMaskedDLIssueDate());
            // The expiration row first shows the license status text, not a date; a picked date
            // later replaces it.
            expirationDateField.setText(driverLicense.getDlStatus());
            if (driverLicense.getDlExpirationDate() != null) {
                expirationDateField.setTextColor(getResources().getColor(R.color.km0));
            }
            // Applied after the km0 color, so an EXPIRED status in any letter case wins with rm2;
            // getDlStatus must not be null when a license is given.
            if (driverLicense.getDlStatus().equalsIgnoreCase("EXPIRED")) {
                expirationDateField.setTextColor(getResources().getColor(R.color.rm2));
            }
            driversLicenseNumField.setText(driverLicense.getMaskedDLNumber());
            issuingStateField.setText(driverLicense.getDlIssueState());
        }
    }

    /**
     * Factory that attaches the license to show and edit; null is accepted and leaves the fields
     * unfilled.
     */
    public static EditDriverLicenseFragment newInstance(UserDriverLicenseInfo driverLicense) {
        EditDriverLicenseFragment f = new EditDriverLicenseFragment();
        f.driverLicense = driverLicense;
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_driver_license;
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        analyticsTracker.trackInternalLink("cancel", "settings:dl id on file");
        activity.onBackPressed();
    }

    @OnClick(R.id.issueDateField)
    void onChangeIssueDate() {
        analyticsTracker.trackInternalLink("edit issue date", "settings:dl id on file");
        showDatePicker(false);
    }

    @OnClick(R.id.expirationDateField)
    void onChangeExpirationDate() {
        analyticsTracker.trackInternalLink("edit expiration date", "settings:dl id on file");
        showDatePicker(true);
    }

    @OnClick(R.id.save)
    void onSaveChanges() {
        analyticsTracker.trackInternalLink("save changes", "settings:dl id on file");
        // The texts are null for any picker not used, but the save button is only enabled once
        // both are set.
        presenter.validateLicense(driverLicense, issueDateText, expirationDateText);
    }

    /**
     * isExpiredDate true opens on tomorrow and allows tomorrow through the fixed upper limit
     * parsed below; false opens on today and allows from the day after the stored issue date, or
     * the issue date itself when that is today, up to now.
     */
    private void showDatePicker(boolean isExpiredDate) {
        Date dateNow = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        DialogFragment datepicker;

        try {
            if (isExpiredDate) {
                Date maxExpirationDate = formatter.parse("12/31/2099");
                Calendar minExpirationDate = Calendar.getInstance();
                minExpirationDate.setTime(dateNow);
                // Adding one day to now makes tomorrow the earliest allowed expiration; this
                // Calendar supplies both the start date and the millisecond minimum.
                minExpirationDate.add(Calendar.DATE, 1);
                Date expirationDate = minExpirationDate.getTime();

                // Date.getMonth is zero-based and getYear counts from 1900, so the picker gets a
                // zero-based month and a four-digit year.
                datepicker = DatePickerDialogFragment.newInstance(
                        expirationDate.getDate(),
                        expirationDate.getMonth(),
                        expirationDate.getYear() + 1900,
                        minExpirationDate.getTimeInMillis(),
                        maxExpirationDate.getTime(),
                        (year, month, day) -> setExpirationDate(year, month, day)
                );
            } else {
                // currentMonth is one-based here, to compare with the issue date; the picker
                // gets it zero-based, as the expiration picker does.
                int currentDay = dateNow.getDate();
                int currentMonth = dateNow.getMonth() + 1;
                int currentYear = dateNow.getYear() + 1900;

                Date dateIssue = null;
                // Zeros never match a real day, so with no stored issue date the same-day check
                // below fails and the else branch runs.
                int issueDay = 0;
                int issueMonth = 0;
                int issueYear = 0;

                Calendar issueCalendar;
                Date issueDateInitial;
                if (driverLicense != null) {
                    dateIssue = driverLicense.getDlIssueDate();
                }

                if (dateIssue != null) {
                    issueDay = dateIssue.getDate();
                    issueMonth = dateIssue.getMonth() + 1;
                    issueYear = dateIssue.getYear() + 1900;
                }

                // When the stored issue date is today the lower bound is the issue date itself;
                // otherwise it is one day later, so the earlier issue date is excluded.
                if (issueDay == currentDay && issueMonth == currentMonth && issueYear == currentYear) {
                    issueCalendar = Calendar.getInstance();
                    if (dateIssue != null) {
                        issueCalendar.setTime(dateIssue);
                    }
                    issueDateInitial = issueCalendar.getTime();
                } else {
                    issueCalendar = Calendar.getInstance();
                    if (dateIssue != null) {
                        issueCalendar.setTime(dateIssue);
                    }
                    issueCalendar.add(Calendar.DATE, 1);
                    issueDateInitial = issueCalendar.getTime();
                }

                // The range ends at the current moment, so future issue dates can't be chosen.
                datepicker = DatePickerDialogFragment.newInstance(
                        currentDay,
                        currentMonth - 1,
                        currentYear,
                        issueDateInitial.getTime(),
                        dateNow.getTime(),
                        (year, month, day) -> setIssueDate(year, month, day)
                );
            }
            // Only the parse in the expiration branch can throw ParseException; if it does, no
            // picker is shown.
            datepicker.show(activity.getSupportFragmentManager(), "TAG");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setIssueDate(int year, int month, int day) {
        issueDateSet = true;
        // The picker's month is zero-based, hence month + 1; month 2 and day 7 give "03/07/"
        // followed by the year, both parts padded to two digits.
        issueDateText = String.format("%02d", (month + 1)) + "/" + String.format("%02d", day) + "/" + year;
        issueDateField.setText(issueDateText);
        // Both flags are needed, so picking only one date leaves save disabled.
        if (issueDateSet && expirationDateSet)
            saveChangesBt.setEnabled(true);
    }

    private void setExpirationDate(int year, int month, int day) {
        expirationDateSet = true;
        expirationDateText = String.format("%02d", (month + 1)) + "/" + String.format("%02d", day) + "/" + year;
        // Resets the color to km0 in case the loaded status had set it to rm2.
        expirationDateField.setTextColor(getResources().getColor(R.color.km0));
        expirationDateField.setText(expirationDateText);
        if (issueDateSet && expirationDateSet)
            saveChangesBt.setEnabled(true);
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showEditDriverLicense(this);
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.PROFILE_DRIVER_LICENSE_IDENTIFICATION);
    }

    @Override
    public String getSavedStateKey() {
        return "EditDriverLicenseFragment";
    }

    @Override
    public void onLicenseError(String errorMessage) {
        // Resets the expired-ID banner counter to "0", clears its date and clears the session's
        // expired flag before leaving the screen.
        preferences.saveString("com.rensatec.compass.storage.showIdExpiredBannerCounter", "0");
        preferences.putString("com.rensatec.compass.storage.showIdExpiredBannerDate", null);
        sessionManager.setIdExpired(false);

        activity.onBackPressed();

        // The end section is tracked after going back, still using this fragment's parentLayout.
        analyticsTracker.addSection("settings", "dl id on file", "end");
        analyticsTracker.trackInformation(parentLayout);

        alertHelper.showMessage(getString(R.string.PROFILE_DRIVER_LICENSE_UPDATED));
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }
}
