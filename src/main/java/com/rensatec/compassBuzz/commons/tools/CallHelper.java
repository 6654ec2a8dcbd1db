/*
 * Shows call-related dialogs, opens the phone dialer, and opens a localized callback-request web
 * page filled in from the current session. showCallDialog and showScheduleCallDialog build alert
 * dialogs whose button callbacks go to handleCallChoice and handleScheduleChoice. Button 2 dials,
 * button 1 dismisses, and button 3, in the schedule dialog only, leads to sendCallMeBackForUser.
 * That method loads the user profile first and then builds the web page's query from session data.
 * The application and its fragment navigator are captured once in the constructor and shared by
 * every method.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertNeutralDialogFragment;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.compass_configuration.CallMeBack;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CallHelper {
    /**
     * Taken from the application at construction and used only to open the callback web page.
     */
    private FragmentNavigator fragmentNavigator;
    private BuzzApplication   app;

    public CallHelper(BuzzApplication app) {
        this.app = app;
        this.fragmentNavigator = app.getFragmentNavigator();
    }

    /**
     * Builds a query string one parameter at a time and URL-encodes the value as UTF-8, so "ana b"
     * becomes "ana+b". An empty key returns the url unchanged. The separator is "?" when url is
     * null or empty, which starts a fresh query, and "&" otherwise. For example,
     * appendQueryParam("", "userName", "ana b", true) gives "?userName=ana+b", and adding
     * phoneNumber "" with addEmpty gives "?userName=ana+b&phoneNumber=".
     */
    private String appendQueryParam(String url, String key, String value, boolean addEmpty){
        String separator;

        if (StringUtils.isEmpty(key))
            return url;

        if (!StringUtils.isEmpty(value)) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        // An empty value is dropped unless addEmpty is set; in that case the result carries a bare
        // "key=".
        if (StringUtils.isEmpty(value) && !addEmpty) {
            return url;
        }

        if (StringUtils.isEmpty(url)) {
            url = "";
            separator = "?";
        } else {
            separator = "&";
        }

        return url + separator + key + "=" + value;
    }

    /**
     * Maps dialog button codes: 2 dials and then dismisses, 1 only dismisses, and 3 records the
     * "schedulecustservice" action, dismisses, and requests a callback. Any other code leaves the
     * dialog open.
     */
    private void handleScheduleChoice(String phoneNumber, String callReason, BaseBuzzDialogFragment dialog, int button, View v) {
        if (button == 2) {
            CallHelper.this.dialNumber(phoneNumber);
            dialog.dismissDialog();
        } else if (button == 1) {
            dialog.dismissDialog();
        } else if (button == 3) {
            this.app.getSessionTimeout().trackAction("schedulecustservice");
            dialog.dismissDialog();
            // A null phone number makes sendCallMeBack fall back to the phone on the logged-in
            // user's profile.
            CallHelper.this.sendCallMeBackForUser(callReason, null);
        }
    }

    /**
     * Unlike the schedule dialog, this dismisses before dialing, and it has no handling for button
     * 3.
     */
    private void handleCallChoice(String phoneNumber, BaseBuzzDialogFragment dialog, int button, View v) {
        if (button == 2) {
            dialog.dismissDialog();
            CallHelper.this.dialNumber(phoneNumber);
        } else if (button == 1) {
            dialog.dismissDialog();
        }
    }

    /**
     * Does nothing when no CallMeBack configuration is available. The title and URL are each
     * picked from an English and a Spanish variant by localize.
     */
    private void sendCallMeBack(String callReason, String callPhoneNumber){
        CallMeBack callMeBack = app.getAccountRepository().getCallMeBack();

        if (callMeBack != null) {
            String url, phoneNumber, userName, query, title;

            if (StringUtils.isEmpty(callReason)) {
                callReason = "";
            }

            title = app.getConnectivityChecker().localize(callMeBack.getEngMessage(), callMeBack.getSpaMessage());

            url = app.getConnectivityChecker().localize(callMeBack.getEngUrl(), callMeBack.getSpaUrl());

            SessionManager session = app.getBootstrapper();
            // Only a logged-in session with a profile supplies the user name and a default phone.
            // Otherwise both are blanked, so even a number passed in by the caller is discarded.
            if (session.getLoggedIn() && session.getUserProfile() != null) {
                userName = session.getUserProfile().getUsername();
                if (StringUtils.isEmpty(callPhoneNumber)) {
                    callPhoneNumber = session.getUserProfile().getPhone();
                }
            } else {
                callPhoneNumber = "";
                userName = "";
            }

            // only the last ten digits of a longer number are sent
            if (!StringUtils.isEmpty(callPhoneNumber) && callPhoneNumber.length() > 10) {
                // For example, a 12-character "+15551234567" keeps "5551234567"; numbers of ten
                // characters or fewer pass unchanged.
                phoneNumber = callPhoneNumber.substring(callPhoneNumber.length() - 10);
            } else {
                phoneNumber = callPhoneNumber;
            }

            // Because addEmpty is true, all three keys are always present, even with empty values.
            // The first call starts from "", so the query begins with "?" and is appended directly
            // to the localized URL.
            query = appendQueryParam("", "userName", userName, true);
            query = appendQueryParam(query, "phoneNumber", phoneNumber, true);
            query = appendQueryParam(query, "callReason", callReason, true);

            this.fragmentNavigator.showWebFragment(title, url + query);
        }
    }

    public void promptCall(String phoneNumber){
        this.showCallDialog(phoneNumber);
    }

    /**
     * Loads the profile asynchronously before sending. The success callback ignores the loaded
     * profile, and sendCallMeBack reads the user from the session instead. A load error is shown
     * through the activity stack.
     */
    public void sendCallMeBackForUser(final String callReason, final String callPhoneNumber){
        UserProfileInteractor userProfileInteractor = new UserProfileInteractor();
        userProfileInteractor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                CallHelper.this.sendCallMeBack(callReason, callPhoneNumber);
            }

            @Override
            public void onError(String errorMsg) {
                app.getActivityStack().showError(errorMsg);
            }
        }, false);
    }

    public String getPhoneNumber() {
        String phoneNumber = "";

        if (PermissionManager.hasPermission(Manifest.permission.READ_PHONE_STATE) && this.app.getBootstrapper().getLoggedIn()) {
            TelephonyManager tMgr = (TelephonyManager) this.app.getSystemService(Context.TELEPHONY_SERVICE);
            if (tMgr != null && tMgr.getLine1Number() != null) {
                phoneNumber = tMgr.getLine1Number();
            }
        }

        return phoneNumber;
    }

    /**
     * True only when the SIM state is exactly SIM_STATE_READY; every other state returns false.
     */
    public boolean isSimReady() {
        return ((TelephonyManager) this.app.getSystemService(Context.TELEPHONY_SERVICE)).getSimState()== TelephonyManager.SIM_STATE_READY;
    }

    /**
     * ACTION_DIAL opens the dialer with the number prefilled rather than placing the call. When no
     * activity can handle it, the number is shown in a dialog instead; other exceptions are
     * discarded.
     */
    public void dialNumber(String phoneNumber) {
        try {
            String uriStr = "tel:" + phoneNumber;
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(uriStr));
            app.getMessageDisplayer().startActivitySafely(i);
        } catch (ActivityNotFoundException e) {
            showPhoneNumberDialog(phoneNumber);
        } catch (Exception e) {
        }
    }

    /**
     * A single-button dialog that displays the number as its message; button 2 dismisses it. Any
     * exception while building or showing the dialog is discarded.
     */
    public void showPhoneNumberDialog(String phoneNumber) {
        String title = this.app.getString( R.string.POI_DETAIL_VIEW_TELEPHONE);
        String okFmt = this.app.getString(R.string.ACCEPT);

        try {
            BuzzAlertDialogFragment.newInstance(
                    title, phoneNumber, okFmt, null,
                    (dialog, button, v) -> {
                        if (button == 2) {
                            dialog.dismissDialog();
                        }
                    }
            ).showDialog(this.app.getCurrentActivity().getSupportFragmentManager(),"BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    public void showScheduleCallDialog(String phoneNumber, String callReason) {
        String title = this.app.getString( R.string.WARNING);
        String okFmt = this.app.getString(R.string.PHONE_CALL_OUTGOING) + " " + phoneNumber;
        String yesFmt = this.app.getString(R.string.CALL);
        String noFmt = this.app.getString(R.string.CANCEL);
        String neutralFmt = this.app.getString(R.string.ASSISTANCE_CENTER_SCHEDULE_CALL);
        // The neutral "schedule call" button appears only when a reason is given. An empty string
        // still counts, because only null hides it.
        boolean showNeutral = (callReason != null);

        try {
            BuzzAlertNeutralDialogFragment.newInstance(
                    title, okFmt, yesFmt, noFmt, neutralFmt, showNeutral,
                    (dialog, which, v) -> {
                        handleScheduleChoice(phoneNumber, callReason, dialog, which, v);
                    }
            ).showDialog(this.app.getCurrentActivity().getSupportFragmentManager(),"BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    /**
     * A two-button confirmation whose message is the outgoing-call label followed by the number.
     */
    public void showCallDialog(String phoneNumber) {
        String title = this.app.getString( R.string.WARNING);
        String okFmt = this.app.getString(R.string.PHONE_CALL_OUTGOING) + " " + phoneNumber;
        String yesFmt = this.app.getString(R.string.CALL);
        String noFmt = this.app.getString(R.string.CANCEL);

        try {
            BuzzAlertDialogFragment.newInstance(title, okFmt, yesFmt, noFmt,
                    (dialog, which, v) -> {
                        handleCallChoice(phoneNumber, dialog, which, v);
                    }
            ).showDialog(this.app.getCurrentActivity().getSupportFragmentManager(),"BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }
}
