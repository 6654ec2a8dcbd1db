/*
 * Connects PayeeDetailFragment's view fields and click handlers to a layout, and undoes this
 * later. The constructor finds each required view by id in the source view and casts it to the
 * field's type, then assigns it directly into the fragment's protected fields. Views that have
 * click methods are also kept in fields here and get a DebouncingOnClickListener that calls the
 * matching fragment method. unbind nulls the fragment fields and detaches those listeners, and it
 * is allowed only once per binding.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

/**
 * Implements Unbinder, and the target field also serves as the bound flag: it is non-null from the
 * constructor until unbind.
 */
public class PayeeDetailFragment_ViewBinding implements Unbinder {
    private PayeeDetailFragment target;
    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View cancelPayeeButtonView;
    private View makeBillPaymentButtonView;
    private View viewCurrentEbillButtonView;
    private View fileBillButtonView;
    private View cancelEbillButtonView;
    private View getEbillButtonView;
    private View editPayeeNicknameButtonView;

    /**
     * Calls the fragment's handlers through the target parameter captured by each listener, not
     * through the field that unbind clears.
     */
    public PayeeDetailFragment_ViewBinding(final PayeeDetailFragment target, final View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.accountNumberLabel = Utils.findRequiredViewAsType(source, R.id.accountNumberLabel, "field 'accountNumberLabel'", TextView.class);
        target.addressLabel = Utils.findRequiredViewAsType(source, R.id.addressLabel, "field 'addressLabel'", TextView.class);
        target.phoneNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberValue, "field 'phoneNumberValueTextView'", TextView.class);
        target.addressFieldValueTextView = Utils.findRequiredViewAsType(source, R.id.addressFieldValue, "field 'addressFieldValueTextView'", TextView.class);
        target.addressLine2FieldValueTextView = Utils.findRequiredViewAsType(source, R.id.addressLine2FieldValue, "field 'addressLine2FieldValueTextView'", TextView.class);
        target.accountNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberValue, "field 'accountNumberValueTextView'", TextView.class);
        target.dueDateValueTextView = Utils.findRequiredViewAsType(source, R.id.dueDateValue, "field 'dueDateValueTextView'", TextView.class);
        target.dueDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.dueDateLabel, "field 'dueDateLabelTextView'", TextView.class);
        target.amountDueLabelTextView = Utils.findRequiredViewAsType(source, R.id.amountDueLabel, "field 'amountDueLabelTextView'", TextView.class);
        target.amountDueValueTextView = Utils.findRequiredViewAsType(source, R.id.amtDueFieldValue, "field 'amountDueValueTextView'", TextView.class);
        target.payeeNickNameTextViewValue = Utils.findRequiredViewAsType(source, R.id.nicknameValue, "field 'payeeNickNameTextViewValue'", TextView.class);
        // A button with a click method is first found as a plain View and then cast; its
        // description names both the field and the method, for the error message.
        cancelPayeeButtonView = Utils.findRequiredView(source, R.id.cancelPayeeButton, "field 'cancelPayeeButton' and method 'onCancelPayeeClick'");
        target.cancelPayeeButton = Utils.castView(cancelPayeeButtonView, R.id.cancelPayeeButton, "field 'cancelPayeeButton'", CustomButton.class);
        // The debouncing listener drops taps that arrive while an earlier debounced click is still
        // being handled, so a double tap calls the handler once.
        cancelPayeeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onCancelPayeeClick();
            }
        });
        makeBillPaymentButtonView = Utils.findRequiredView(source, R.id.makeBillPaymentButton, "field 'makeBillPaymentButton' and method 'onMakeBillPaymentClick'");
        target.makeBillPaymentButton = Utils.castView(makeBillPaymentButtonView, R.id.makeBillPaymentButton, "field 'makeBillPaymentButton'", CustomButton.class);
        makeBillPaymentButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onMakeBillPaymentClick();
            }
        });
        viewCurrentEbillButtonView = Utils.findRequiredView(source, R.id.viewCurrentEbillButton, "field 'viewCurrentEbillButton' and method 'onViewEbillButtonClick'");
        target.viewCurrentEbillButton = Utils.castView(viewCurrentEbillButtonView, R.id.viewCurrentEbillButton, "field 'viewCurrentEbillButton'", CustomButton.class);
        viewCurrentEbillButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onViewEbillButtonClick();
            }
        });
        fileBillButtonView = Utils.findRequiredView(source, R.id.fileBillButton, "field 'fileBillButton' and method 'onFileEbillClick'");
        target.fileBillButton = Utils.castView(fileBillButtonView, R.id.fileBillButton, "field 'fileBillButton'", CustomButton.class);
        fileBillButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onFileEbillClick();
            }
        });
        cancelEbillButtonView = Utils.findRequiredView(source, R.id.cancelEbillButton, "field 'cancelEbillButton' and method 'onCancelEbillClick'");
        target.cancelEbillButton = Utils.castView(cancelEbillButtonView, R.id.cancelEbillButton, "field 'cancelEbillButton'", CustomButton.class);
        cancelEbillButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onCancelEbillClick();
            }
        });
        getEbillButtonView = Utils.findRequiredView(source, R.id.getEbillButton, "field 'getEbillButton' and method 'onGetEbillButtonClick'");
        target.getEbillButton = Utils.castView(getEbillButtonView, R.id.getEbillButton, "field 'getEbillButton'", CustomButton.class);
        getEbillButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onGetEbillButtonClick();
            }
        });
        // separatorView is a plain View field, so it needs no type cast.
        target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
        target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
        target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
        // The field name and the layout id differ here; the id payeeAccountNumberTextView fills
        // payeeNickNameTextView.
        target.payeeNickNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeNickNameTextView'", TextView.class);
        target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", TextView.class);
        target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
        // editPayeeNicknameButton has no field in the fragment, so only its listener is wired; the
        // view is kept here so unbind can detach that listener.
        editPayeeNicknameButtonView = Utils.findRequiredView(source, R.id.editPayeeNicknameButton, "method 'onEditPayeeNicknameClicked'");
        editPayeeNicknameButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View source) {
                target.onEditPayeeNicknameClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and throws on null, so a second unbind fails; this.target is
        // cleared before any other work.
        final PayeeDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, fragment code such as refresh that touches these fields sees null.
        target.parentLayout = null;
        target.accountNumberLabel = null;
        target.addressLabel = null;
        target.phoneNumberValueTextView = null;
        target.addressFieldValueTextView = null;
        target.addressLine2FieldValueTextView = null;
        target.accountNumberValueTextView = null;
        target.dueDateValueTextView = null;
        target.dueDateLabelTextView = null;
        target.amountDueLabelTextView = null;
        target.amountDueValueTextView = null;
        target.payeeNickNameTextViewValue = null;
        target.cancelPayeeButton = null;
        target.makeBillPaymentButton = null;
        target.viewCurrentEbillButton = null;
        target.fileBillButton = null;
        target.cancelEbillButton = null;
        target.getEbillButton = null;
        target.separatorView = null;
        target.buttonsContainer = null;
        target.payeeFullNameTextView = null;
        target.payeeNickNameTextView = null;
        target.payeeNameTextView = null;
        target.payeeImageView = null;

        // Removing the listeners means the views no longer hold listeners that call into the
        // fragment; each view field is then nulled.
        cancelPayeeButtonView.setOnClickListener(null);
        cancelPayeeButtonView = null;
        makeBillPaymentButtonView.setOnClickListener(null);
        makeBillPaymentButtonView = null;
        viewCurrentEbillButtonView.setOnClickListener(null);
        viewCurrentEbillButtonView = null;
        fileBillButtonView.setOnClickListener(null);
        fileBillButtonView = null;
        cancelEbillButtonView.setOnClickListener(null);
        cancelEbillButtonView = null;
        getEbillButtonView.setOnClickListener(null);
        getEbillButtonView = null;
        editPayeeNicknameButtonView.setOnClickListener(null);
        editPayeeNicknameButtonView = null;
    }
}
