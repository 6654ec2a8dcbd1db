/*
 * Fills the confirmation fragment's view fields from its inflated layout and sends clicks on its
 * two buttons to the fragment's handler methods. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it. Butter Knife's Utils throws if a view is
 * missing or has the wrong type, and the quoted description names the field involved. The two
 * clickable views are also kept in this binding so that unbind can detach their listeners. unbind
 * runs once after construction and clears every field, so the fragment stops holding the views.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AddDestinationConfirmationFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call
	 * is detected.
	 */
	private AddDestinationConfirmationFragment target;

	/**
	 * Submit button view, kept apart from the fragment's field so its listener can still be
	 * removed after unbind has nulled that field.
	 */
	private View viewSubmitButton;

	/**
	 * View with layout id startPayment. It is bound to the field startTransactionButton and kept
	 * here for listener removal in unbind.
	 */
	private View viewStartPayment;

	/**
	 * source is the root of the fragment's inflated layout, and every id lookup below searches
	 * within it.
	 */
	public AddDestinationConfirmationFragment_ViewBinding(final AddDestinationConfirmationFragment target, View source) {
		this.target = target;

		// Reused for the two views that need both a typed field and a click listener.
		View view;
		target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", TextView.class);
		target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
		target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
		target.accountTitleLabel = Utils.findRequiredViewAsType(source, R.id.accountTitleLabel, "field 'accountTitleLabel'", TextView.class);
		target.routingLabel = Utils.findRequiredViewAsType(source, R.id.routingLabel, "field 'routingLabel'", TextView.class);
		target.routingTV = Utils.findRequiredViewAsType(source, R.id.routingTV, "field 'routingTV'", TextView.class);
		target.fhurter1Label = Utils.findRequiredViewAsType(source, R.id.fhurter1Label, "field 'fhurter1Label'", TextView.class);
		target.fhurter1TV = Utils.findRequiredViewAsType(source, R.id.fhurter1TV, "field 'fhurter1TV'", TextView.class);
		target.interAccountTV = Utils.findRequiredViewAsType(source, R.id.interAccountTV, "field 'interAccountTV'", TextView.class);
		target.interAccountLabel = Utils.findRequiredViewAsType(source, R.id.interAccountLabel, "field 'interAccountLabel'", TextView.class);
		target.interRoutingTV = Utils.findRequiredViewAsType(source, R.id.interRoutingTV, "field 'interRoutingTV'", TextView.class);
		target.interRoutingLabel = Utils.findRequiredViewAsType(source, R.id.interRoutingLabel, "field 'interRoutingLabel'", TextView.class);
		target.fhurter2TV = Utils.findRequiredViewAsType(source, R.id.fhurter2TV, "field 'fhurter2TV'", TextView.class);
		target.fhurter2Label = Utils.findRequiredViewAsType(source, R.id.fhurter2Label, "field 'fhurter2Label'", TextView.class);
		target.accountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.accountRelativeLayout, "field 'accountRelativeLayout'", RelativeLayout.class);
		target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
		target.addressTitleTV = Utils.findRequiredViewAsType(source, R.id.addressTitleTV, "field 'addressTitleTV'", TextView.class);
		target.address1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'address1TextView'", TextView.class);
		target.address2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'address2TextView'", TextView.class);
		target.address3TextView = Utils.findRequiredViewAsType(source, R.id.address3TextView, "field 'address3TextView'", TextView.class);
		target.titleLabelACHTransfer = Utils.findRequiredViewAsType(source, R.id.titleLabelACHTransfer, "field 'titleLabelACHTransfer'", TextView.class);
		target.bankNameLabelACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameLabelACHSection, "field 'bankNameLabelACHSection'", TextView.class);
		target.bankNameTVACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameTVACHSection, "field 'bankNameTVACHSection'", TextView.class);
		target.routingLabelACHSection = Utils.findRequiredViewAsType(source, R.id.routingLabelACHSection, "field 'routingLabelACHSection'", TextView.class);
		target.routingTVACHSection = Utils.findRequiredViewAsType(source, R.id.routingTVACHSection, "field 'routingTVACHSection'", TextView.class);
		target.sectionACHTransfer = Utils.findRequiredViewAsType(source, R.id.sectionACHTransfer, "field 'sectionACHTransfer'", LinearLayout.class);
		target.bankNameLabel1 = Utils.findRequiredViewAsType(source, R.id.bankNameLabel1, "field 'bankNameLabel1'", TextView.class);
		target.bankNameTV1 = Utils.findRequiredViewAsType(source, R.id.bankNameTV1, "field 'bankNameTV1'", TextView.class);
		target.bankNameLabel2 = Utils.findRequiredViewAsType(source, R.id.bankNameLabel2, "field 'bankNameLabel2'", TextView.class);
		target.bankNameTV2 = Utils.findRequiredViewAsType(source, R.id.bankNameTV2, "field 'bankNameTV2'", TextView.class);
		target.wireTransferSection = Utils.findRequiredViewAsType(source, R.id.wireTransferSection, "field 'wireTransferSection'", LinearLayout.class);
		target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
		// Bound as a plain View, so no cast or type check is done for this id.
		target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
		// The description names both the field and the handler, so a failed lookup points at both
		// uses of this id.
		view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
		target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
		viewSubmitButton = view;
		// Debounced listener: after one click is handled, further clicks are dropped until the
		// main thread re-enables dispatch, so a rapid double tap calls onSubmitButtonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmitButtonClick();
			}
		});
		// Layout id startPayment pairs with the field startTransactionButton and the handler
		// onStartPaymentButtonClick. Renaming either side must keep this pairing.
		view = Utils.findRequiredView(source, R.id.startPayment, "field 'startTransactionButton' and method 'onStartPaymentButtonClick'");
		target.startTransactionButton = Utils.castView(view, R.id.startPayment, "field 'startTransactionButton'", CustomButton.class);
		viewStartPayment = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onStartPaymentButtonClick();
			}
		});
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
	}

	@Override
	public void unbind() {
		AddDestinationConfirmationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field keeps the fragment from holding on to a view hierarchy it no longer
		// shows.
		target.payeeNameTextView = null;
		target.payeeFullNameTextView = null;
		target.payeeAccountNumberTextView = null;
		target.accountTitleLabel = null;
		target.routingLabel = null;
		target.routingTV = null;
		target.fhurter1Label = null;
		target.fhurter1TV = null;
		target.interAccountTV = null;
		target.interAccountLabel = null;
		target.interRoutingTV = null;
		target.interRoutingLabel = null;
		target.fhurter2TV = null;
		target.fhurter2Label = null;
		target.accountRelativeLayout = null;
		target.addressLayout = null;
		target.addressTitleTV = null;
		target.address1TextView = null;
		target.address2TextView = null;
		target.address3TextView = null;
		target.titleLabelACHTransfer = null;
		target.bankNameLabelACHSection = null;
		target.bankNameTVACHSection = null;
		target.routingLabelACHSection = null;
		target.routingTVACHSection = null;
		target.sectionACHTransfer = null;
		target.bankNameLabel1 = null;
		target.bankNameTV1 = null;
		target.bankNameLabel2 = null;
		target.bankNameTV2 = null;
		target.wireTransferSection = null;
		target.payeeImageView = null;
		target.separatorView = null;
		target.submitButton = null;
		target.startTransactionButton = null;
		target.scrollView = null;

		// Listeners are removed through the kept view references, because the fragment's button
		// fields are already null at this point.
		viewSubmitButton.setOnClickListener(null);
		viewSubmitButton = null;
		viewStartPayment.setOnClickListener(null);
		viewStartPayment = null;
	}
}
