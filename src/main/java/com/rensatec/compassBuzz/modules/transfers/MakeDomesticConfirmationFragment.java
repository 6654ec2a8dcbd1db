/*
 * Builds the review screen shown before a transfer or payment is submitted. refresh() reads the
 * presenter's current transfer process and branches on its concrete class: within-bank,
 * between-banks, ACH, wire, two card-payment process types, and MakePopMoneyProcess. Each branch
 * fills summary rows, info messages, icons and memo visibility, and then the amount, source and
 * destination are shown. Flags set during refresh, such as isCashAdvance, isHelocPayment and
 * isHelocAccount, decide which rows addSummaryRows appends. Submitting hands the memo to the
 * presenter and session and turns edit mode off, while the pencil menu item turns it back on. A
 * separate path offers alert activation through a dialog, a phone process and an OTP activity,
 * whose result comes back through onActivityResult.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.presenters.MakeDomesticConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.BetweenBanksTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeAchTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakePopMoneyProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeWireProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeWithinBankSbaProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class MakeDomesticConfirmationFragment
    extends BaseFragment
    implements MakeDomesticConfirmationPresenter.MakeDomesticConfirmationView, ProfilePhoneProcess.PhoneStateListener
{
  @BindView(R.id.destinationImageView)
  protected ImageView destinationImageView;
  @BindView(R.id.amountTextView)
  protected TextView amountTextView;
  @BindView(R.id.transferDate)
  protected CustomTextView transferDate;
  @BindView(R.id.sourceTextView)
  protected CustomTextView sourceTextView;
  @BindView(R.id.destinationTextView)
  protected CustomTextView destinationTextView;
  @BindView(R.id.fromAccountLabel)
  protected CustomTextView fromAccountLabel;
  @BindView(R.id.toAccountLabel)
  protected CustomTextView toAccountLabel;
  @BindView(R.id.sourceImageView)
  protected ImageView sourceImageView;
  @BindView(R.id.additionalInfoLayout)
  protected LinearLayout additionalInfoLayout;
  @BindView(R.id.parentLayout)
  protected RelativeLayout parentLayout;
  @BindView(R.id.submitButton)
  protected CustomButton submitButton;
  @BindView(R.id.messagesLayout)
  protected LinearLayout messagesLayout;
  @BindView(R.id.messagesMemoLayout)
  protected LinearLayout messagesMemoLayout;
  @BindView(R.id.externalMtgInfoMsg)
  protected TextView externalMtgInfoMsg;
  @BindView(R.id.creditCardAutopayLinear)
  protected LinearLayout creditCardAutopayLinear;
  @BindView(R.id.memoLayout)
  protected LinearLayout memoLayout;
  @BindView(R.id.memoTextView)
  protected TextView memoTextView;
  @BindView(R.id.memoEditText)
  protected CustomEditText memoEditText;
  @BindView(R.id.memoCounterTextView)
  protected TextView memoCounterTextView;
  /**
   * Created in onViewCreated. refresh, the menu handler and the click handlers all dereference it,
   * so they depend on onViewCreated having run first.
   */
  private MakeDomesticConfirmationPresenter presenter;
  /**
   * Static, so the value is shared by every instance and outlives this fragment. refresh stores a
   * short analytics label here for each process branch, and other code can read it through
   * getTransferType.
   */
  public static String transferType;
  /**
   * Static tag pair that refresh resets to {"p&t", "ppt"} on every call. It is exposed through
   * getTransferTags.
   */
  public static String[] transferTags;
  /**
   * Read from the "fee" argument in onViewCreated, where Bundle.getDouble yields 0.0 if the key is
   * absent, and handed to the presenter. In the cash-advance case it replaces the process fee
   * limit as the fee row value.
   */
  private Double fee;
  /**
   * The three cash-advance strings are copied from the destination's CreditCardMoreInfo in the
   * within-bank branch. They feed the cash-advance info message and the APR row.
   */
  private String cashAdvanceApr;
  private String cashAdvanceFeeRate;
  private String cashAdvanceFeeMin;
  /**
   * Set when the within-bank source account is a line of credit. While true, addSummaryRows omits
   * the frequency row, and the within-bank branch clears it again after use because the field
   * outlives each refresh.
   */
  private boolean isHelocAccount;
  /**
   * True when the within-bank transfer subprocess reports a credit card account. It hides the
   * memo, switches the source icon, adds the APR row and takes the fee from the "fee" argument.
   */
  private boolean isCashAdvance;
  /**
   * Set in the within-bank branch for a line-of-credit destination with a credit card or loan
   * screen type. It suppresses the frequency row, makes the date row use the payment-date label
   * and blanks the payoff key.
   */
  private boolean isHelocPayment = false;
  /**
   * Current memo length, kept in step by MemoTextWatcher. Starting at 0 makes the counter read
   * zero before any typing.
   */
  private Integer memoLength = 0;

  /**
   * Analytics state tag passed as the first trackState argument in the MakeCardPaymentProcess2
   * branch.
   */
  String bbvaTransferTag = "bbva2bbva";

  /**
   * Appends the transaction-count row. Callers pass either the raw count or the
   * continue-until-canceled text.
   */
  private void addTransactionNumber(String transactionNumber)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), transactionNumber));
  }

  /**
   * Adds no row for an empty payment type, so a missing payoff key leaves no blank line.
   */
  private void addPaymentType(String paymentType)
  {
    if (!StringUtils.isEmpty(paymentType))
    {
      additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), paymentType));
    }
  }

  /**
   * Third-party style entries (payments, card payments, line-of-credit payments) get the
   * payment-date label; everything else gets the send-date label.
   */
  private void addDate(String date, boolean isThirdParty)
  {
    String dateKey = isThirdParty ? application.getString(R.string.PAYMENT_DATE) : application.getString(R.string.SEND_DATE);
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, dateKey, date));
  }

  /**
   * The fee is always formatted as USD, even when showAmount picks another currency for the main
   * amount.
   */
  private void addFee(double fee)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE), Formatters.CurrencyFormatter.formatUsd(fee)));
  }

  /**
   * An empty or null speed shows the two-hyphen placeholder string, so the row is always present
   * when delivery rows are requested.
   */
  private void addDeliverySpeed(String deliverySpeed)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), StringUtils.isEmpty(deliverySpeed) ? application.getString(R.string.TWO_HYPHEN) : deliverySpeed));
  }

  /**
   * Uses the same two-hyphen placeholder rule as the delivery speed row.
   */
  private void addDeliveryDate(String deliveryDate)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), StringUtils.isEmpty(deliveryDate) ? application.getString(R.string.TWO_HYPHEN) : deliveryDate));
  }

  /**
   * Skipped for empty text, so a wire or MakePopMoneyProcess transfer without secondary text shows
   * no memo row.
   */
  private void addMemo(String memo)
  {
    if (!StringUtils.isEmpty(memo))
    {
      additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), memo));
    }
  }

  /**
   * The caller has already appended the percent sign to the value.
   */
  private void addCashAdvanceApr(String apr)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_CASH_ADVANCE_TRANSFER_APR_TITLE), apr));
  }

  /**
   * Appends summary rows in a fixed order: payment type (payments only), fee, total, frequency,
   * transaction count, date, delivery speed and date, cash-advance APR, and memo. Rows are only
   * added to additionalInfoLayout and never removed here. The isHelocAccount, isCashAdvance and
   * isHelocPayment fields must already be set for the current refresh before this is called.
   */
  private void addSummaryRows(
          boolean isPayment, String paymentType, double feeAmount, double total, String frequency, String transactionNumber, String date, boolean showTaxes, boolean showDelivery, String deliverySpeed,
          String deliveryDate, boolean showMemo, String memo, String capApr)
  {
    if (isPayment)
    {
      addPaymentType(paymentType);
    }

    addFee(feeAmount);
    // The total row shows amount plus fee. For example, total 100.00 with fee 3.00 displays the
    // USD form of 103.00.
    addTotalAmount(application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), total, feeAmount);
    // A transfer counts as one-time when the frequency is empty or exactly "One-Time". Only
    // recurring transfers reach the transaction-count rows below.
    boolean isOnetime = StringUtils.isEmpty(frequency) || frequency.equals("One-Time");
    // Read here only for the "900" comparison below, which checks it with instanceof before
    // casting.
    InputUnitSubprocess inputUnit = presenter.getCurrentProcess().getProcess();
    // The frequency row is suppressed for the card-payment calls that pass showTaxes true, and
    // whenever any line-of-credit or cash-advance flag is set.
    if (!StringUtils.isEmpty(frequency) && !showTaxes && !isHelocAccount && !isCashAdvance && !isHelocPayment)
    {
      addFrequency(frequency);
    }

    // For a recurring transfer with a count: "900" goes through the special handling below, "1"
    // adds no row, and any other value such as "12" is shown as is.
    if (!StringUtils.isEmpty(transactionNumber) && !isOnetime)
    {
      if (transactionNumber.equals("900"))
      {
        // With a BusinessTransferForm, the continue-until-canceled text is used only if the form's
        // effective input is also "900" and its transaction type is non-null and lacks the
        // number-of-transactions text. Otherwise the raw "900" is shown. Any other input unit
        // always gets the continue-until-canceled text.
        if (inputUnit instanceof BusinessTransferForm)
        {
          BusinessTransferForm transferForm = (BusinessTransferForm) inputUnit;
          if (transferForm.getEffectiveInput().equals("900")
                  && transferForm.getTransactionType() != null
                  && !transferForm.getTransactionType().contains(application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER)))
          {
            addTransactionNumber(application.getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED));
          } else
          {
            addTransactionNumber(transactionNumber);
          }
        } else
        {
          addTransactionNumber(application.getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED));
        }
      } else if (!transactionNumber.equals("1"))
      {
        addTransactionNumber(transactionNumber);
      }
    } else if (!isOnetime && !isPayment)
    {
      addTransactionNumber(transactionNumber);
    }

    // No date row is added when the caller passes an empty date, which happens for the
    // MakeCardPaymentProcess2 case without a form date.
    if (!StringUtils.isEmpty(date))
    {
      addDate(date, isPayment || showTaxes || isHelocPayment);
    }

    // Only the ACH and wire branches pass showDelivery true.
    if (showDelivery)
    {
      addDeliverySpeed(deliverySpeed);
      addDeliveryDate(deliveryDate);
    }

    // A capApr of "19.99" becomes "19.99%".
    if (isCashAdvance)
    {
      addCashAdvanceApr(capApr + "%");
    }

    // Only the wire and MakePopMoneyProcess branches pass showMemo true, and addMemo still drops
    // an empty memo.
    if (showMemo)
    {
      addMemo(memo);
    }
  }

  /**
   * Adds the fee to the amount before formatting, so the row shows what the customer pays in
   * total.
   */
  private void addTotalAmount(String title, double total, double feeAmount)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, title, Formatters.CurrencyFormatter.formatUsd(total + feeAmount)));
  }

  /**
   * Writes the destination label and value from the selected account's summary. Precondition: the
   * summary contains the split character, or values[1] throws. For a generic contact-token
   * recipient, "Label (value)" yields the label "Label " and the value "value", with the trailing
   * ")" cut off. Otherwise "Checking *1234" yields the label "Checking " and the value "*1234".
   */
  private void showDestination(BaseTransferProcess autoPayProcess)
  {
    TransferDestinationSubprocess accountSubprocess = autoPayProcess.getAccountSubprocess();
    if (accountSubprocess != null)
    {
      TransferAccount selectedTransferAccount = accountSubprocess.getSelectedAccount();
      if (selectedTransferAccount != null)
      {
        String summary = selectedTransferAccount.getSummary();
        String[] values;
        if (selectedTransferAccount.getAccountType().equals(InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN))
        {
          values = summary.split("\\(");
          summary = values[1].substring(0, values[1].length() - 1);
          destinationTextView.setText(summary);
        }
        else
        {
          values = summary.split("\\*");
          destinationTextView.setText("*" + values[1]);
        }
        toAccountLabel.setText(values[0]);
      }
    }
  }

  /**
   * Formats the amount in the source account's currency, falling back to "USD" when no source
   * CompassAccount is found. An amount of 0 or less stays an empty string. When the caller flags a
   * payment and the amount is empty, the amount view is hidden; otherwise its text is set,
   * possibly to empty. refresh passes its isAutopay flag as isPayment.
   */
  private void showAmount(BaseTransferProcess autoPayProcess, Calendar calendar, String paymentType, double userInputAmount, boolean isPayment)
  {
    AccountSubprocess accountSubprocess = autoPayProcess.getMainSubprocess();
    CompassAccount compassAccount;
    String currency = "USD";
    if (accountSubprocess != null)
    {
      TransferAccount selectedTransferAccount = accountSubprocess.getAccount();
      if (selectedTransferAccount != null && (compassAccount = selectedTransferAccount.getCompassAccount()) != null)
      {
        currency = compassAccount.getCurrency();
      }
    }
    String amount = "";

    amount = userInputAmount > 0 ? Formatters.CurrencyFormatter.formatCurrency(userInputAmount, currency) : amount;
    // The date header always shows the current system time in "MMMM dd, yyyy" form, not the date
    // selected on the form.
    Date stmtDate = new Date(System.currentTimeMillis());
    transferDate.setText(Formatters.DateFormatter.getInstance(stmtDate).formatLocal("MMMM dd, yyyy"));
    if ( isPayment && StringUtils.isEmpty(amount) )
    {
      amountTextView.setVisibility(View.GONE);
    }
    else
    {
      amountTextView.setText(amount);
    }
  }

  /**
   * Mirror of showDestination for the main subprocess account, shown as the source. It requires a
   * "*" in the summary: "Savings *9876" gives the label "Savings " and the value "*9876".
   */
  private void showSource(BaseTransferProcess autoPayProcess)
  {
    AccountSubprocess accountSubprocess = autoPayProcess.getMainSubprocess();
    if (accountSubprocess != null)
    {
      TransferAccount selectedTransferAccount = accountSubprocess.getAccount();
      if (selectedTransferAccount != null)
      {
        String summary = selectedTransferAccount.getSummary();
        String[] values = summary.split("\\*");
        fromAccountLabel.setText(values[0]);
        sourceTextView.setText("*" + values[1]);
      }
    }
  }

  public static MakeDomesticConfirmationFragment newInstance()
  {
    return new MakeDomesticConfirmationFragment();
  }

  private void addFrequency(String frequencyValue)
  {
    additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), frequencyValue));
  }

  @Override
  public String getNavigationKey()
  {
    return application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_DOMESTIC_TRANSFER_SBA);
  }

  /**
   * Asks whether to enable alerts, with yes and not-now buttons. The lambda captures
   * isInitialChecked so the click handler can pick the next step. Any exception while building or
   * showing the dialog is caught and ignored, which leaves the screen unchanged.
   */
  @Override
  public void setTermsAccepted(final boolean isInitialChecked)
  {
    String msg = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
    String buttonOk = application.getString(R.string.YES);
    String buttonCancel = application.getString(R.string.NOT_NOW);
    try
    {
      BuzzAlertDialogFragment alert = BuzzAlertDialogFragment.newInstance("", msg, buttonOk, buttonCancel, (alertDialogFragment, buttonWhich, myView) ->
                      onAlertButtonClick(isInitialChecked,  alertDialogFragment,  buttonWhich,  myView));
      alert.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    } catch (Exception e)
    {
    }
  }

  /**
   * The dialog is dismissed first in every case. A button value of 2 opens ProfilePhoneFragment
   * when isInitialChecked is true and otherwise starts phone verification; a value of 1 only
   * dismisses.
   */
  private void onAlertButtonClick(boolean isInitialChecked, BaseBuzzDialogFragment alertDialogFragment, int buttonWhich, View myView)
  {
    alertDialogFragment.dismissDialog();
    if (buttonWhich == 2)
    {
      if ( isInitialChecked )
      {
        fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true,false));
      } else
      {
        startPhoneVerification();
      }
    } else if (buttonWhich == 1)
    {
      alertDialogFragment.dismissDialog();
    }
  }

  /**
   * Configures a primary-phone process for alert activation, copying the customer's phone and
   * reusing the process's own country code as its second code. The fragment registers as the state
   * listener before startActivateAlerts so that onPhoneChanged and onPhoneReset can receive its
   * callbacks.
   */
  private void startPhoneVerification()
  {
    ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
    phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
    phoneProcess.setPhone(sessionManager.getCustomer().getPhone());
    phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
    phoneProcess.setStateListener(this);
    phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
    phoneProcess.startActivateAlerts();
  }

  /**
   * Moves the process to the verification-code step, then launches the OTP activity with the
   * process tag and the primary phone in masked form. Request code 721 is the one onActivityResult
   * checks.
   */
  @Override
  public void onPhoneChanged(ProfilePhoneProcess phoneProcess)
  {
    if (phoneProcess != null)
    {
      phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
      Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
      intent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
      intent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
      navigator.startActivityForResult(intent, 721);
    }
  }

  /**
   * Acts only when the process carries a result message and the host activity is the OTP activity
   * itself. In that case the message is returned with RESULT_OK and the activity finishes;
   * otherwise nothing happens.
   */
  @Override
  public void onPhoneReset(ProfilePhoneProcess phoneProcess)
  {
    if (phoneProcess.getResultMessage() != null)
    {
      Intent intent = new Intent();
      intent.putExtra("resultMessage", phoneProcess.getResultMessage());
      if (activity instanceof ProfilePhoneEditionOTPActivity)
      {
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      }
    }
  }

  /**
   * Compares the item's label resource id with icon codes. Pencil re-enables account and amount
   * editing and then goes back, unless a progress indicator is showing. Close shows a cancel
   * dialog whose confirm action clears the autopay date info. Any other item returns false so it
   * can be handled elsewhere.
   */
  @Override
  public boolean onMenuItemSelected(IWantMenuItem item)
  {
    boolean selected = true;

    if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode())
    {
      // The edit flags are set even while progress is showing; only the back navigation is held
      // off.
      if (presenter.getCurrentProcess() != null && presenter.getCurrentProcess().getAccountSubprocess() != null)
      {
        presenter.getCurrentProcess().getAccountSubprocess().setEditMode(true);
        presenter.getCurrentProcess().getTransferSubprocess().setAmountEditable(true);
      }
      if (!progressIndicatorHelper.isProgressShowing())
      {
        fragmentNavigator.goBack();
      }
    } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode())
    {
      if (!progressIndicatorHelper.isProgressShowing())
      {
        navigator.showCancelDialog(() -> clearAutopayDateInfo());
      }
    } else
    {
      selected = false;
    }

    return selected;
  }

  /**
   * Walks the process, account subprocess, selected account and CompassAccount chain with null
   * checks, then drops the stored card autopay date choice so a later flow does not reuse it.
   */
  private void clearAutopayDateInfo()
  {
    BaseTransferProcess baseTransferProcess = presenter.getCurrentProcess();
    if (baseTransferProcess != null && baseTransferProcess.getAccountSubprocess() != null && baseTransferProcess.getAccountSubprocess().getSelectedAccount() != null
            && baseTransferProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null)
    {
      baseTransferProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().setCreditCardAutopayDateInfo(null);
    }
  }

  /**
   * Adds only the pencil item here; any other item, such as close, would have to be added by other
   * code.
   */
  @Override
  public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups)
  {
    menuItemGroups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
    return menuItemGroups;
  }

  /**
   * Only request 721, the OTP activity started by onPhoneChanged, is handled. With RESULT_OK it
   * loads the transfer summary with the phone-success message; other results are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 721)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        fragmentNavigator.loadTransferSummary(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
      }
    }
  }

  @Override
  public String getSavedStateKey()
  {
    return "MakeDomesticConfirmationFragment";
  }

  /**
   * Tapping the autopay row, which refresh makes visible only for autopay card payments, asks the
   * presenter to open the terms.
   */
  @OnClick(R.id.creditCardAutopayLinear)
  protected void onCreditCardAutopayLinearButtonClick()
  {
    presenter.openTerms();
  }

  /**
   * A non-empty memo is stored both as the presenter reference and in the session; a blank memo
   * leaves both untouched. Editing is then locked before control passes to
   * presenter.onAutopayClosed.
   */
  @OnClick(R.id.submitButton)
  protected void onSubmitButtonClick()
  {
    String memoText = memoEditText.getText().toString();
    if ( !StringUtils.isEmpty(memoText) )
    {
      presenter.setReference(memoText);
      sessionManager.setMemo(memoText);
    }

    if ( presenter.getCurrentProcess() != null && presenter.getCurrentProcess().getAccountSubprocess() != null )
    {
      presenter.getCurrentProcess().getAccountSubprocess().setEditMode(false);
      presenter.getCurrentProcess().getTransferSubprocess().setAmountEditable(false);
    }
    presenter.onAutopayClosed();
  }

  /**
   * The fee must be read before the presenter is built, because the constructor takes it. The
   * presenter is then registered for lifecycle callbacks.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    if (getArguments() != null)
    {
      fee = getArguments().getDouble("fee");
    }

    presenter = new MakeDomesticConfirmationPresenter(getActivityModel(), getArguments(), this, fee);
    setLifecycleCallbacks(presenter);

    // Appends the memo filter to the field's existing filters instead of replacing them, so any
    // limits already set on the field still apply. The watcher keeps the counter in step.
    memoEditText.setFilters(ArrayUtils.concat(memoEditText.getFilters(), new InputFilter[] {new MemoInputFilter()}));
    memoEditText.addTextChangedListener(new MemoTextWatcher());
  }

  @Override
  public void injectComponent(FragmentNavigator fragmentNavigator)
  {
    fragmentNavigator.showMakeDomesticConfirmation(this);
  }

  /**
   * Rebuilds the whole review for the current process. Views are appended to additionalInfoLayout,
   * messagesLayout and messagesMemoLayout without clearing them first. Each branch sets source and
   * isAutopay, which the shared tail then uses for the amount, source and destination display.
   */
  @Override
  public void refresh()
  {
    analyticsTracker.trackState("p&t", "ppt");
    setTransferTags(new String[]
                {"p&t", "ppt"});

    BaseTransferProcess autoPayProcess = presenter.getCurrentProcess();
    Calendar cal = Calendar.getInstance();
    // One InfoMessage is shared by every branch. Some branches add it to messagesLayout; the
    // card-payment branch re-parents it before adding.
    InfoMessage infoMessage = new InfoMessage(activity);
    // Defaults to now and is replaced by the form's selected date when one exists. Most branches
    // format it as "MM/dd/yyyy" for the date row.
    Date selectedDate = cal.getTime();
    Date formDate;
    if (autoPayProcess != null)
    {
      InputUnitSubprocess process = autoPayProcess.getProcess();
      // When the form has no date yet, today's date is applied through the form's own constraint
      // logic rather than set directly.
      if (process != null)
      {
        BusinessTransferForm transferForm = (BusinessTransferForm) process;
        Date currentDate = transferForm.getSelectedDate();
        if (currentDate == null)
        {
          // no date chosen yet: default to today
          transferForm.applyDateConstraints(selectedDate, true);
        } else
        {
          selectedDate = currentDate;
        }
      }
      // Read after the constraints were applied, so it reflects any date the form chose. Only the
      // MakeCardPaymentProcess2 non-autopay branch uses it.
      formDate = ((BusinessTransferForm) process).getSelectedDate();
    } else
    {
      formDate = null;
    }

    String source;
    boolean isAutopay;
    // Within-bank branch. Both cash-advance detection and the line-of-credit payment check depend
    // on the destination account.
    if (autoPayProcess instanceof MakeWithinBankSbaProcess)
    {
      isCashAdvance = autoPayProcess.getTransferSubprocess().isCreditCardAccount();

      // When no card info exists, the cash-advance strings keep whatever values they already had,
      // which is null on a fresh fragment.
      CreditCardMoreInfo info = autoPayProcess.getTransferSubprocess().getCreditCardMoreInfo();
      if ( info != null )
      {
        cashAdvanceApr = info.getCrcCashAdvanceApr();
        cashAdvanceFeeRate = info.getCrcCashAdvanceFeeRate();
        cashAdvanceFeeMin = info.getCrcCashAdvanceFeeMin();
      }

      String stmtDate;
      String payoffAmountKey;
      // A line-of-credit destination with a fast or regular credit card screen, or a loans screen,
      // is treated as a line-of-credit payment. Its memo is hidden and isHelocPayment is set for
      // addSummaryRows.
      if (autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null
              && autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT
              && (autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST
                      || autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR
                      || autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.LOANS))
      {
        source = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);
        isHelocPayment = true;
        memoLayout.setVisibility(View.GONE);
      } else if ( isCashAdvance )
      {
        source = application.getString(R.string.TRANSFER_TYPE_CASH_ADVANCE);
        memoLayout.setVisibility(View.GONE);
        sourceImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
      } else
      {
        source = application.getString(R.string.TRANSFER_TYPE_TRANSFER_WITHIN_BANK);
      }

      MakeWithinBankSbaProcess domesticTransferProcess = (MakeWithinBankSbaProcess) autoPayProcess;
      // The process fee limit is the fee row value, except for cash advances, where the "fee"
      // argument replaces it.
      double feeLimit = domesticTransferProcess.getFeeLimit();

      if ( isCashAdvance )
      {
        feeLimit = fee;
      }
      // A missing transfer subprocess gives an amount of 0.
      double amount = autoPayProcess.getTransferSubprocess() != null ? autoPayProcess.getTransferSubprocess().getAmountValue() : 0;

      stmtDate = Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy");

      CompassAccount.CompassAccountType sourceAccountType;
      boolean isLoan;

      // The account type read here is from the account subprocess selection, the same account
      // later held as dAcc. A loan or mortgage hides the memo and is treated as a payment in the
      // summary.
      if (autoPayProcess.getAccountSubprocess().getSelectedAccount() != null && autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null)
      {
        sourceAccountType = autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType();
        isLoan = sourceAccountType.equals(CompassAccount.CompassAccountType.LOAN) || sourceAccountType.equals(CompassAccount.CompassAccountType.MORTGAGE);
        if (isLoan)
        {
          memoLayout.setVisibility(View.GONE);
        }
      } else
      {
        sourceAccountType = null;
        isLoan = false;
      }
      // The account subprocess selection is shown as the destination and the main subprocess
      // account as the source, matching showDestination and showSource.
      TransferAccount dAcc = domesticTransferProcess.getAccountSubprocess().getSelectedAccount();
      TransferAccount sAcc = domesticTransferProcess.getMainSubprocess().getAccount();

      // For loan, line-of-credit and mortgage destinations, the payoff key comes from the transfer
      // subprocess selection's reference, except for line-of-credit payments, which get an empty
      // key. A reference-based key also forces isLoan so the payment rows appear.
      if (dAcc.getCompassAccount() != null
              && (dAcc.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LOAN)
                || dAcc.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)
                || dAcc.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.MORTGAGE)))
      {
        if (!isHelocPayment && domesticTransferProcess.getTransferSubprocess().getSelectedAccount() != null)
        {
          payoffAmountKey = domesticTransferProcess.getTransferSubprocess().getSelectedAccount().getReference();
          isLoan = true;
        } else
        {
          payoffAmountKey = "";
        }
        // The payoff info template has its "%$1s" placeholder replaced with the statement date
        // before String.format runs on the result. The message is then added here.
        if (isPayoffAmount(payoffAmountKey))
        {
          infoMessage.setData(HtmlUtils.fromHtml(String.format(application.getString(R.string.MORTGAGE_PAYOFF_REVIEW_INFO_COPY)
                  .replace("%$1s", stmtDate))));
          messagesLayout.addView(infoMessage);
        }

      } else
      {
        payoffAmountKey = "";

        // For cash advances, a fee min and fee rate that are both "0.00" select the APR-only
        // template. Otherwise, APR "24.99", rate "5.00" and min "10.00" are passed as "24.99%",
        // "5.00%" and "10.00".
        if ( isCashAdvance )
        {
          if (cashAdvanceFeeMin.equalsIgnoreCase("0.00") && cashAdvanceFeeRate.equalsIgnoreCase("0.00"))
          {
            infoMessage.setData(HtmlUtils.fromHtml(String.format(application.getString(R.string.CASH_ADVANCE_AMOUNT_VISA_SUMMARY), cashAdvanceApr + "%")));
          } else
          {
            infoMessage.setData(HtmlUtils.fromHtml(String.format(application.getString(R.string.CASH_ADVANCE_AMOUNT_AMEX_SUMMARY), cashAdvanceApr + "%", cashAdvanceFeeRate + "%", cashAdvanceFeeMin)));
          }
        }else if (sAcc.getCompassAccount() != null && sAcc.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT))
        {
          infoMessage.setData(application.getString(R.string.MAKE_HELOC_ADVANCE_CONFIRMATION_AND_EFFECTIVE_DATE));
        } else
          {
          infoMessage.setVisibility(View.GONE);
        }
      }

      String transactionType;
      // The frequency description and effective input both come from the form and feed the
      // frequency and transaction-count rows.
      transactionType = ((BusinessTransferForm) domesticTransferProcess.getProcess()).getCurrentFrequency().getDescription();
      String effectiveDate = ((BusinessTransferForm) domesticTransferProcess.getProcess()).getEffectiveInput();
      // The isHelocAccount flag must be set before addSummaryRows runs, because it suppresses the
      // frequency row there.
      if ( domesticTransferProcess.getMainSubprocess().getAccount() != null && domesticTransferProcess.getMainSubprocess().getAccount().getCompassAccount().getAccountType()
              .equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT) )
      {
        isHelocAccount = true;
      }

      if (isCashAdvance)
      {
        memoLayout.setVisibility(View.GONE);
        // Only the cash-advance call passes the APR for its row; isLoan drives payment-style rows
        // and the payoff key becomes the payment type.
        addSummaryRows(isLoan, payoffAmountKey, feeLimit, amount, transactionType, effectiveDate, stmtDate, false, false, null, null, false, "" ,cashAdvanceApr);
      } else
      {
        addSummaryRows(isLoan, payoffAmountKey, feeLimit, amount, transactionType, effectiveDate, stmtDate, false, false, null, null, false, "", "");
      }

      // Non-third-party, non-loan transfers get the info message, falling back to the
      // vendor-or-individual text when no text was set above.
      if (!dAcc.getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY) && !isLoan)
      {
        if (StringUtils.isEmpty(infoMessage.getInfoText()))
        {
          infoMessage.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_VENDOR_INDIVIDUAL));
        }
        messagesLayout.addView(infoMessage);
      }

      // Analytics state and the static transfer type are chosen in priority order: third party,
      // then line-of-credit source, then cash advance, then a plain within-bank transfer tagged
      // with its account type code.
      if (autoPayProcess.getAccountSubprocess().getSelectedAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY)
      {
        analyticsTracker.trackState("third party review");
        setTransferType("third party");
      } else if (isHelocAccount)
      {
        analyticsTracker.trackState("heloc review");
        setTransferType("heloc");
      } else if ( isCashAdvance )
      {
        analyticsTracker.trackState("crc cash advance review");
        setTransferType("crc cash advance");
      } else
      {
        analyticsTracker.trackState("bbva2bbva", accountTypeLabels.toCode(sourceAccountType) + " review");
        setTransferType("within");
      }
      // Cleared because the field outlives this refresh, and addSummaryRows has already used it.
      isHelocAccount = false;
      isAutopay = false;
    } else if (autoPayProcess instanceof BetweenBanksTransferProcess)
    {
      // Between-banks branch. Only fast or regular credit card screens on a line-of-credit
      // destination get the payment label, and isHelocPayment stays unchanged here.
      if ((autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) &&
              (autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST
                      || autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR))
      {
        source = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);
        memoLayout.setVisibility(View.GONE);

      } else
      {
        source = application.getString(R.string.TRANSFER_TYPE_TRANSFER_OUTSIDE_BANK);
      }

      BetweenBanksTransferProcess domesticTransferProcess = (BetweenBanksTransferProcess) autoPayProcess;

      // The fee comes from the process transfer limits and stays 0 when no limits are loaded.
      double feeLimit = 0;
      TransferLimitsObject limits = domesticTransferProcess.getTransferLimits();
      if (limits != null)
      {
        feeLimit = limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
      }

      double amount = autoPayProcess.getTransferSubprocess() != null ? autoPayProcess.getTransferSubprocess().getAmountValue() : 0;
      CompassAccount.CompassAccountType type = autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType();
      boolean isLoan = false;

      // Loan, mortgage and line-of-credit destinations are all treated as payments, and the payoff
      // key is read from the transfer subprocess selection when one exists.
      if (type.equals(CompassAccount.CompassAccountType.LOAN) || type.equals(CompassAccount.CompassAccountType.MORTGAGE) || type.equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT))
      {
        isLoan = true;
      }

      String payoffAmountKey = "";
      if (isLoan)
      {
        if (domesticTransferProcess.getTransferSubprocess().getSelectedAccount() != null)
        {
          payoffAmountKey = domesticTransferProcess.getTransferSubprocess().getSelectedAccount().getReference();
        }
      }
      String transactionType = ((BusinessTransferForm) domesticTransferProcess.getProcess()).getCurrentFrequency().getDescription();
      String effectiveDate = ((BusinessTransferForm) domesticTransferProcess.getProcess()).getEffectiveInput();

      if (isLoan)
      {
        // A payoff amount adds the dated payoff text plus an external note whose links become
        // tappable through LinkMovementMethod, and it hides the memo. Other cases use the
        // outside-bank confirmation text.
        if (isPayoffAmount(payoffAmountKey))
        {
          infoMessage.setData(HtmlUtils.fromHtml(String.format(application.getString(R.string.MORTGAGE_PAYOFF_REVIEW_INFO_COPY)
              .replace("%$1s", Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy")))));
          externalMtgInfoMsg.setVisibility(View.VISIBLE);
          externalMtgInfoMsg.setText(HtmlUtils.fromHtml(application.getString(R.string.MORTGAGE_PAYOFF_EXTERNAL_REVIEW_ADDITIONAL_INFO_COPY)));
          externalMtgInfoMsg.setClickable(true);
          externalMtgInfoMsg.setMovementMethod(LinkMovementMethod.getInstance());
          memoLayout.setVisibility(View.GONE);
        } else
        {
          infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION));
        }
      } else
      {
        infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION));
      }
      messagesLayout.addView(infoMessage);

      addSummaryRows(isLoan, payoffAmountKey, feeLimit, amount, transactionType, effectiveDate,
              Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"), false, false, null, null, false,
              "", "");

      analyticsTracker.trackState("otherbanks2bbva", accountTypeLabels.toCode(type) + " review");
      setTransferType("a2a");
      isAutopay = false;
    } else if (autoPayProcess instanceof MakeAchTransferProcess)
    {
      source = application.getString(R.string.TRANSFER_TYPE_ACH);
      double amount = autoPayProcess.getTransferSubprocess() != null ? autoPayProcess.getTransferSubprocess().getAmountValue() : 0;
      MakeAchTransferProcess achTransferProcess = (MakeAchTransferProcess) autoPayProcess;

      double estimatedFee = 0;
      TransferLimitsObject limits = achTransferProcess.getTransferLimits();
      if (limits != null)
      {
        estimatedFee = limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
      }

      String extraText = ((BusinessTransferForm) achTransferProcess.getProcess()).getExtraText();
      if (!StringUtils.isEmpty(extraText))
      {
        alertHelper.showMessage(extraText);
      }

      String transactionType = ((BusinessTransferForm) achTransferProcess.getProcess()).getCurrentFrequency().getDescription();
      String effectiveDate = ((BusinessTransferForm) achTransferProcess.getProcess()).getEffectiveInput();

      TransferDeliveryInfoOperation.DeliveryInfoList dateOptions = ((BusinessTransferForm) achTransferProcess.getProcess()).getDateOptions();
      String deliverySpeedKey = "";
      String deliveryDateValue = "";
      String feeValue = "";
      // When date options exist, their delivery list is assumed to be non-empty, since index 0 is
      // read directly.
      if (dateOptions != null)
      {
        deliverySpeedKey = dateOptions.getDeliveryInfos().get(0).getDeliverySpeed();
        deliveryDateValue = Formatters.DateFormatter.getInstance(dateOptions.getDeliveryInfos().get(0).getEffectiveDate()).formatLocal("MM/dd/yyyy");
        feeValue = dateOptions.getDeliveryInfos().get(0).getFee();
      }

      // A non-empty option fee string overrides the limits fee, for example "2.50" becomes 2.50.
      // An empty string keeps the limits value.
      estimatedFee = StringUtils.isEmpty(feeValue)? estimatedFee : Double.parseDouble(feeValue);

      addSummaryRows(false, "", estimatedFee, amount, transactionType, effectiveDate,
              Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"), false, true, deliverySpeedKey, deliveryDateValue, false, "", "");
      infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION));
      messagesLayout.addView(infoMessage);

      analyticsTracker.trackState("ach review");
      setTransferType("ach");
      isAutopay = false;
    } else if (autoPayProcess instanceof MakeWireProcess)
    {
      source = application.getString(R.string.TRANSFER_TYPE_DOMESTIC_WIRE);
      memoLayout.setVisibility(View.GONE);

      double amount = autoPayProcess.getTransferSubprocess() != null ? autoPayProcess.getTransferSubprocess().getAmountValue() : 0;
      MakeWireProcess wireTransferProcess = (MakeWireProcess) autoPayProcess;

      double estimatedFee = 0;
      TransferLimitsObject limits = wireTransferProcess.getTransferLimits();
      if (limits != null)
      {
        estimatedFee = limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
      }

      String memo = null;
      // The memo is read only when an account subprocess exists, although the text itself comes
      // from the transfer subprocess.
      if (autoPayProcess.getAccountSubprocess() != null)
      {
        memo = autoPayProcess.getTransferSubprocess().getSecondaryText();
      }

      String extraText = ((BusinessTransferForm) wireTransferProcess.getProcess()).getExtraText();
      if (!StringUtils.isEmpty(extraText))
      {
        alertHelper.showMessage(extraText);
      }

      String transactionType = ((BusinessTransferForm) wireTransferProcess.getProcess()).getCurrentFrequency().getDescription();
      String effectiveDate = ((BusinessTransferForm) wireTransferProcess.getProcess()).getEffectiveInput();

      TransferDeliveryInfoOperation.DeliveryInfoList dateOptions = ((BusinessTransferForm) wireTransferProcess.getProcess()).getDateOptions();
      String deliverySpeedKey = "";
      String deliveryDateValue = "";
      String feeValue = "";
      if (dateOptions != null)
      {
        deliverySpeedKey = dateOptions.getDeliveryInfos().get(0).getDeliverySpeed();
        deliveryDateValue = Formatters.DateFormatter.getInstance(dateOptions.getDeliveryInfos().get(0).getEffectiveDate()).formatLocal("MM/dd/yyyy");
        feeValue = dateOptions.getDeliveryInfos().get(0).getFee();
      }

      estimatedFee = StringUtils.isEmpty(feeValue)? estimatedFee : Double.parseDouble(feeValue);

      addSummaryRows(false, "", estimatedFee, amount, transactionType, effectiveDate,
              Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"), false, true, deliverySpeedKey, deliveryDateValue, true, memo, "");
      infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION));
      messagesLayout.addView(infoMessage);

      memoLayout.setVisibility(View.GONE);

      analyticsTracker.trackState("wire review");
      setTransferType("wire");
      isAutopay = false;
    } else if (autoPayProcess instanceof MakeCardPaymentProcess2)
    {
      MakeCardPaymentProcess2 cardPaymentProcess = (MakeCardPaymentProcess2) autoPayProcess;
      source = application.getString(R.string.TRANSFER_TYPE_CREDIT_CARD_PAYMENT);
      memoLayout.setVisibility(View.GONE);
      destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
      analyticsTracker.trackState(bbvaTransferTag, accountTypeLabels.toCode(cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType()) + " review");
      setTransferType("ppt");

      // A monthCount of -1 means no month option was taken, so the date row and the confirmation
      // fall back to the due-date text.
      int monthCount = -1;
      double amountLimit = 0;
      String paymentType = null;
      String paymentDate = null;
      if (cardPaymentProcess.getTransferSubprocess().isAutoPayEnabled())
      {
        MakeCardPaymentProcess2.AutopayAmountType autopayAmountType = cardPaymentProcess.getTransferSubprocess().getAutopayOption();
        cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
        // Minimum-due and statement-balance options set a text payment type, while the
        // other-amount option leaves it null and takes the entered amount instead.
        if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY)
        {
          paymentType = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY)
        {
          paymentType = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY)
        {
          amountLimit = cardPaymentProcess.getTransferSubprocess().getAmountValue();
        }

        // When the day selection equals the due-date view id, the selected form date is formatted.
        // Otherwise a month count of 0 or more picks that entry's payment day from the account's
        // autopay date options.
        if (((BusinessTransferForm) autoPayProcess.getProcess()).getDayCount() == R.id.creditCardAutopayDueDate)
        {
          paymentDate = Formatters.FormatUtils.formatLocalDate(((BusinessTransferForm) cardPaymentProcess.getProcess()).getSelectedDate());
        } else if (((BusinessTransferForm) autoPayProcess.getProcess()).getMonthCount() >= 0)
        {
          monthCount = ((BusinessTransferForm) autoPayProcess.getProcess()).getMonthCount();
          paymentDate = cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getCreditCardAutopayDateInfo().getOptions().get(monthCount).getPaymentDay();
        }

        // Autopay rows are added directly rather than through addSummaryRows: a frequency row with
        // the autopay tab text, an amount row (formatted other-amount or the option text) and a
        // payment date row. The terms row is shown and the submit button switches to
        // agree-and-submit.
        creditCardAutopayLinear.setVisibility(View.VISIBLE);
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB)));
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                amountLimit > 0 ? Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType));
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.PAYMENT_DATE),
                monthCount >= 0 ? paymentDate : application.getString(R.string.BILL_PAYMENT_DUE_DATE)));
        submitButton.setText(application.getString(R.string.CREDIT_CARD_AGREE_AND_SUBMIT));
        isAutopay = true;
      } else
      {
        // One-time card payment. The form's selected item name is passed as the frequency, and
        // showTaxes true turns off the frequency row and uses the payment-date label. The send
        // date stays empty unless a form date and a selection both exist.
        amountLimit = autoPayProcess.getTransferSubprocess().getAmountValue();
        ImageItem dateSelection = ((BusinessTransferForm) autoPayProcess.getProcess()).getSelectedAccount();
        String sendDate = autoPayProcess.getProcess() != null && formDate != null && dateSelection != null
                ? Formatters.DateFormatter.getInstance(formDate).formatLocal("MM/dd/yyyy") : "";
        addSummaryRows(false, "", 0, amountLimit,
                ((BusinessTransferForm) cardPaymentProcess.getProcess()).getSelectedAccount() != null ? ((BusinessTransferForm) cardPaymentProcess.getProcess()).getSelectedAccount().getName() : "",
                ((BusinessTransferForm) cardPaymentProcess.getProcess()).getEffectiveInput(), sendDate, true, false, null, null, false, "", "");
        isAutopay = false;
      }

      if (cardPaymentProcess.getTransferSubprocess().isAutoPayEnabled())
      {
        // The confirmation template receives the amount or option text, the source's masked last
        // four digits, and either the payment date or the due-date text. When no option text
        // exists, meaning other-amount, a second sentence repeating the amount is appended after a
        // space.
        String fromStr =
                String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_GENERAL_CONFIRMATION_INFO), amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) :
                                paymentType, StringUtils.maskLastFourOrAll(cardPaymentProcess.getMainSubprocess().getAccount().getCompassAccount().getAccountLastFour()),
                        monthCount < 0 ? application.getString(R.string.BILL_PAYMENT_DUE_DATE) : paymentDate);

        if (StringUtils.isEmpty(paymentType))
        {
          fromStr += " ";
          fromStr += String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_CONFIRMATION_INFO),
                  amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType, amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType);
        }
        infoMessage.setData(fromStr);
      } else
      {
        infoMessage.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_INFO_TO_CREDIT_ACCOUNT));
      }
      messagesLayout.addView(infoMessage);
    } else if (autoPayProcess instanceof MakeCardPaymentProcess)
    {
      MakeCardPaymentProcess cardPaymentProcess = (MakeCardPaymentProcess) autoPayProcess;
      source = application.getString(R.string.TRANSFER_TYPE_CREDIT_CARD_PAYMENT);
      memoLayout.setVisibility(View.GONE);
      destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);

      CompassAccount.CompassAccountType type = CompassAccount.CompassAccountType.UNKNOWN;
      if (cardPaymentProcess.getAccountSubprocess().getSelectedAccount() != null && autoPayProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null)
      {
        type = cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType();
      }

      analyticsTracker.trackState("otherbanks2bbva", accountTypeLabels.toCode(type) + " review");
      setTransferType(accountTypeLabels.toCode(type));

      double amountLimit = 0;
      String paymentType = null;
      String paymentDate;
      if (cardPaymentProcess.getTransferSubprocess().isAutoPayEnabled())
      {
        MakeCardPaymentProcess2.AutopayAmountType autopayAmountType = cardPaymentProcess.getTransferSubprocess().getAutopayOption();
        cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
        if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY)
        {
          paymentType = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY)
        {
          paymentType = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY)
        {
          amountLimit = cardPaymentProcess.getTransferSubprocess().getAmountValue();
        }

        if (((BusinessTransferForm) autoPayProcess.getProcess()).getDayCount() == R.id.creditCardAutopayDueDate)
        {
          paymentDate = Formatters.FormatUtils.formatLocalDate(((BusinessTransferForm) cardPaymentProcess.getProcess()).getSelectedDate());
        } else
        {
          // Unlike the MakeCardPaymentProcess2 branch, the month count is local here. A negative
          // value gives the due-date text directly as the payment date.
          int monthCount = ((BusinessTransferForm) autoPayProcess.getProcess()).getMonthCount();
          paymentDate = monthCount >= 0
                  ? cardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getCreditCardAutopayDateInfo().getOptions().get(monthCount).getPaymentDay()
                  : application.getString(R.string.BILL_PAYMENT_DUE_DATE);
        }

        creditCardAutopayLinear.setVisibility(View.VISIBLE);
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB)));
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                amountLimit > 0 ? Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType));
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, application.getString(R.string.PAYMENT_DATE),
                paymentDate));
        submitButton.setText(application.getString(R.string.CREDIT_CARD_AGREE_AND_SUBMIT));
        isAutopay = true;
      } else
      {
        source = application.getString(R.string.TRANSFER_TYPE_CREDIT_CARD_PAYMENT);
        // The one-time amount comes from the process's selected amount, and empty frequency and
        // transaction inputs keep those rows out.
        amountLimit = cardPaymentProcess.getSelectedAmount();
        addSummaryRows(false, "", 0, amountLimit, "", "", Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"), true, false,
                        null, null, false, "", "");
        infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_CREDIT_CARDS_BETWEEN_BANK_SUBMIT_CONFIRMATION));
        messagesLayout.addView(infoMessage);
        destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
        paymentDate = null;
        isAutopay = false;
      }

      if (cardPaymentProcess.getTransferSubprocess().isAutoPayEnabled())
      {
        String fromStr =
                String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_GENERAL_CONFIRMATION_INFO), amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) :
                                paymentType, StringUtils.maskLastFourOrAll(cardPaymentProcess.getMainSubprocess().getAccount().getCompassAccount().getAccountLastFour()),
                        paymentDate);

        if (StringUtils.isEmpty(paymentType))
        {
          fromStr += " ";
          fromStr += String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_CONFIRMATION_INFO),
                  amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType, amountLimit > 0 ? "" + Formatters.CurrencyFormatter.formatUsd(amountLimit) : paymentType);
        }
        infoMessage.setData(fromStr);
      }

      // A View can have only one parent, so the message is detached before being added again;
      // addView on a view that still has a parent throws IllegalStateException. This moves the
      // message to the end of messagesLayout even when it was added just above.
      if (!StringUtils.isEmpty(infoMessage.getInfoText()))
      {
        ViewGroup parent = (ViewGroup) infoMessage.getParent();
        if (parent != null)
        {
          parent.removeView(infoMessage);
        }

        messagesLayout.addView(infoMessage);
      }
    } else if (autoPayProcess instanceof MakePopMoneyProcess)
    {
      // For MakePopMoneyProcess, the transfer subprocess secondary text becomes the memo row, the
      // amount comes from the process, and the destination uses the person icon.
      source = application.getString(R.string.TRANSFER_TYPE_POP_MONEY_TRANSFER);
      String extraText = autoPayProcess.getTransferSubprocess().getSecondaryText();
      MakePopMoneyProcess popMoneyTransferProcess = (MakePopMoneyProcess) autoPayProcess;

      double estimatedFee = 0;
      TransferLimitsObject limits = popMoneyTransferProcess.getTransferLimits();
      if (limits != null)
      {
        estimatedFee = limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
      }

      addSummaryRows(false, "", estimatedFee, popMoneyTransferProcess.getPopMoneyAmount(), ((BusinessTransferForm) popMoneyTransferProcess.getProcess()).getCurrentFrequency().getDescription(),
              ((BusinessTransferForm) popMoneyTransferProcess.getProcess()).getEffectiveInput(),
              Formatters.DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"), false, false, null, null, true, extraText, "");

      memoLayout.setVisibility(View.GONE);
      infoMessage.setData(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_POPMONEY_SUBMIT_CONFIRMATION));
      messagesLayout.addView(infoMessage);
      destinationImageView.setImageResource(R.drawable.personclip_small);

      analyticsTracker.trackState("popmoney review");
      setTransferType("popmoney");
      isAutopay = false;
    } else
    {
      // An unrecognised or null process leaves source null, and the tail below skips the amount,
      // source and destination display when the process is null.
      source = null;
      isAutopay = false;
    }

    // For autopay, only the other-amount option yields a non-zero amount; otherwise it stays 0, so
    // showAmount hides the amount view. Non-autopay transfers use the transfer subprocess amount.
    // The value is stored back on the process before display.
    double amount = 0;
    if (autoPayProcess != null)
    {
      if (autoPayProcess.getTransferSubprocess().isAutoPayEnabled())
      {
        MakeCardPaymentProcess2.AutopayAmountType autopayAmountType = autoPayProcess.getTransferSubprocess().getAutopayOption();
        autoPayProcess.getAccountSubprocess().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
        if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY)
        {
          amount = autoPayProcess.getTransferSubprocess().getAmountValue();
        }
      } else if (autoPayProcess.getTransferSubprocess() != null)
      {
        amount = autoPayProcess.getTransferSubprocess().getAmountValue();
      }

      autoPayProcess.setAmount(amount);
      showAmount(autoPayProcess, cal, source, amount, isAutopay);
      showSource(autoPayProcess);
      showDestination(autoPayProcess);
    }

    // The counter is refreshed with the current memo length, and the statement note is appended to
    // the memo message area on each refresh.
    updateMemoCounter();
    addMemoInfoMessage();

  }

  /**
   * Compares the payoff key with the payoff-amount string, ignoring case. The key must be
   * non-null.
   */
  private boolean isPayoffAmount(String source)
  {
    return source.equalsIgnoreCase(getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.fragment_make_domestic_confirmation;
  }

  public static void setTransferTags(String[] feeCapTransferTag)
  {
    transferTags = feeCapTransferTag;
  }

  public static String[] getTransferTags()
  {
    return transferTags;
  }

  public static String getTransferType()
  {
    return transferType;
  }

  public static void setTransferType(String type)
  {
    transferType = type;
  }

  /**
   * Keeps only letters, digits, whitespace, commas and periods from each inserted piece of text.
   * For example, "Rent #5, paid!" becomes "Rent 5, paid". Character.isLetterOrDigit also accepts
   * non-Latin letters and digits.
   */
  private class MemoInputFilter implements InputFilter
  {
    Set<Character> allowedCharacters;

    public MemoInputFilter()
    {
      allowedCharacters = new HashSet<>();
      allowedCharacters.addAll(Arrays.asList(',', '.'));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
      // Always returns a new string, even when nothing was dropped, so the filtered text replaces
      // the inserted range without its spans.
      StringBuffer sb = new StringBuffer();
      for (int i = start; i < end; i++)
      {
        Character ch = source.charAt(i);
        if (isAllowedCharacter(ch))
        {
          sb.append(ch);
        }
      }
      return sb.toString();
    }

    private boolean isAllowedCharacter(Character ch)
    {
      return Character.isLetterOrDigit(ch) || Character.isWhitespace(ch) || allowedCharacters.contains(ch);
    }
  }

  /**
   * Fills the counter template with the current length and the maximum from the
   * max_memo_field_length resource.
   */
  public void updateMemoCounter()
  {
    memoCounterTextView.setText(application.getString(R.string.MEMO_COUNTER, memoLength, getResources().getInteger(R.integer.max_memo_field_length)));
  }

  /**
   * Builds a fresh info message with the statement-appearance text and a background color, and
   * appends it to the memo message layout.
   */
  private void addMemoInfoMessage()
  {
    InfoMessage infoMessage = new InfoMessage(activity);
    infoMessage.setData(getString(R.string.TEXT_APPEARS_ON_STATEMENT));
    infoMessage.setBackgroundData(R.color.kmw);
    messagesMemoLayout.addView(infoMessage);
  }

  @Override
  public BaseFragment.Section getSection()
  {
    return BaseFragment.Section.TRANSFERS;
  }

  private class MemoTextWatcher implements TextWatcher
  {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      // Records the full text length after each change, and because input filters run before the
      // text changes, it counts the filtered text. Typing a third allowed character sets it to 3.
      memoLength = s.length();
      updateMemoCounter();
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
  }
}
