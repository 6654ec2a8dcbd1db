/*
 * Runs the transfer payees screen by creating a ManagePayeesProcess when the view is ready, asking
 * it for the payee list on every resume, and turning its refresh, delete and detail-loaded
 * callbacks into view updates or detail fragments. Opening the add-payee options depends on the
 * session's OTP functionalities and, when the entry whose text is PPT is missing on an active
 * session, on the customer's primary phone and its alert setting. That case can instead start a
 * ProfilePhoneProcess whose outcome returns through onPhoneChanged and onPhoneReset. onViewReady
 * has to run before onResume, which uses payeeProcess without a null check.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.BottomOptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;

public class TransferPayeesPresenter extends BasePresenter
    implements ManagePayeesProcess.RefreshListener,
    ManagePayeesProcess.TransfersListener,
    BottomOptionsSelectorFragment.OptionListener,
    ProfilePhoneProcess.PhoneStateListener {

  /**
   * Null until onViewReady; the callbacks, selectPayee and updatePayees skip their work while it
   * is null.
   */
  private ManagePayeesProcess payeeProcess;
  /**
   * Created on the first call to openPayeeSelector that reaches the options and reused afterwards,
   * with onResume2 run again on each such call.
   */
  private AddDestinationProcess addDestinationProcess;
  /**
   * Kept with its specific type so the payee methods can be called, which the base presenter's
   * view reference cannot do.
   */
  private PayeesView view;

  public TransferPayeesPresenter(final ActivityComponent component, final PayeesView view) {
    super(component, view);
    this.view = view;
  }

  public interface PayeesView extends PresenterView {

    void showPayees(ArrayList<EasyTransferPayee> payees);

    void showEmptyState();

    void hideProgress();

    void showOptions();
  }

  /**
   * Registers this presenter as the state listener before starting activation, so the result
   * reaches onPhoneChanged or onPhoneReset; the second country code is copied from the process's
   * own code.
   */
  private void showPhoneAlertActivation() {
    final ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
    phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE,
        ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
    phoneProcess.setPhone(sessionManager.getCustomer().getPhone());
    phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
    phoneProcess.setStateListener(this);
    phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
    phoneProcess.startActivateAlerts();
  }


  /**
   * The dialog is dismissed first whatever the choice; 2 opens the profile phone screen or starts
   * alert activation depending on openProfile, 1 only dismisses again, and other values end after
   * the first dismissal.
   */
  private void handleOtpDialogChoice(final boolean openProfile, final BaseBuzzDialogFragment fragment, final int which, View v) {
    fragment.dismissDialog();
    if (which == 2) {
      if (openProfile) {
//                    abrir profile
        fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true, false));
      } else {
        showPhoneAlertActivation();
      }
    } else if (which == 1) {
      fragment.dismissDialog();
    }
  }

  private void showEnableOtpDialog(final boolean openProfile) {
    final String message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
    final String yesText = application.getString(R.string.YES);
    final String notNowText = application.getString(R.string.NOT_NOW);

    try {
      // openProfile is captured by the lambda, so the button handler knows whether the customer
      // lacked a primary phone when the dialog was built.
      BuzzAlertDialogFragment.newInstance("", message, yesText, notNowText, (fragment, which, v) -> handleOtpDialogChoice(openProfile, fragment, which, v))
          .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    } catch (Exception e) {
      // the dialog is simply not shown
    }


  }

  @Override
  public void onPhoneChanged(final ProfilePhoneProcess process) {
    if (process == null) {
      return;
    }

    // The step is set before launching so the OTP activity resumes the process at code
    // verification.
    process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);

    final Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
    // The process tag lets the OTP activity find this same process; the result returns under
    // request code 721.
    intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
    intent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList()
        .primaryPhone().getDisplayMaskedPhoneNumber());

    navigator.startForResult(intent, 721);
  }

  @Override
  public void onPhoneReset(final ProfilePhoneProcess process) {
    // Nothing is reported without a result message, and the result is only set and the activity
    // finished when the host is ProfilePhoneEditionOTPActivity.
    if (process.getResultMessage() == null) {
      return;
    }

    final Intent data = new Intent();
    data.putExtra("resultMessage", process.getResultMessage());
    if (activity instanceof ProfilePhoneEditionOTPActivity) {
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    }
  }

  // Implementations

  @Override
  public void onRefresh() {
    if (payeeProcess != null) {
      // An empty list gives an info alert and leaves the view's current list untouched; loading
      // and tracking below run even when payeeProcess is null.
      if (payeeProcess.getPayees().size() == 0) {
        alertHelper.showInfo(getStringRes(R.string.TRANSFER_DESTINATION_ACCOUNTS_NO_ACCOUNTS));
      } else {
        view.showPayees(payeeProcess.getPayees());
      }
    }
    view.setLoading(true);
    navigator.track();
  }

  @Override
  public void onDismiss() {
    // Called after a delete, so the success message is shown and the remaining payees are pushed
    // back to the view.
    String messageText = getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_SUCCESS);
    alertHelper.showSuccess(messageText);
    if (payeeProcess != null) {
      view.showPayees(payeeProcess.getPayees());
    }
    view.setLoading(true);
  }

  @Override
  public void onFirstOptionSelected() {
    view.hideProgress();
  }

  @Override
  public void onSecondOptionSelected() {
    view.showEmptyState();
  }

  @Override
  public void onTransfersLoaded() {
    if (payeeProcess != null) {
      Bundle extras = new Bundle();
      // Anything other than a selected payee of type SOURCE, including no selection, opens the
      // destination detail.
      if (payeeProcess.getSelectedPayee() == null || !payeeProcess.getSelectedPayee().getPayeeType().equals("SOURCE")) {
        final DestinationAccountDetailFragment fragment = DestinationAccountDetailFragment.newInstance();
        // Both detail fragments receive the process tag as their screen id so they can reach the
        // loaded payee.
        fragment.saveScreenId(extras, payeeProcess.getTag());
        fragment.setArguments(extras);
        fragmentNavigator.addFragment(fragment);
      } else {
        final SourceAccountDetailFragment fragment = SourceAccountDetailFragment.newInstance();
        fragment.saveScreenId(extras, payeeProcess.getTag());
        boolean verified = payeeProcess.getSelectedPayee().isConfirmed();
        // Only the source detail gets the verified flag, taken from the payee's confirmation
        // state.
        extras.putBoolean("verified", verified);
        fragment.setArguments(extras);
        fragmentNavigator.addFragment(fragment);
      }
    }
  }

  @Override
  public void onViewReady() {
    // Listeners are attached before view.refresh so callbacks raised by the refresh reach this
    // presenter.
    payeeProcess = new ManagePayeesProcess();
    payeeProcess.onResume2();
    payeeProcess.setTransfersListener(this);
    payeeProcess.setRefreshListener(this);
    view.refresh();
  }

  @Override
  public void injectComponents(final Visitor visitor) {
    visitor.visit(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requests the list on every resume, so payees reload after returning from detail or OTP
    // screens.
    payeeProcess.requestPayeeList();
    view.setLoading(true);
  }

  public void openPayeeSelector() {
    final ArrayList<OTPFunctionalityList> otpFunctionalityList = sessionManager.getOtpFunctionalities();
    boolean payeeMethodEnabled = false;

    if (otpFunctionalityList != null) {
      for (OTPFunctionalityList item : otpFunctionalityList) {
        // One matching entry is enough; with a null list the flag stays false.
        if (item.functionality.toString().equals("PPT")) {
          payeeMethodEnabled = true;
          break;
        }
      }
    }
    // With an inactive session the options are shown without any phone checks.
    if (!payeeMethodEnabled && sessionManager.isActive()) {
      // The short-circuit checks make the primaryPhone call below run only when a primary phone
      // exists. Example: alerts disabled on an existing phone gives openProfile false, so choosing
      // 2 starts activation instead of opening the profile.
      boolean openProfile = sessionManager.getCustomer().getCustomerContactsList() == null || sessionManager.getCustomer().getCustomerContactsList().primaryPhone() == null;

      // without a primary phone the profile is opened, with alerts disabled they get activated
      if (openProfile || !sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
        showEnableOtpDialog(openProfile);
      } else {
        if (addDestinationProcess == null) {
          addDestinationProcess = new AddDestinationProcess(BankTypeField.BankType.SELECTABLE);
        }
        addDestinationProcess.onResume2();
        view.showOptions();
      }

    } else {
      if (addDestinationProcess == null) {
        addDestinationProcess = new AddDestinationProcess(BankTypeField.BankType.SELECTABLE);
      }
      addDestinationProcess.onResume2();
      view.showOptions();
    }
  }

  public void selectPayee(final EasyTransferPayee payee) {
    if (payeeProcess != null) {
      // The payee is set before requesting detail so onTransfersLoaded reads this selection.
      payeeProcess.setSelectedPayee(payee);
      payeeProcess.requestPayeeDetail();
      payeeProcess.setRefreshListener(this);
    }
  }

  public void updatePayees(ArrayList<EasyTransferPayee> payees) {
    if (payeeProcess != null) {
      // Only replaces the process's list; the view is not redrawn here.
      payeeProcess.setPayees(payees);
    }
  }
}
