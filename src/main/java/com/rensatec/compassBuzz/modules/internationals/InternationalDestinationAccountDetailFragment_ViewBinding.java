/*
 * Connects the fragment's annotated fields and click handlers to the views of its inflated layout.
 * The constructor looks up each required view by id, assigns it to the matching fragment field,
 * then attaches debouncing click listeners to the delete and start-transfer views that call the
 * fragment's handlers. unbind reverses this by clearing the fragment's view fields and detaching
 * both listeners, and it may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class InternationalDestinationAccountDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private InternationalDestinationAccountDetailFragment target;

  /**
   * The two clickable views are kept here rather than on the fragment so that unbind can remove
   * their listeners.
   */
  private View deleteDestinationView;

  private View startTransactionView;

  public InternationalDestinationAccountDetailFragment_ViewBinding(final InternationalDestinationAccountDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
    target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
    target.accountNumberValue = Utils.findRequiredViewAsType(source, R.id.accountNumberValue, "field 'accountNumberValue'", TextView.class);
    target.accountNumberTag = Utils.findRequiredViewAsType(source, R.id.accountNumberTag, "field 'accountNumberTag'", TextView.class);
    target.streetValue = Utils.findRequiredViewAsType(source, R.id.streetValue, "field 'streetValue'", TextView.class);
    target.cityValue = Utils.findRequiredViewAsType(source, R.id.cityValue, "field 'cityValue'", TextView.class);
    target.stateValue = Utils.findRequiredViewAsType(source, R.id.stateValue, "field 'stateValue'", TextView.class);
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.countryValue, "field 'countryValue'", TextView.class);
    target.zipCodeValue = Utils.findRequiredViewAsType(source, R.id.zipCodeValue, "field 'zipCodeValue'", TextView.class);
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.emailValue, "field 'emailValue'", TextView.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.emailLinear, "field 'emailLinear'", LinearLayout.class);
    target.recipientTypeValue = Utils.findRequiredViewAsType(source, R.id.recipientTypeValue, "field 'recipientTypeValue'", TextView.class);
    target.recipientTypeLabel = Utils.findRequiredViewAsType(source, R.id.recipientTypeLabel, "field 'recipientTypeLabel'", TextView.class);
    target.bicSwiftValue = Utils.findRequiredViewAsType(source, R.id.bicSwiftValue, "field 'bicSwiftValue'", TextView.class);
    target.bicSwiftLabel = Utils.findRequiredViewAsType(source, R.id.bicSwiftLabel, "field 'bicSwiftLabel'", TextView.class);
    target.destinationCountryValue = Utils.findRequiredViewAsType(source, R.id.destinationCountryValue, "field 'destinationCountryValue'", TextView.class);
    target.destinationCountryLabel = Utils.findRequiredViewAsType(source, R.id.destinationCountryLabel, "field 'destinationCountryLabel'", TextView.class);
    target.destinationABankValue = Utils.findRequiredViewAsType(source, R.id.destinationABankValue, "field 'destinationABankValue'", TextView.class);
    target.destinationABankLabel = Utils.findRequiredViewAsType(source, R.id.destinationABankLabel, "field 'destinationABankLabel'", TextView.class);
    target.accountTypeValue = Utils.findRequiredViewAsType(source, R.id.accountTypeValue, "field 'accountTypeValue'", TextView.class);
    target.accountTypeTag = Utils.findRequiredViewAsType(source, R.id.accountTypeTag, "field 'accountTypeTag'", TextView.class);
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.currencyValue, "field 'currencyValue'", TextView.class);
    // Click targets are looked up with findRequiredView without a type, since only a View is
    // needed to attach a listener.
    view = Utils.findRequiredView(source, R.id.deleteDestination, "method 'onDeleteDestinationAccountClick'");
    deleteDestinationView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteDestinationAccountClick();
      }
    });
    // Same pattern as the delete view, here calling onStartPaymentTransferClick, so repeat taps do
    // not start two transfers.
    view = Utils.findRequiredView(source, R.id.stratTransaction, "method 'onStartPaymentTransferClick'");
    startTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartPaymentTransferClick();
      }
    });
  }

  /**
   * Copies the target to a local and nulls the field before clearing, so a second call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    InternationalDestinationAccountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout's views.
    target.scrollView = null;
    target.payeeImageView = null;
    target.payeeFullNameTextView = null;
    target.payeeAccountNumberTextView = null;
    target.accountNumberValue = null;
    target.accountNumberTag = null;
    target.streetValue = null;
    target.cityValue = null;
    target.stateValue = null;
    target.countryValue = null;
    target.zipCodeValue = null;
    target.emailValue = null;
    target.emailLinear = null;
    target.recipientTypeValue = null;
    target.recipientTypeLabel = null;
    target.bicSwiftValue = null;
    target.bicSwiftLabel = null;
    target.destinationCountryValue = null;
    target.destinationCountryLabel = null;
    target.destinationABankValue = null;
    target.destinationABankLabel = null;
    target.accountTypeValue = null;
    target.accountTypeTag = null;
    target.currencyValue = null;

    // Removing the listeners drops the references to the fragment held by the anonymous listener
    // classes.
    deleteDestinationView.setOnClickListener(null);
    deleteDestinationView = null;
    startTransactionView.setOnClickListener(null);
    startTransactionView = null;
  }
}
