/*
 * Shows the details of one bill-pay payee and hands the user's actions to a PayeeDetailPresenter.
 * The presenter is built in onViewCreated from the activity model and the fragment arguments, and
 * is then registered with setLifecycleCallbacks. refresh reads the payee from the presenter and
 * keeps it and its e-bill in fields. It then shows or hides rows and buttons depending on which
 * values are present. Click handlers log an analytics link and call the presenter.
 * onActivityResult reacts by request code, updating session flags, navigating, or storing a new
 * nickname and redrawing.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeDetailPresenter;

/**
 * Serves as the presenter's PayeeDetailView. The bound view fields are filled and later nulled by
 * PayeeDetailFragment_ViewBinding, so code that touches them needs the view to be bound.
 */
public class PayeeDetailFragment extends BaseFragment implements PayeeDetailPresenter.PayeeDetailView {

    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    @BindView(R.id.accountNumberLabel)
    protected TextView accountNumberLabel;
    @BindView(R.id.addressLabel)
    protected TextView addressLabel;
    @BindView(R.id.phoneNumberValue)
    protected TextView phoneNumberValueTextView;
    @BindView(R.id.addressFieldValue)
    protected TextView addressFieldValueTextView;
    @BindView(R.id.addressLine2FieldValue)
    protected TextView addressLine2FieldValueTextView;
    @BindView(R.id.accountNumberValue)
    protected TextView accountNumberValueTextView;
    @BindView(R.id.dueDateValue)
    protected TextView dueDateValueTextView;
    @BindView(R.id.dueDateLabel)
    protected TextView dueDateLabelTextView;
    @BindView(R.id.amountDueLabel)
    protected TextView amountDueLabelTextView;
    @BindView(R.id.amtDueFieldValue)
    protected TextView amountDueValueTextView;
    /**
     * Shows the nickname, or the literal "N/A" when the payee has none.
     */
    @BindView(R.id.nicknameValue)
    protected TextView payeeNickNameTextViewValue;
    @BindView(R.id.cancelPayeeButton)
    protected CustomButton cancelPayeeButton;
    @BindView(R.id.makeBillPaymentButton)
    protected CustomButton makeBillPaymentButton;
    @BindView(R.id.viewCurrentEbillButton)
    protected CustomButton viewCurrentEbillButton;
    @BindView(R.id.fileBillButton)
    protected CustomButton fileBillButton;
    @BindView(R.id.cancelEbillButton)
    protected CustomButton cancelEbillButton;
    @BindView(R.id.getEbillButton)
    protected CustomButton getEbillButton;
    @BindView(R.id.separatorView)
    protected View separatorView;
    @BindView(R.id.buttons_container)
    protected LinearLayout buttonsContainer;
    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;
    /**
     * Bound to the payeeAccountNumberTextView id, but refresh puts the nickname here, or the payee
     * name when there is no nickname.
     */
    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeNickNameTextView;
    @BindView(R.id.payeeNameTextView)
    protected TextView payeeNameTextView;
    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;

    /**
     * Set in onViewCreated; every handler and refresh read it, so they depend on the view having
     * been created first.
     */
    private PayeeDetailPresenter presenter;
    /**
     * Copies kept by refresh; onEditPayeeNicknameClicked and onFileEbillClick read them, so they
     * see the values from the most recent refresh.
     */
    private FiservPayee payee;
    private FiservEBill eBill;

    public static PayeeDetailFragment newInstance() {
        return new PayeeDetailFragment();
    }

