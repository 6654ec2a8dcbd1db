/*
 * Connects a BillPaymentPayeeImageSelectionInputView to the widgets in a source layout through
 * ButterKnife's Utils. Each widget is stored in a field of the target, and clicks and radio-button
 * check changes are routed to the target's handler methods. The constructor does every lookup and
 * registers every listener, and unbind undoes that work. The private View fields keep the widgets
 * that received listeners, so unbind can still reach them after the target's fields are cleared. A
 * binding can be unbound only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;

public class BillPaymentPayeeImageSelectionInputView_ViewBinding implements Unbinder {
  private BillPaymentPayeeImageSelectionInputView target;

  private View cameraButtonView;
  private View albumButtonView;
  private View addCompanyButtonView;
  private View addPersonButtonView;
  private View dropDownLayoutView;
  /**
   * The take and payee radio buttons are held only here. The target gets no field for them, only
   * their check callbacks.
   */
  private View takeRadioButtonView;
  private View payeeRadioButtonView;

  public BillPaymentPayeeImageSelectionInputView_ViewBinding(
      BillPaymentPayeeImageSelectionInputView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and its message uses this
    // description string. A layout missing any of these ids stops binding at that lookup.
    view =
        Utils.findRequiredView(
            source,
            R.id.imageSelectionCameraButton,
            "field 'imageSelectionCameraButton' and method 'onImageSelectionCameraButtonClick'");
    // castView reuses the view already found and checks that it is a CustomButton. If it is not,
    // it reports the named field.
    target.imageSelectionCameraButton = Utils.castView(view, R.id.imageSelectionCameraButton, "field 'imageSelectionCameraButton'", CustomButton.class);
    cameraButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the pending
    // click has been handled. A quick double tap therefore calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onImageSelectionCameraButtonClick();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.imageSelectionAlbumButton,
            "field 'imageSelectionAlbumButton' and method 'onImageSelectionAlbumButtonClick'");
    target.imageSelectionAlbumButton = Utils.castView(view, R.id.imageSelectionAlbumButton, "field 'imageSelectionAlbumButton'", CustomButton.class);
    albumButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onImageSelectionAlbumButtonClick();
          }
        });
    // These widgets get only a field and no listener, so unbind just nulls the field.
    target.optionsRadioGroup =
        Utils.findRequiredViewAsType(source, R.id.optionsRadioGroup, "field 'optionsRadioGroup'", CustomRadioGroup.class);
    target.capturedImageView =
        Utils.findRequiredViewAsType(source, R.id.capturedImageView, "field 'capturedImageView'", ImageView.class);
    view =
        Utils.findRequiredView(
            source, R.id.addCompanyButton, "field 'addCompanyButton' and method 'onAddCompanyButtonClick'");
    target.addCompanyButton = Utils.castView(view, R.id.addCompanyButton, "field 'addCompanyButton'", CustomButton.class);
    addCompanyButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onAddCompanyButtonClick();
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.addPersonButton, "field 'addPersonButton' and method 'onAddPersonButtonClick'");
    target.addPersonButton = Utils.castView(view, R.id.addPersonButton, "field 'addPersonButton'", CustomButton.class);
    addPersonButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onAddPersonButtonClick();
          }
        });
    target.selectionCombo =
        Utils.findRequiredViewAsType(source, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
    // Clicks on the surrounding dropDownLayout, not on selectionCombo itself, reach
    // onAccountSelectionComboClick2. selectionCombo is bound only as a field.
    view =
        Utils.findRequiredView(
            source, R.id.dropDownLayout, "field 'dropDownLayout' and method 'onAccountSelectionComboClick2'");
    target.dropDownLayout = Utils.castView(view, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
    dropDownLayoutView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onAccountSelectionComboClick2();
          }
        });
    target.floatingHint =
        Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    // The view is cast to CompoundButton so a check listener can be attached. p1 is the new
    // checked state, so the handler also runs when the button becomes unchecked.
    view = Utils.findRequiredView(source, R.id.takeRadioButton, "method 'takeRadioButtonCheckedChanged'");
    takeRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.takeRadioButtonCheckedChanged(p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.payeeRadioButton, "method 'payeeRadioButtonCheckedChanged'");
    payeeRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.payeeRadioButtonCheckedChanged(p1);
          }
        });
  }

  @Override
  public void unbind() {
    BillPaymentPayeeImageSelectionInputView target = this.target;
    // The target is cleared first, which marks this binding as used up. A second call to unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelectionCameraButton = null;
    target.imageSelectionAlbumButton = null;
    target.optionsRadioGroup = null;
    target.capturedImageView = null;
    target.addCompanyButton = null;
    target.addPersonButton = null;
    target.selectionCombo = null;
    target.dropDownLayout = null;
    target.floatingHint = null;

    // Listeners are removed before the references are dropped, so the widgets stop calling into a
    // target whose fields are now null.
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    albumButtonView.setOnClickListener(null);
    albumButtonView = null;
    addCompanyButtonView.setOnClickListener(null);
    addCompanyButtonView = null;
    addPersonButtonView.setOnClickListener(null);
    addPersonButtonView = null;
    dropDownLayoutView.setOnClickListener(null);
    dropDownLayoutView = null;
    ((CompoundButton) takeRadioButtonView).setOnCheckedChangeListener(null);
    takeRadioButtonView = null;
    ((CompoundButton) payeeRadioButtonView).setOnCheckedChangeListener(null);
    payeeRadioButtonView = null;
  }
}
