/*
 * Picks and builds the on-screen input view for one form step by testing the runtime type of the
 * given unit against a fixed chain of subprocess, field and form types. Every view is built new
 * from the same two arguments: the hosting BaseActivity and the unit itself. The factory keeps no
 * state, so callers may invoke it at any time and in any order. Units from the transfers,
 * business, bill payment, enrollment, international, settings, travel notice and cd_renewal
 * modules are all routed here. A unit that matches none of the tests still gets the generic
 * TextSelectionInputView.
 */
package com.rensatec.compassBuzz.commons.mvp;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.GenericAccountSelectionInputView;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.StringSelectionInputView;
import com.rensatec.compassBuzz.commons.base.subprocesses.inputviews.TextSelectionInputView;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.transfer.form.field.ConditionalTextField;
import com.rensatec.compassBuzz.transfer.form.field.FreeTextField;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AccountNumberInputField;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAccountNumberWithEchoInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeAddressInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentAddressForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeStringSearchInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AddPayeeZIPFiveAndFourInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.ZipCodeForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AmountProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentFrequencySelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.RecurrenceProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentNotificationSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.NotificationProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentPayeeImageSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillpaymentAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDateSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferDestinationSelectionInputView;
import com.rensatec.compassBuzz.modules.business.subprocesses.AutopayAccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferOriginSelectionInputView;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseCDMethodInputView;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseCDMethodRequest;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseReasonsInputView;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseReasonSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.RoutingNumberInputModel;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollAccountNumberTextSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollProfileInformationInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.ContactInputModel;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollSecurityQuestionsInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollUserInformationSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.CredentialsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.EnrollVerificationSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.CardDetailsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.StringUnlockSelectionInputView;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.TextInputSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAccountInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountPresenter;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderAddressInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderEmailInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.EmailSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddInternationalAccountHolderNameInputView;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.NameSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AccountSelectionStep;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressAccountsSelectionView;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountAddressInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddressInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountContactInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.ContactInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountNameInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.NameInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountRoutingNumberInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingNumberInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountTypeInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddAccountWireTransferInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferAmountSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSelectionInputView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferOriginSelectionInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsInputView;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsInput;

/**
 * Has no fields and only a static method, so callers use createInputView directly without creating
 * an instance.
 */
public class InputViewFactory {

