/*
 * Screen asking whether to turn on fingerprint access, driven by a FingerPrintDialogPresenter
 * built from the activity model and the fragment arguments. Accept calls onRetry and decline calls
 * onRejected; the back and close items go to onCancelClicked and onClose. When the presenter calls
 * showMessage with a process tag, the passcode screen starts for request 713. An OK reply to 713
 * ends the host activity with RESULT_OK.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintDialogPresenter;

/**
 * Fragment that shows the screen to ask the user if enable or disable fringerPrint access.
 */
public class FingerPrintWizardFragment extends BaseFragment implements FingerPrintDialogPresenter.DialogMessageView {
    @BindView(R.id.parentLayout)
    protected ConstraintLayout parentLayout;
    @BindView(R.id.declineButton)
    protected Button declineButton;
    @BindView(R.id.acceptButton)
    protected Button acceptButton;
    private FingerPrintDialogPresenter presenter;



    public static FingerPrintWizardFragment newInstance() {
        FingerPrintWizardFragment fragment = new FingerPrintWizardFragment();
        return fragment;
    }


    @Override
    public Section getSection() {
        return Section.SECURITY_SETTINGS;
    }

    @Override
    public void showMessage(String tag) {
        Intent intentOTP = new Intent(activity, FingerPrintOTPActivity.class);
        // The tag goes under the same "FingerPrintOTPActivity" key that FingerPrintOTPActivity
        // reads to find its process.
        intentOTP.putExtra("FingerPrintOTPActivity", tag);
        navigator.startForResult(intentOTP, 713);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_finger_print_wizard;
    }



    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Returns true only for the back and close items; anything else is reported as unhandled.
        boolean handled = true;
        if (item.getLabelResId() == MenuItemGroups.IconType.BACK_WHITE.getCode()) {
            presenter.onCancelClicked();
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.onClose();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups items) {
        // The back icon is added on the right side of the toolbar.
        items.addRightItem(MenuItemGroups.IconType.BACK_WHITE.getCode());
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including RESULT_CANCELED from the passcode screen's close item,
        // leaves this screen open.
        if (requestCode == 713 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @OnClick(R.id.acceptButton)
    protected void onClickAccept() {
        // The tap is tracked before the presenter acts on it.
        analyticsTracker.trackInternalLink("yes please button", "update profile:setup fingerprint");
        presenter.onRetry();
    }

    @OnClick(R.id.declineButton)
    public void onClickDecline() {
        presenter.onRejected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics section is set before the screen is tracked, on every resume.
        analyticsTracker.addSection("update profile", "setup fingerprint");
        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created, after the views are bound.
        presenter = new FingerPrintDialogPresenter(getActivityModel(), getArguments(), this);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showFingerPrintWizard(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.FINGERPRINT_WIZARD_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        // Saved state is keyed by the class's simple name.
        return FingerPrintWizardFragment.class.getSimpleName();
    }
}
