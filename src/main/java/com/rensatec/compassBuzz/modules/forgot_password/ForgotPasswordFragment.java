/*
 * First step of the forgot-password flow shown by ForgotPasswordActivity. After its view exists it
 * fetches its OtpProcess presenter from the session manager, using a key read from its arguments.
 * It then builds a ConfirmAccountFragment from the activity model, the same arguments, itself as
 * handler and the scroll view, and registers it for lifecycle callbacks. Refreshing clears pending
 * navigation and restarts the process. The close menu item sets a user result and asks the
 * navigator for the exit warning.
 */
package com.rensatec.compassBuzz.modules.forgot_password;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;

public class ForgotPasswordFragment extends BaseFormFragment implements ConfirmAccountFragment.ConfirmAccountHandler {

    private ConfirmAccountFragment confirmAccountPresenter;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.UNKNOWN;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the close icon is consumed; any other item returns false so the caller can handle
        // it.
        boolean handled = true;

        if(item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.setResult(Activity.RESULT_FIRST_USER);
            // The null callback means no follow-up runs here once the warning is handled.
            navigator.showExitWarning(null);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // Pending navigation is cleared before the process restarts, and only then does the base
        // refresh run.
        navigator.clearPending();
        presenter.startProcess();
        return super.refreshVisibleFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key read here is the same literal that getSavedStateKey returns.
        presenter = (OtpProcess) sessionManager.get(getArguments().getString("ForgotPasswordFragment"));

        confirmAccountPresenter = new ConfirmAccountFragment(
                getActivityModel(),
                getArguments(),
                this,
                scrollView);

        // Gives the confirm-account presenter this fragment's lifecycle events.
        setLifecycleCallbacks(confirmAccountPresenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showForgotPassword(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.FORGOT_PASSWORD_PROCESS_CONFIRM_ACCOUNT);
    }

    @Override
    public String getSavedStateKey() {
        return "ForgotPasswordFragment";
    }

}