    @Override
    public void onNavigateBack() {

        // The warning text has the payee name from the presenter filled into the format string.
        final String message = String.format(application.getString(R.string.BILL_PAY_CANCEL_EBILL_WARNING_MESSAGE), presenter.getPayee().getName());
        final String leftButtonString = application.getString(R.string.YES);
        final String rightButtonString = application.getString(R.string.NO);

        // YES is the left button and NO the right; the callback routes both to
        // onCancelEbillDialogAction. Exceptions from creating or showing the dialog are caught and
        // ignored.
        try {
            BuzzAlertDialogFragment.newInstance(null, message, leftButtonString, rightButtonString,
                    (dialog, which, contentView) -> onCancelEbillDialogAction(dialog, which, contentView))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_payee_details;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 950, 1000 and 951 form one chain, and 905 is tested separately afterwards; since the
        // codes differ, at most one block runs.
        if (requestCode == 950) {
            if (resultCode == Activity.RESULT_OK) {
                // Clears the session's e-bill-pending flag before showing the confirmation
                // message.
                sessionManager.setEbillPending(false);
                alertHelper.showMessage(application.getString(R.string.BILL_PAY_EBILL_FILED));
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // Both goBack calls run before showFragment, so the list is shown after the back
                // navigation has happened.
                fragmentNavigator.goBack();
                fragmentNavigator.goBack();
                fragmentNavigator.showFragment(NewBillPaymentListFragment.newInstance());
            }
        } else if (requestCode == 951 && resultCode == Activity.RESULT_OK) {
            fragmentNavigator.goBack();
            // Clearing the enrolled payee id stops onResume from acting on it again.
            sessionManager.setEnrolledEbillPayeeId(null);
        }
        if (requestCode == 905) {
            if (resultCode == Activity.RESULT_OK) {
                // The new nickname comes from the "Nickname" extra of the result Intent; it is
                // written into the presenter's payee, and refresh then redraws the name views.
                final String nickName = data.getStringExtra("Nickname");
                presenter.getPayee().setNickName(nickName);
                alertHelper.showMessage("Nickname modified successfully");
                refresh();
            }
        }
    }

    @OnClick(R.id.cancelPayeeButton)
    protected void onCancelPayeeClick() {
        final RemoveBillPayeeFragment fragment = RemoveBillPayeeFragment.newInstance();
        // The presenter is the dialog's listener, so the outcome of the remove-payee dialog goes
        // to the presenter, not to this fragment.
        fragment.setListener(presenter);
        fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
    }

    @OnClick(R.id.editPayeeNicknameButton)
    protected void onEditPayeeNicknameClicked() {
        analyticsTracker.trackInternalLink("edit payee nickname", "bill pay:manage bill pay payees:payee details");
        // Passes the payee field cached by refresh, not presenter.getPayee().
        presenter.editNickname(payee);
    }

    @OnClick(R.id.makeBillPaymentButton)
    protected void onMakeBillPaymentClick() {
        analyticsTracker.trackInternalLink("make bill pay", "bill pay:manage bill pay payees:payee details");
        presenter.openPayment(presenter.getPayee());
    }

    @OnClick(R.id.cancelEbillButton)
    protected void onCancelEbillClick() {
        // Only delegates to the presenter; the confirmation dialog that leads to cancelEbill is
        // built in onNavigateBack.
        presenter.goBack();
    }

    @OnClick(R.id.getEbillButton)
    protected void onGetEbillButtonClick() {
        analyticsTracker.trackInternalLink("get e bill", "bill pay:manage bill pay payees:payee details");
        presenter.startEbillEnroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty enrolled payee id in the session hides Get e-bill, and the id is then
        // cleared so this happens once per enrollment.
        if (!StringUtils.isEmpty( sessionManager.getEnrolledEbillPayeeId())) {
            getEbillButton.setVisibility(View.GONE);
            sessionManager.setEnrolledEbillPayeeId(null);

        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter receives the activity model, the fragment arguments and this view, and is
        // then passed to setLifecycleCallbacks.
        presenter = new PayeeDetailPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @OnClick(R.id.viewCurrentEbillButton)
    public void onViewEbillButtonClick() {
        analyticsTracker.trackInternalLink("view current e bill", "bill pay:manage bill pay payees:payee details");
        presenter.viewEbill();
    }


    @OnClick(R.id.fileBillButton)
    protected void onFileEbillClick() {
        analyticsTracker.trackInternalLink("paid already/file bill", "bill pay:manage bill pay payees:payee details");
        // Uses the eBill field from the last refresh.
        presenter.openFileEbill(eBill.geteBillId());

    }


    @Override
    public void injectComponent(final FragmentNavigator navigator) {
        // Injection is done by passing this fragment to the navigator's showPayeeDetail.
        navigator.showPayeeDetail(this);
    }

    @Override
    public void refresh() {
        // Only payeeNameTextView, viewCurrentEbillButton, cancelEbillButton and getEbillButton are
        // ever set back to VISIBLE here; any other row hidden by one refresh stays hidden on later
        // calls.
        payee = presenter.getPayee();
        if (payee != null) {
            // A non-company payee gets the individual icon and loses the three e-bill buttons, but
            // the e-bill branch below can make viewCurrentEbillButton visible again.
            if(payee.isCompany()){
                payeeImageView.setImageResource(R.drawable.company_dark_blue);
            } else {
                payeeImageView.setImageResource(R.drawable.international_recipient_dark_blue);
                viewCurrentEbillButton.setVisibility(View.GONE);
                fileBillButton.setVisibility(View.GONE);
                cancelEbillButton.setVisibility(View.GONE);
            }

            // The header text changes only when both the overnight service and its type are
            // non-null; otherwise it keeps its previous text.
            if (payee.getOvernightPaymentService() != null && payee.getOvernightPaymentService().getType() != null) {
                payeeFullNameTextView.setText(payee.getOvernightPaymentService().getType());
            }

            // With a nickname, the header shows the nickname and a second line shows the real
            // name; without one, the header shows the name and the second line is hidden.
            if (payee.hasNickname()) {
                payeeNameTextView.setVisibility(View.VISIBLE);
                payeeNameTextView.setText(payee.getName());
                payeeNickNameTextView.setText(payee.getNickName());
                payeeNickNameTextViewValue.setText(payee.getNickName());
            } else {
                payeeNickNameTextView.setText(payee.getName());
                payeeNameTextView.setVisibility(View.GONE);
                payeeNickNameTextViewValue.setText("N/A");
            }

            eBill = payee.getFiserEbill();
            if (eBill != null) {
                // A negative amount means there is no amount to show. For example, a null due date
                // with amount -1 hides the separator and both rows; a date with amount -1 keeps
                // the separator and hides only the amount row.
                if (eBill.getDueDate() == null && eBill.getAmountDue() < 0) {
                    separatorView.setVisibility(View.GONE);
                }

                if (eBill.getDueDate() != null) {
                    dueDateValueTextView.setText(eBill.getDueDate());
                } else {
                    dueDateValueTextView.setVisibility(View.GONE);
                    dueDateLabelTextView.setVisibility(View.GONE);
                }


                if (eBill.getAmountDue() < 0) {
                    amountDueLabelTextView.setVisibility(View.GONE);
                    amountDueValueTextView.setVisibility(View.GONE);
                } else {
                    // An amount of 0 is not negative, so it is shown as formatted USD.
                    amountDueValueTextView.setText(CurrencyFormatter.formatUsd(eBill.getAmountDue()));
                }

                // The view button depends only on a non-empty view URL.
                if (!StringUtils.isEmpty(eBill.getViewBillUrl())) {
                    viewCurrentEbillButton.setVisibility(View.VISIBLE);
                } else {
                    viewCurrentEbillButton.setVisibility(View.GONE);

                }
            } else {
                // Without an e-bill, the view and file buttons, both due rows and the separator
                // are hidden, while the cancel button follows iseBillEnabled.
                viewCurrentEbillButton.setVisibility(View.GONE);
                fileBillButton.setVisibility(View.GONE);
                if (!payee.iseBillEnabled()) {
                    cancelEbillButton.setVisibility(View.GONE);
                } else {
                    cancelEbillButton.setVisibility(View.VISIBLE);
                }

                amountDueLabelTextView.setVisibility(View.GONE);
                amountDueValueTextView.setVisibility(View.GONE);
                dueDateValueTextView.setVisibility(View.GONE);
                dueDateLabelTextView.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);

            }

            phoneNumberValueTextView.setText(payee.getPhoneNumber());

            if (!StringUtils.isEmpty(payee.getAccountNumber())) {
                // A non-empty account number is masked with maskLastFourOrAll; an empty one hides
                // both the value and its label.
                accountNumberValueTextView.setText(StringUtils.maskLastFourOrAll(payee.getAccountNumber()));
            } else {
                accountNumberValueTextView.setVisibility(View.GONE);
                accountNumberLabel.setVisibility(View.GONE);

            }

            // Get e-bill shows only for the exact status "GET_BILL"; the isEmpty test guards the
            // equals call against a null status.
            if (!StringUtils.isEmpty(payee.getPaymentStatus()) && payee.getPaymentStatus().equals("GET_BILL")) {
                getEbillButton.setVisibility(View.VISIBLE);

            } else {
                getEbillButton.setVisibility(View.GONE);

            }


        }

        // This block sits outside the first null check on payee, so it checks payee again before
        // reading the address.
        if (payee != null) {
        if (!payee.isAddressOnFile()) {
            if (payee.getAddress() != null) {
                final FiservAddress address = payee.getAddress();
                if (address.getAddress1() != null && address.getCity() != null && address.getState() != null && address.getFiveDigitZIP() != null) {
                    addressFieldValueTextView.setText(address.getAddress1());
                    addressLine2FieldValueTextView.setText(address.getCity() + "," + address.getState() + " " + address.getFiveDigitZIP());
                }

            }
        } else {
            addressLine2FieldValueTextView.setVisibility(View.GONE);
            addressFieldValueTextView.setText(getString(R.string.Bill_PAYMENT_PAYEE_NO_ADDRESS));

        }
        }

        // Runs on every refresh, even when the payee is null, so the landing is tracked each time.
        analyticsTracker.addSection("bill pay", "manage bill pay payees", "payee details");
        analyticsTracker.trackLanding(parentLayout);


    }

    @Override
    public String getNavigationKey() {
        // The navigation key is the localized title string, so it depends on the current locale.
        return application.getString(R.string.BILL_PAYMENT_PAYEE_DETAIL_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key, so every instance shares the same saved-state key.
        return "PayeeDetailFragment";
    }

    // 2 is the "yes" button, 1 the "no" button of the cancel e-bill dialog
    private void onCancelEbillDialogAction(final BaseBuzzDialogFragment dialog, final int which, final View contentView) {
        // The dialog is dismissed before cancelEbill runs; any other value of which leaves the
        // dialog open.
        if (which == 2) {
            dialog.dismiss();
            presenter.cancelEbill();
            analyticsTracker.trackInternalLink("cancel e bill", "bill pay:manage bill pay payees:payee details");
        } else if (which == 1) {
            dialog.dismiss();
        }
    }
}
