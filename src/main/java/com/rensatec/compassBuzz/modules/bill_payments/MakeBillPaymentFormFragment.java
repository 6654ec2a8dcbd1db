/*
 * Screen for the bill payment form, which passes form logic to a PaymentFormPresenter and closes
 * its activity with a result code. When the view is created it loads an OtpProcess from the
 * session manager into the inherited presenter field and registers a new PaymentFormPresenter for
 * lifecycle callbacks. Cancelling through the close menu item or through the presenter returns
 * RESULT_CANCELED. A resume after the session marks the flow completed returns RESULT_OK and
 * finishes the activity.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormPresenter;

public class MakeBillPaymentFormFragment extends BaseFormFragment
        implements PaymentFormPresenter.PaymentFormView {

    private PaymentFormPresenter presenter6;

    public static MakeBillPaymentFormFragment newInstance() {
        return new MakeBillPaymentFormFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {

        // Only the close item is handled here; returning false lets other items fall through to
        // the caller.
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.setResult(Activity.RESULT_CANCELED);
            navigator.close(null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick() {

        // The presenter clears the form before the base class handles the click.
        presenter6.resetForm();
        super.onClick();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is read but not cleared here, so the activity finishes on this resume.
        if (this.sessionManager.isFlowCompleted()) {

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set: the string stored under the same key that getSavedStateKey
        // returns names the session object to load.
        presenter = (OtpProcess) sessionManager.getObject(getArguments().getString("MakeBillPaymentFormFragment"));
        setLifecycleCallbacks(presenter6 = new PaymentFormPresenter(getActivityModel(), getArguments(), this));
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMakeBillPaymentForm(this);
    }

    @Override
    public void onFormCancelled() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void refreshStepViews() {
        buildSteps();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.MAKE_BILL_PAYMENT_PROCESS_PAY_BILL);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeBillPaymentFormFragment";
    }
}
