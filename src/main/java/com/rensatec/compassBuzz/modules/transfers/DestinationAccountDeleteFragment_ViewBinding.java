/*
 * Binds the delete fragment's payee views, list, checkbox and delete button from its layout, and
 * attaches the button's click handler. Each field is looked up with a required lookup that fails
 * on a missing id or a wrong type. unbind may run only once: it nulls every bound field on the
 * fragment and removes the button's listener.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DestinationAccountDeleteFragment_ViewBinding implements Unbinder {
  private DestinationAccountDeleteFragment target;

  private View deleteDestinationAccountButtonView;

  public DestinationAccountDeleteFragment_ViewBinding(final DestinationAccountDeleteFragment target,
      View source) {
    this.target = target;

    View view;
    target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
    target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
    target.payeeAccountNumberTitleTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTitleTextView, "field 'payeeAccountNumberTitleTextView'", CustomTextView.class);
    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", CustomTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The button is found once as a plain view, cast to CustomButton for the fragment's field, and
    // also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.deleteDestinationAccountButton, "field 'deleteDestinationAccountButton' and method 'onDeleteDestinationAccountClick'");
    target.deleteDestinationAccountButton = Utils.castView(view, R.id.deleteDestinationAccountButton, "field 'deleteDestinationAccountButton'", CustomButton.class);
    deleteDestinationAccountButtonView = view;
    // Debounced so quick repeated taps on the button are collapsed before the delete handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteDestinationAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be nulled after this.target is cleared; a second
    // call sees null and throws.
    DestinationAccountDeleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payeeFullNameTextView = null;
    target.payeeAccountNumberTextView = null;
    target.payeeAccountNumberTitleTextView = null;
    target.payeeImageView = null;
    target.payeeNameTextView = null;
    target.listView = null;
    target.checkbox = null;
    target.deleteDestinationAccountButton = null;

    // The listener is removed through the stored view because the fragment's button field was
    // already nulled above.
    deleteDestinationAccountButtonView.setOnClickListener(null);
    deleteDestinationAccountButtonView = null;
  }
}
