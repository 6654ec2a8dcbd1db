package com.rensatec.compassBuzz.commons.mvp;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.GenericAccountSelectionInputView;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.StringSelectionInputView;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.TextSelectionInputView;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.transfer.form.field.ConditionalTextField;
import com.rensatec.compassBuzz.transfer.form.field.FreeTextField;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAccountNumberSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAccountNumberWithEchoInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAddressInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAddressSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeStringSearchInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeZIPFiveAndFourInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeZIPFiveAndFourSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentAmountSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentFrequencySelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentFrequencySubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentNotificationSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentNotificationSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentPayeeImageSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentPayeeImageSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillpaymentAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferAmountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDateSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDateSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDestinationSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferOriginSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferOriginSubprocess;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseCDMethodInputView;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseCDMethodSubprocess;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseReasonsInputView;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseReasonsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollAccountNumberSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollAccountNumberTextSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollProfileInformationInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollProfileInformationSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollSecurityQuestionsInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollSecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollUserInformationSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollUserInformationSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollVerificationSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollVerificationSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.StringUnlockSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.StringUnlockSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAccountInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAccountSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAddressInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAddressSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderEmailInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderEmailSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderNameInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderNameSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountSubprocess;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressAccountsSelectionSubprocess;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressAccountsSelectionView;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressSelectionInputView;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressSelectionSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountAddressInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountAddressSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountContactInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountContactSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountNameInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountNameSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountRoutingNumberInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountRoutingNumberSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountSelectionSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountTypeInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountTypeSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountWireTransferInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountWireTransferSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferAmountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferOriginSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferOriginSubprocess;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsSubprocess;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesSubprocess;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsSubprocess;

public class InputViewFactory {

