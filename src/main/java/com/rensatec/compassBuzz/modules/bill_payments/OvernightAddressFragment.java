/*
 * Collects an overnight mailing address and returns it to the host activity as a result.
 * onViewCreated fills the fields from an "address" argument when one is given. The state field
 * opens an options dialog, and both the dialog and selectState read
 * sessionManager.getStateOptions(), so a position picked in the dialog maps to the same entry as
 * long as that list stays the same in between. On submit, both address lines are checked for P.O.
 * box spellings and the first line for emptiness. The address then goes back under "address" with
 * RESULT_OK. The close menu item returns RESULT_CANCELED instead.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;
import java.util.List;

public class OvernightAddressFragment extends BaseFragment {

  @BindView(R.id.poboxEditText) protected CustomEditText poboxEditText;
  @BindView(R.id.adressEditText) protected CustomEditText adressEditText;
  @BindView(R.id.cityEditText) protected CustomEditText cityEditText;
  /**
   * Shows the state code chosen in selectState or restored from the address, not the description
   * listed in the dialog.
   */
  @BindView(R.id.statesEditText) protected CustomTextView statesEditText;
  @BindView(R.id.stateHint) protected TextView stateHint;
  @BindView(R.id.zipEditText) protected CustomEditText zipEditText;
  @BindView(R.id.acceptButton) protected Button acceptButton;

  /**
   * Comes from the fragment arguments, or is created on the first valid submit. It is changed in
   * place, so data already on a passed-in object stays alongside the five fields set on submit.
   */
  private FiservAddress address;

  /**
   * position indexes the same list that getStates turned into descriptions. The code is stored
   * while the description was shown, and the hint is set so the label stays visible once a value
   * is present.
   */
  private void selectState(int position) {
    GenericDropdownOperation.DropdownOption item = sessionManager.getStateOptions().get(position);
    statesEditText.setText(item.getCode());
    stateHint.setHint(getString(R.string.TRAVEL_DESTINATIONS_SELECT_STATE));
  }

  public static OvernightAddressFragment newInstance() {
    return new OvernightAddressFragment();
  }

  @Override public BaseFragment.Section getSection() {
    return BaseFragment.Section.BILL_PAYMENTS;
  }

  @Override public Object getNavigationKey() {
    return application.getString(R.string.BILL_PAYMENT_OVERNIGHT_ADDRESS);
  }

  /**
   * Returns true in both branches, so the item counts as handled even when the base class does the
   * work.
   */
  @Override public boolean onMenuItemSelected(IWantMenuItem selectedItem) {
    if(selectedItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      Intent intent = new Intent();
      activity.setResult(Activity.RESULT_CANCELED, intent);
      activity.finish();
    } else {
      super.onMenuItemSelected(selectedItem);
    }
    return true;
  }

  /**
   * Clears the error mark set by a failed submit as soon as the text changes, including changes
   * made by setText.
   */
  @OnTextChanged(value = R.id.adressEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onAdressEditTextChanged(CharSequence text) {
    adressEditText.setError(false);
  }

  @OnTextChanged(value = R.id.poboxEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onPoboxEditTextChanged(CharSequence text) {
    poboxEditText.setError(false);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @OnClick(R.id.statesEditText)
  protected void onStateClick() {
    ArrayList<String> list = this.getStates();
    OptionsSelectorFragment.OptionSelectionListener listener = (position) -> selectState(position);
    OptionsSelectorFragment.OptionsConfig config;
    config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.STATES, list, listener);
    OptionsSelectorFragment dialog = OptionsSelectorFragment.newInstance();
    dialog.setListener(config.getListener());
    dialog.setOptions(config.getOptions());
    dialog.setType(config.getType());
    dialog.showDialog(activity
        .getSupportFragmentManager(), dialog.getTag());
  }

  /**
   * Values are uppercased only for checking, so matching ignores case. For example "po box 12"
   * becomes "PO BOX 12" and is caught. "POBOX 12" and "P. O. BOX" match none of the four spellings
   * and pass.
   */
  @OnClick(R.id.acceptButton)
  protected void onSubmintClick() {
    boolean isPobox = false;
    String poboxText = poboxEditText.getText().toString().toUpperCase();
    if(poboxText.contains("P.O. BOX") || poboxText.contains("P.O.BOX") || poboxText.contains("PO BOX") || poboxText.contains("P O BOX")) {
      poboxEditText.setError(true);
      isPobox = true;
    }

    boolean poboxEmpty = false;
    // Empty means no characters at all. A first line made only of spaces counts as filled in and
    // passes this check.
    if(poboxText == null || poboxText.equals("") || poboxText.isEmpty()) {
      poboxEmpty = true;
    }

    String adressText = adressEditText.getText().toString().toUpperCase();
    // The second line is checked even when the first one already matched, so both fields can be
    // marked in one submit.
    if(adressText.contains("P.O. BOX") || adressText.contains("P.O.BOX") || adressText.contains("PO BOX") || adressText.contains("P O BOX")) {
      adressEditText.setError(true);
      isPobox = true;
    }

    // The P.O. box message wins. With an empty first line and "PO BOX 5" as the second, the user
    // sees the P.O. box message, not the empty-line one.
    if(isPobox) {
      alertHelper.showMessage(application.getString(R.string.BILL_PAYMENT_OVERNIGHT_ADDRESS_NOT_POBOX));
    } else if (poboxEmpty){
      alertHelper.showMessage(application.getString(R.string.BILL_PAYMENT_OVERNIGHT_ADDRESS_ERROR_ADDRESS1));
    } else {
      if (address == null)
        address = new FiservAddress();
      // The original text is stored, not the uppercased copy. City, state and ZIP go through
      // unchecked, empty values included.
      address.setAddress1(poboxEditText.getText().toString());
      address.setAddress2(adressEditText.getText().toString());
      address.setCity(cityEditText.getText().toString());
      address.setState(statesEditText.getText().toString());
      address.setFiveDigitZIP(zipEditText.getText().toString());

      progressIndicatorHelper.hideKeyboard();


      Intent intent = new Intent();
      Bundle b = new Bundle();
      // The caller reads the result from the Intent extras under the same "address" key used for
      // the incoming argument.
      b.putSerializable("address", address);
      intent.putExtras(b);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }

  /**
   * Runs after super.onViewCreated so the bound fields exist. The setText calls set off the text
   * watchers, which clears any error marks.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle extras = getArguments();
    if (extras != null) {
      address = (FiservAddress) extras.getSerializable("address");
    }

    if (address != null) {
      poboxEditText.setText(address.getAddress1());
      adressEditText.setText(address.getAddress2());
      cityEditText.setText(address.getCity());
      statesEditText.setText(address.getState());
      stateHint.setHint(getString(R.string.TRAVEL_DESTINATIONS_SELECT_STATE));
      zipEditText.setText(address.getFiveDigitZIP());
    }
    refresh();
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_overnight_adress;
  }

  @Override public void injectComponent(FragmentNavigator fragmentComponent) {
    fragmentComponent.showOvernightAddress(this);
  }

  /**
   * Keeps the order of getStateOptions() so that dialog positions line up with selectState.
   */
  public ArrayList<String> getStates() {
    ArrayList<String> states = new ArrayList<>();
    List<GenericDropdownOperation.DropdownOption> statesDes = sessionManager.getStateOptions();
    for(GenericDropdownOperation.DropdownOption state : statesDes)
      states.add(state.getDescription());
    return states;
  }

  @Override public String getSavedStateKey() {
    return "OvernightAddressFragment";
  }
}