    /**
     * Walks the instanceof chain from top to bottom and returns the view for the first type the
     * unit matches. When a unit is an instance of more than one listed type, the earlier branch
     * decides its view. The method never returns null: a null unit fails every instanceof test and
     * reaches the final else, which passes that null on to the TextSelectionInputView constructor.
     * Every branch passes context first and the unit second, still typed as InputUnitSubprocess,
     * so each view constructor must accept that general type.
     */
    public static InputUnitView createInputView(InputUnitSubprocess unit, BaseActivity context) {
        /* transfer inputs*/
        if (unit instanceof TransferDestinationSubprocess) {
            // Destination selection is tested before the origin and amount types of the transfers
            // module. A unit that is also an AccountSubprocess or TransferSubprocess therefore
            // gets the destination view.
            return new TransferDestinationSelectionInputView(context, unit);
        } else if (unit instanceof AutopayAccountSubprocess) {
            // AutopayAccountSubprocess from the business module reuses the business destination
            // view, not the business origin view.
            return new BusinessTransferDestinationSelectionInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess) {
            // The fully qualified name is needed because the business module also declares an
            // AccountSubprocess. Java cannot import two types with the same simple name into one
            // file. This branch takes the transfers type and gives it the origin view.
            return new TransferOriginSelectionInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.business.subprocesses.AccountSubprocess) {
            // The business AccountSubprocess is the counterpart of the transfers branch just above
            // and gets the business origin view.
            return new BusinessTransferOriginSelectionInputView(context, unit);
        } else if (unit instanceof BusinessTransferForm) {
            return new BusinessTransferDateSelectionInputView(context, unit);
        } else if (unit instanceof TransferSubprocess) {
            // Any unit reaching this test has failed the destination and origin checks above. This
            // amount view therefore only serves TransferSubprocess units that are none of those
            // types.
            return new TransferAmountSelectionInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.business.subprocesses.AmountSubprocess) {
            // Written fully qualified because the internationals module declares another
            // AmountSubprocess, which is handled further down with its own view.
            return new BusinessTransferAmountSelectionInputView(context, unit);
        } else if (unit instanceof ZipCodeForm) {
            // The add-payee steps for bill payments begin here: ZIP code, account number, address
            // and payee name each map to their own add-payee view.
            return new AddPayeeZIPFiveAndFourInputView(context, unit);
        } else if (unit instanceof AccountNumberInputField) {
            return new AddPayeeAccountNumberWithEchoInputView(context, unit);
        } else if (unit instanceof BillPaymentAddressForm) {
            return new AddPayeeAddressInputView(context, unit);
        } else if (unit instanceof PayeeNameForm) {
            return new AddPayeeStringSearchInputView(context, unit);
        } else if (unit instanceof PayeeProcess) {
            // The remaining bill payment processes (payee, date, recurrence and notification) each
            // map to a dedicated bill payment selection view.
            return new BillPaymentPayeeImageSelectionInputView(context, unit);
        } else if (unit instanceof BillPaymentDateProcess) {
            return new BillPaymentDateSelectionInputView(context, unit);
        } else if (unit instanceof RecurrenceProcess) {
            return new BillPaymentFrequencySelectionInputView(context, unit);
        } else if (unit instanceof NotificationProcess) {
            return new BillPaymentNotificationSelectionInputView(context, unit);
        } else if (unit instanceof AccountSelectionField) {
            // AccountSelectionField comes from the shared transfer form field package and gets the
            // generic account selection view. It sits after the module-specific account types
            // above, so any of those that also implement it keep their own views.
            return new GenericAccountSelectionInputView(context, unit);
        } else if (unit instanceof AmountProcess) {
            return new BillpaymentAmountSelectionInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.internationals.subprocesses.AmountSubprocess) {
            // Same simple name as the business AmountSubprocess tested earlier, so it is also
            // written fully qualified. Those two types are separate and get separate amount views.
            return new InternationalAmountSelectionInputView(context, unit);
        } else if (unit instanceof CardDetailsSubprocess) {
            // The enrollment subprocesses map to the verification, security question, user
            // information and unlock views. TextInputSubprocess is tested before the generic
            // FreeTextField and BaseInputField branches below. It keeps its unlock view even if it
            // is also one of those field types.
            return new EnrollVerificationSelectionInputView(context, unit);
        } else if (unit instanceof SecurityQuestionsSubprocess) {
            return new EnrollSecurityQuestionsInputView(context, unit);
        } else if (unit instanceof CredentialsSubprocess) {
            return new EnrollUserInformationSelectionInputView(context, unit);
        } else if (unit instanceof TextInputSubprocess) {
            return new StringUnlockSelectionInputView(context, unit);
        } else if (unit instanceof FreeTextField) {
            // FreeTextField is the only type routed to StringSelectionInputView. It must stay
            // above the BaseInputField test if it is ever one of that type, or it would get the
            // plain text view instead.
            return new StringSelectionInputView(context, unit);
        } else if (unit instanceof ConditionalTextField) {
            // ConditionalTextField and BaseInputField both produce TextSelectionInputView, the
            // same view as the final else. Their branches matter because the search stops at the
            // first match. Any unit that is also a BaseInputField gets this view and never reaches
            // the add-account, enrollment profile, international, settings, travel or cd_renewal
            // branches below.
            return new TextSelectionInputView(context, unit);
        } else if (unit instanceof BaseInputField) {
            return new TextSelectionInputView(context, unit);
        } else if (unit instanceof BankTypeField) {
            // The add-account steps for transfers cover bank type, name, account, routing number,
            // wire routing, address and contact. RoutingNumberInput is tested before RoutingField,
            // so a unit of both types gets the routing number view rather than the wire transfer
            // one.
            return new AddAccountTypeInputView(context, unit);
        } else if (unit instanceof NameInput) {
            return new AddAccountNameInputView(context, unit);
        } else if (unit instanceof AccountField) {
            return new AddAccountSelectionInputView(context, unit);
        } else if (unit instanceof RoutingNumberInput) {
            return new AddAccountRoutingNumberInputView(context, unit);
        } else if (unit instanceof RoutingField) {
            return new AddAccountWireTransferInputView(context, unit);
        } else if (unit instanceof AddressInput) {
            return new AddAccountAddressInputView(context, unit);
        } else if (unit instanceof ContactInput) {
            return new AddAccountContactInputView(context, unit);
        } else if (unit instanceof ContactInputModel) {
            // The enrollment models are tested after the transfers ContactInput. A unit that is
            // both a ContactInput and a ContactInputModel gets the add-account contact view, not
            // the enrollment profile view.
            return new EnrollProfileInformationInputView(context, unit);
        } else if (unit instanceof RoutingNumberInputModel) {
            return new EnrollAccountNumberTextSelectionInputView(context, unit);
        } else if (unit instanceof NameSubprocess) {
            // The international account holder steps map to the name, address, email and account
            // views. InternationalAmountPresenter is routed to the account view, not to the
            // international amount view used earlier.
            return new AddInternationalAccountHolderNameInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.internationals.subprocesses.AddressSubprocess) {
            // Fully qualified because the settings module also declares an AddressSubprocess,
            // which maps to a different view a few branches below.
            return new AddInternationalAccountHolderAddressInputView(context, unit);
        } else if (unit instanceof EmailSubprocess) {
            return new AddInternationalAccountHolderEmailInputView(context, unit);
        } else if (unit instanceof InternationalAmountPresenter) {
            return new AddInternationalAccountHolderAccountInputView(context, unit);
        } else if (unit instanceof com.rensatec.compassBuzz.modules.settings.subprocesses.AddressSubprocess) {
            // The settings AddressSubprocess gets the address selection view. AccountSelectionStep
            // from the same module gets the view that chooses accounts for that address.
            return new AddressSelectionInputView(context, unit);
        } else if (unit instanceof AccountSelectionStep) {
            return new AddressAccountsSelectionView(context, unit);
        } else if (unit instanceof TravelDatesInput) {
            // The travel notice steps for dates, destinations and accounts each map to their own
            // view. They are near the end of the chain, so they are only reached by units that
            // matched none of the earlier types.
            return new TravelDatesInputView(context, unit);
        } else if (unit instanceof TravelDestinationsInput) {
            return new TravelDestinationsInputView(context, unit);
        } else if (unit instanceof TravelAccountsInput) {
            return new TravelAccountsInputView(context, unit);
        } else if (unit instanceof CloseReasonSubprocess) {
            // The cd_renewal steps are the last specific types tested. CloseReasonSubprocess gets
            // the reasons list and CloseCDMethodRequest gets the close method view.
            return new CloseReasonsInputView(context, unit);
        } else if (unit instanceof CloseCDMethodRequest) {
            return new CloseCDMethodInputView(context, unit);
        } else {
            // Fallback for any unit that matched no branch, null included. It builds the same
            // TextSelectionInputView as the ConditionalTextField and BaseInputField branches, so
            // an unrecognised unit still gets a text input view instead of an exception from this
            // method.
            InputUnitView view = new TextSelectionInputView(context, unit);
            return view;
        }
    }
}
