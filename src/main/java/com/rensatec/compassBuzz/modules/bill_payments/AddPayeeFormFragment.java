/*
 * Shows the add-payee form inside a form base fragment and moves on to the confirmation screen
 * once every field passes validation. onViewCreated must run first: it fetches the shared
 * OtpProcess from the session manager by the screen id in the arguments, then builds the
 * AddPayeeFormFragment2 helper, which reports back through the listener methods here. The continue
 * button validates through that process and, on success, hands the process's tag on to
 * AddPayeeConfirmationFragment. onResume ends the current activity when the session marks the flow
 * completed.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.AddPayeeFormFragment2;

public class AddPayeeFormFragment extends BaseFormFragment implements AddPayeeFormFragment2.AddPayeeFormListener {

  private AddPayeeFormFragment2 formPresenter;

  public static AddPayeeFormFragment newInstance() {
    return new AddPayeeFormFragment();
  }

  @Override
  public BaseFragment.Section getSection() {
    return BaseFragment.Section.BILL_PAYMENTS;
  }

  @Override
  public boolean onMenuItemSelected(IWantMenuItem menuItem) {
    // Only the close item is handled here. Returning false for any other item leaves it to the
    // caller.
    if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      navigator.close(null);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void refresh() {
    buildSteps();
  }

  // The flow is over: the add-payee activity closes.
  @Override
  public void closeForm() {
    activity.finish();
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  @OnClick(R.id.continueButton)
  protected void onClick() {
    // presenter stays null until onViewCreated finds it in the session, so a tap before that, or
    // with no process stored, does nothing.
    if (presenter != null) {
      boolean isValid = presenter.checkAllValid();
      // The progress indicator is hidden and onDataLoaded is called whatever the outcome; only a
      // failed check goes on to remove the indicator completely.
      progressIndicatorHelper.hideProgress();
      onDataLoaded();

      if (isValid) {
        //goes to the next screen
        Bundle params = new Bundle();
        AddPayeeConfirmationFragment fragment = AddPayeeConfirmationFragment.newInstance();
        // The confirmation screen receives the process's tag as its screen id, so it can look up
        // the same process in the session.
        fragment.saveScreenId(params, presenter.getTag());
        fragment.setArguments(params);
        fragmentNavigator.navigateTo(fragment);
      } else {
        progressIndicatorHelper.removeProgressIndicator();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The completed flag is reset before finishing so that it does not also end the next flow that
    // checks it. Result code 465 goes to this fragment's activity, while finish is called on
    // whichever activity the application reports as current.
    if (sessionManager.isFlowCompleted()) {
      sessionManager.setFlowCompleted(false);
      activity.setResult(465);
      application.getCurrentActivity().finish();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The arguments must hold the screen id under the key from getSavedStateKey; with no arguments
    // this line throws.
    String screenId = getArguments().getString(getSavedStateKey());
    presenter = (OtpProcess) sessionManager.get(screenId);

    formPresenter = new AddPayeeFormFragment2(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(formPresenter);
  }

  public void injectComponent(FragmentNavigator component) {
    component.showAddPayeeForm(this);
  }

  @Override
  public String getNavigationKey() {
    // formPresenter is set only in onViewCreated, so the title is not available before then.
    return formPresenter.getFormTitle();
  }

  @Override
  public String getSavedStateKey() {
    return "AddPayeeFormFragment";
  }
}