    /**
     * Maps an input subprocess to the view that renders it. The if/else chain is checked top to
     * bottom and the first instanceof match wins, so order matters. A class that extends or
     * implements more than one of the listed types gets the view of whichever check comes first.
     * When adding a new subprocess type, place its check above any broader type it extends. A type
     * placed below a check that already matches it can never reach its own branch. Every view is
     * built with the same two arguments, the activity and the unit itself. A null unit fails every
     * instanceof test and falls through to the final else.
     */
    public static InputUnitView createInputView(InputUnitSubprocess unit, BaseActivity context) {
        /* transfer inputs*/
        if (unit instanceof TransferDestinationSubprocess) {
            return new TransferDestinationSelectionInputView(context, unit);
        } else if (unit instanceof BusinessTransferDestinationSubprocess) {
            return new BusinessTransferDestinationSelectionInputView(context, unit);
        } else if (unit instanceof TransferOriginSubprocess) {
            return new TransferOriginSelectionInputView(context, unit);
        } else if (unit instanceof BusinessTransferOriginSubprocess) {
            return new BusinessTransferOriginSelectionInputView(context, unit);
        } else if (unit instanceof BusinessTransferDateSubprocess) {
            return new BusinessTransferDateSelectionInputView(context, unit);
        } else if (unit instanceof TransferAmountSubprocess) {
            return new TransferAmountSelectionInputView(context, unit);
        } else if (unit instanceof BusinessTransferAmountSubprocess) {
            return new BusinessTransferAmountSelectionInputView(context, unit);
        } else if (unit instanceof AddPayeeZIPFiveAndFourSubprocess) {
            return new AddPayeeZIPFiveAndFourInputView(context, unit);
        } else if (unit instanceof AddPayeeAccountNumberSubprocess) {
            // The account number step for adding a payee uses the variant of the view that echoes
            // the entered value. Its name does not match its subprocess name like the neighbouring
            // entries do.
            return new AddPayeeAccountNumberWithEchoInputView(context, unit);
        } else if (unit instanceof AddPayeeAddressSubprocess) {
            return new AddPayeeAddressInputView(context, unit);
        } else if (unit instanceof PayeeNameForm) {
            return new AddPayeeStringSearchInputView(context, unit);
        } else if (unit instanceof BillPaymentPayeeImageSubprocess) {
            return new BillPaymentPayeeImageSelectionInputView(context, unit);
        } else if (unit instanceof BillPaymentDateSubprocess) {
            return new BillPaymentDateSelectionInputView(context, unit);
        } else if (unit instanceof BillPaymentFrequencySubprocess) {
            return new BillPaymentFrequencySelectionInputView(context, unit);
        } else if (unit instanceof BillPaymentNotificationSubprocess) {
            return new BillPaymentNotificationSelectionInputView(context, unit);
        } else if (unit instanceof AccountSelectionField) {
            return new GenericAccountSelectionInputView(context, unit);
        } else if (unit instanceof BillPaymentAmountSubprocess) {
            return new BillpaymentAmountSelectionInputView(context, unit);
        } else if (unit instanceof InternationalAmountSubprocess) {
            return new InternationalAmountSelectionInputView(context, unit);
        } else if (unit instanceof EnrollVerificationSubprocess) {
            return new EnrollVerificationSelectionInputView(context, unit);
        } else if (unit instanceof EnrollSecurityQuestionsSubprocess) {
            return new EnrollSecurityQuestionsInputView(context, unit);
        } else if (unit instanceof EnrollUserInformationSubprocess) {
            return new EnrollUserInformationSelectionInputView(context, unit);
        } else if (unit instanceof StringUnlockSubprocess) {
            return new StringUnlockSelectionInputView(context, unit);
        } else if (unit instanceof FreeTextField) {
            return new StringSelectionInputView(context, unit);
        } else if (unit instanceof ConditionalTextField) {
            return new TextSelectionInputView(context, unit);
        } else if (unit instanceof BaseInputField) {
            return new TextSelectionInputView(context, unit);
        } else if (unit instanceof AddAccountTypeSubprocess) {
            return new AddAccountTypeInputView(context, unit);
        } else if (unit instanceof AddAccountNameSubprocess) {
            return new AddAccountNameInputView(context, unit);
        } else if (unit instanceof AddAccountSelectionSubprocess) {
            return new AddAccountSelectionInputView(context, unit);
        } else if (unit instanceof AddAccountRoutingNumberSubprocess) {
            return new AddAccountRoutingNumberInputView(context, unit);
        } else if (unit instanceof AddAccountWireTransferSubprocess) {
            return new AddAccountWireTransferInputView(context, unit);
        } else if (unit instanceof AddAccountAddressSubprocess) {
            return new AddAccountAddressInputView(context, unit);
        } else if (unit instanceof AddAccountContactSubprocess) {
            return new AddAccountContactInputView(context, unit);
        } else if (unit instanceof EnrollProfileInformationSubprocess) {
            return new EnrollProfileInformationInputView(context, unit);
        } else if (unit instanceof EnrollAccountNumberSubprocess) {
            return new EnrollAccountNumberTextSelectionInputView(context, unit);
        } else if (unit instanceof AddInternationalAccountHolderNameSubprocess) {
            return new AddInternationalAccountHolderNameInputView(context, unit);
        } else if (unit instanceof AddInternationalAccountHolderAddressSubprocess) {
            return new AddInternationalAccountHolderAddressInputView(context, unit);
        } else if (unit instanceof AddInternationalAccountHolderEmailSubprocess) {
            return new AddInternationalAccountHolderEmailInputView(context, unit);
        } else if (unit instanceof AddInternationalAccountHolderAccountSubprocess) {
            return new AddInternationalAccountHolderAccountInputView(context, unit);
        } else if (unit instanceof AddressSelectionSubprocess) {
            return new AddressSelectionInputView(context, unit);
        } else if (unit instanceof AddressAccountsSelectionSubprocess) {
            // The settings address accounts step maps to a class named as a View rather than an
            // InputView. It is still returned as an InputUnitView.
            return new AddressAccountsSelectionView(context, unit);
        } else if (unit instanceof TravelDatesSubprocess) {
            return new TravelDatesInputView(context, unit);
        } else if (unit instanceof TravelDestinationsSubprocess) {
            return new TravelDestinationsInputView(context, unit);
        } else if (unit instanceof TravelAccountsSubprocess) {
            return new TravelAccountsInputView(context, unit);
        } else if (unit instanceof CloseReasonsSubprocess) {
            return new CloseReasonsInputView(context, unit);
        } else if (unit instanceof CloseCDMethodSubprocess) {
            return new CloseCDMethodInputView(context, unit);
        } else {
            // Fallback for any unit no branch above recognises, including null. A text selection
            // view is built for it instead of throwing, so a missing mapping shows up as a plain
            // text input rather than an error.
            InputUnitView view = new TextSelectionInputView(context, unit);
            return view;
        }
    }
}
