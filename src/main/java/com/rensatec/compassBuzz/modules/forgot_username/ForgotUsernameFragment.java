/*
 * Form screen for the forgot-username flow. onViewCreated looks up the process in the session
 * manager by the key in its arguments and builds a ForgotUsernamePresenter from the same
 * arguments. It then registers the presenter for the base fragment's lifecycle callbacks. The
 * close menu item marks the result as cancelled and asks the navigator for an exit warning. A
 * refresh clears the navigator before the base refresh.
 */
package com.rensatec.compassBuzz.modules.forgot_username;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.forgot_username.presenter.ForgotUsernamePresenter;

public class ForgotUsernameFragment extends BaseFormFragment implements ForgotUsernamePresenter.ForgotUsernameView {

    private ForgotUsernamePresenter forgotUsernamePresenter;

    public static ForgotUsernameFragment newInstance() {
        return new ForgotUsernameFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.UNKNOWN;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean result = false;
        // Compares the item's label resource id with the close icon's code; any other item is left
        // unhandled and false is returned.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Set before the warning, so if the user leaves from it, the caller sees
            // RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            navigator.showExitWarning(null);
            result = true;
        }

        return result;
    }

    @Override
    public boolean refreshVisibleFragment() {
        navigator.clear();
        return super.refreshVisibleFragment();
    }


    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showForgotUsername(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);
        // Uses the same argument key the presenter reads and getSavedStateKey returns.
        presenter = (OtpProcess) sessionManager.getProcess(getArguments().getString("ForgotUsernameFragment"));
        // The presenter's constructor registers itself as the process's email-sent listener.
        forgotUsernamePresenter = new ForgotUsernamePresenter(this.getActivityModel(), this.getArguments(), this);
        setLifecycleCallbacks(forgotUsernamePresenter);

    }

    @Override public String getNavigationKey() {
        return application.getString(R.string.FORGOT_USERNAME_PROCESS_FORM_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "ForgotUsernameFragment";
    }

}
