/*
 * Collects an eight-digit PIN through eight one-character boxes and keeps a copy of it in
 * pinDigits, where '-' marks an empty slot. Each box gets a text watcher, a key listener, a click
 * listener and this fragment as focus listener, all tied to the same index 0–7. The text watchers
 * store digits and move focus forward, and the key listener moves focus back on delete. After
 * every edit the presenter's isPasswordValid decides whether the update button is enabled. The
 * presenter receives the array on submit and can call onPinMismatch to put the error background on
 * boxes five to eight.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardChangePinPresenter;

public class CardChangePinFragment extends BaseFragment implements CardChangePinPresenter.CardChangePinView,
    View.OnFocusChangeListener {

  @BindView(R.id.pin_first_edittext) protected CustomEditText pin_first_edittext;
  @BindView(R.id.pin_second_edittext) protected CustomEditText pin_second_edittext;
  @BindView(R.id.pin_third_edittext) protected CustomEditText pin_third_edittext;
  @BindView(R.id.pin_fourth_edittext) protected CustomEditText pin_fourth_edittext;
  @BindView(R.id.pin_fifth_edittext) protected CustomEditText pin_fifth_edittext;
  @BindView(R.id.pin_sixth_edittext) protected CustomEditText pin_sixth_edittext;
  @BindView(R.id.pin_seventh_edittext) protected CustomEditText pin_seventh_edittext;
  @BindView(R.id.pin_eighth_edittext) protected CustomEditText pin_eighth_edittext;
  @BindView(R.id.updatePinButton) protected CustomButton updatePinButton;
  @BindView(R.id.scrollView) protected ScrollView scrollView;
  /**
   * One slot per box, in box order, starting as all '-'. Watchers write a typed character into a
   * slot and put '-' back when a box is emptied. The same array object is passed to the presenter
   * for every validity check and on submit.
   */
  private char[] pinDigits = {'-','-','-','-','-','-','-','-'};
  private CardChangePinPresenter pinPresenter;
  /**
   * Set from the "isCRC" argument and stays false when there are no arguments. In this class it
   * only chooses the analytics section.
   */
  private boolean crcFlow;

  public static CardChangePinFragment newInstance() {
    return new CardChangePinFragment();
  }

  @Override public String getNavigationKey() {
    return application.getString(R.string.DEBIT_CARD_CHANGE_PIN);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_change_pin;
  }

  @Override public Section getSection() {
    return Section.ACCOUNTS;
  }

  /**
   * Only the CLOSE item is handled here, and it finishes the host activity. Any other item returns
   * false so it is not consumed.
   */
  @Override public boolean onMenuItemSelected(IWantMenuItem item) {
    boolean result = false;
    if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.finish();
      result = true;
    }
    return result;
  }

  /**
   * Every box gets the same handling: a focus gain clears any error background and opens the
   * keyboard for that box. A focus loss does nothing.
   */
  @Override public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
      case R.id.pin_first_edittext:
        if (hasFocus) {
          focusField(pin_first_edittext);
          resetFieldBackground(pin_first_edittext);
          showKeyboard(pin_first_edittext);
        }
        break;

      case R.id.pin_second_edittext:
        if (hasFocus) {
          focusField(pin_second_edittext);
          resetFieldBackground(pin_second_edittext);
          showKeyboard(pin_second_edittext);
        }
        break;

      case R.id.pin_third_edittext:
        if (hasFocus) {
          focusField(pin_third_edittext);
          resetFieldBackground(pin_third_edittext);
          showKeyboard(pin_third_edittext);
        }
        break;

      case R.id.pin_fourth_edittext:
        if (hasFocus) {
          focusField(pin_fourth_edittext);
          resetFieldBackground(pin_fourth_edittext);
          showKeyboard(pin_fourth_edittext);
        }
        break;

      case R.id.pin_fifth_edittext:
        if (hasFocus) {
          focusField(pin_fifth_edittext);
          resetFieldBackground(pin_fifth_edittext);
          showKeyboard(pin_fifth_edittext);
        }
        break;

      case R.id.pin_sixth_edittext:
        if (hasFocus) {
          focusField(pin_sixth_edittext);
          resetFieldBackground(pin_sixth_edittext);
          showKeyboard(pin_sixth_edittext);
        }
        break;

      case R.id.pin_seventh_edittext:
        if (hasFocus) {
          focusField(pin_seventh_edittext);
          resetFieldBackground(pin_seventh_edittext);
          showKeyboard(pin_seventh_edittext);
        }
        break;

      case R.id.pin_eighth_edittext:
        if (hasFocus) {
          focusField(pin_eighth_edittext);
          resetFieldBackground(pin_eighth_edittext);
          showKeyboard(pin_eighth_edittext);
        }
        break;

    }
  }

  /**
   * The array is sent as it is, so any slot still holding '-' reaches the presenter that way.
   * Whether the button can be pressed at all depends on setUpdateButtonEnabled.
   */
  @OnClick(R.id.updatePinButton)
  protected void onUpdateButtonClick(){
    if (pinDigits != null) pinPresenter.onPasswordEntered(pinDigits);
  }
  /**
   * The presenter is created before the listeners are attached, so the first keystroke can already
   * be validated. Only the first box has its background reset here.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    pinPresenter = new CardChangePinPresenter(getActivityModel(),getArguments(),this);
    setLifecycleCallbacks(pinPresenter);
    bindPinListeners();
    resetFieldBackground(pin_first_edittext);
    // With no arguments crcFlow keeps its default of false, and the "manage dbc" section is
    // tracked.
    if(getArguments() != null){
      crcFlow = getArguments().getBoolean("isCRC");
    }
    if(crcFlow){
      analyticsTracker.addSection("manage crc", "change pin");
      analyticsTracker.trackInformation(scrollView);
    } else {
      analyticsTracker.addSection("manage dbc", "change pin");
      analyticsTracker.trackInformation(scrollView);
    }
  }

  /**
   * Index n in each listener refers to the same box as getPinEditText(n) and the same slot as
   * pinDigits[n]. The order of the four blocks does not matter because none of them fires while
   * they are being attached.
   */
  private void bindPinListeners(){
    pin_first_edittext.addTextChangedListener(new PinTextWatcher(0));
    pin_second_edittext.addTextChangedListener(new PinTextWatcher(1));
    pin_third_edittext.addTextChangedListener(new PinTextWatcher(2));
    pin_fourth_edittext.addTextChangedListener(new PinTextWatcher(3));
    pin_fifth_edittext.addTextChangedListener(new PinTextWatcher(4));
    pin_sixth_edittext.addTextChangedListener(new PinTextWatcher(5));
    pin_seventh_edittext.addTextChangedListener(new PinTextWatcher(6));
    pin_eighth_edittext.addTextChangedListener(new PinTextWatcher(7));
    pin_first_edittext.setOnFocusChangeListener(this);
    pin_second_edittext.setOnFocusChangeListener(this);
    pin_third_edittext.setOnFocusChangeListener(this);
    pin_fourth_edittext.setOnFocusChangeListener(this);
    pin_fifth_edittext.setOnFocusChangeListener(this);
    pin_sixth_edittext.setOnFocusChangeListener(this);
    pin_seventh_edittext.setOnFocusChangeListener(this);
    pin_eighth_edittext.setOnFocusChangeListener(this);
    pin_first_edittext.setOnKeyListener(new PinKeyListener(0));
    pin_second_edittext.setOnKeyListener(new PinKeyListener(1));
    pin_third_edittext.setOnKeyListener(new PinKeyListener(2));
    pin_fourth_edittext.setOnKeyListener(new PinKeyListener(3));
    pin_fifth_edittext.setOnKeyListener(new PinKeyListener(4));
    pin_sixth_edittext.setOnKeyListener(new PinKeyListener(5));
    pin_seventh_edittext.setOnKeyListener(new PinKeyListener(6));
    pin_eighth_edittext.setOnKeyListener(new PinKeyListener(7));
    pin_first_edittext.setOnClickListener(new PinFieldClickListener(0));
    pin_second_edittext.setOnClickListener(new PinFieldClickListener(1));
    pin_third_edittext.setOnClickListener(new PinFieldClickListener(2));
    pin_fourth_edittext.setOnClickListener(new PinFieldClickListener(3));
    pin_fifth_edittext.setOnClickListener(new PinFieldClickListener(4));
    pin_sixth_edittext.setOnClickListener(new PinFieldClickListener(5));
    pin_seventh_edittext.setOnClickListener(new PinFieldClickListener(6));
    pin_eighth_edittext.setOnClickListener(new PinFieldClickListener(7));
  }



  /**
   * Returns null for any index outside 0–7. focusField, showKeyboard and hideKeyboard return early
   * on null, but resetFieldBackground and clearFieldError call methods on the box directly, so
   * their callers must pass an index in range.
   */
  private EditText getPinEditText(int index) {
    switch (index) {
      case 0:
        return pin_first_edittext;
      case 1:
        return pin_second_edittext;
      case 2:
        return pin_third_edittext;
      case 3:
        return pin_fourth_edittext;
      case 4:
        return pin_fifth_edittext;
      case 5:
        return pin_sixth_edittext;
      case 6:
        return pin_seventh_edittext;
      case 7:
        return pin_eighth_edittext;
      default:
        return null;
    }
  }

  @Override public String getSavedStateKey() {
    return "ChangePinFragment";
  }

  /**
   * One instance per box. Its index is fixed when bindPinListeners runs.
   */
  class PinTextWatcher implements TextWatcher {
    private int index;
    public PinTextWatcher(int index) {
      this.index = index;
    }
    @Override
    public void afterTextChanged(Editable s) {
      // For example, typing '3' into the box at index 2 stores pinDigits[2] = '3' and moves focus
      // to index 3. The last box has no next box, so focus does not move.
      if (s.length() == 1) {
        clearPinFieldError(index);
        if (index < 8) {
          pinDigits[index] = s.toString().charAt(0);
        }
        if (index + 1 < 8) {
          focusPinField(index + 1);
        }
      } else if (s.length() > 1) {
        String originalStr = s.toString();
        s.clear();
        s.insert(0, "" + originalStr.charAt(0));
      }
      // Any change to the last box keeps focus there. The keyboard stays open while the PIN is
      // still invalid and is hidden once it is valid, or when there is no presenter.
      if (index == 7) {
        focusPinField(index);
        if (pinPresenter != null && !pinPresenter.isPasswordValid(pinDigits)) {
          showKeyboard(getPinEditText(index));
        } else {
          hideKeyboard(getPinEditText(index));
        }
      }
      // The button state is computed again after a change in any box, not only the last one.
      if (pinPresenter != null) {
        setUpdateButtonEnabled(pinPresenter.isPasswordValid(pinDigits));
      }
    }

    /**
     * A slot is set back to '-' only here, because afterTextChanged writes a slot only when
     * exactly one character remains.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Example: the box holds "5" and backspace is pressed or the box is cleared. count 1 equals
      // the length and after is 0, so the slot returns to '-'. A replacement (after
      // 1) keeps the old digit until afterTextChanged overwrites it.
      int selStart = Selection.getSelectionStart(s);
      int selEnd = Selection.getSelectionEnd(s);
      // Emptying the box resets the stored digit, wherever the cursor sits
      if (s.length() >= 1 && count == s.length() && after == 0) {
        pinDigits[index] = '-';
      }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
  }

  /**
   * Handles only delete key-down events. Every other key and action passes through to the box.
   */
  private class PinKeyListener implements View.OnKeyListener {
    private int index;

    public PinKeyListener(int index) {
      this.index = index;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        if (index >= 0 && index < 8) {
          EditText currentEditText = getPinEditText(index);
          if (keyCode == KeyEvent.KEYCODE_DEL) {
            int length = 0;
            if (currentEditText != null) {
              length = currentEditText.getText().toString().length();
            }
            // Delete in an empty box moves focus back one box and clears that box, and its watcher
            // then resets the slot. Example: in the empty box at index 3, delete focuses index 2
            // and sets pinDigits[2] to '-'. The event is consumed. At index 0 there is nothing to
            // go back to, so only the error background is cleared.
            if (length == 0) {
              if (index - 1 >= 0) {
                focusPinField(index - 1);
                getPinEditText(index - 1).setText("");
              }
              clearPinFieldError(index);
              return true;
            } else {
              // Delete in a filled box clears just that box, and focus stays where it is.
              // Returning false below then lets the box apply its default handling to the text,
              // which is now empty.
              getPinEditText(index).setText("");
            }
          }
        }
      }
      return false;
    }
  }

  /**
   * A tap on a box that already has focus causes no focus change, so onFocusChange would not open
   * the keyboard. This listener opens it for that case.
   */
  private class PinFieldClickListener implements View.OnClickListener {
    private int index;

    public PinFieldClickListener(int index) {
      this.index = index;
    }

    @Override
    public void onClick(View v) {
      focusPinField(index);
      showKeyboard(getPinEditText(index));
    }
  }

  /**
   * Resets the background before requesting focus. If focus actually moves, onFocusChange runs
   * too, resetting the background again and opening the keyboard.
   */
  private void focusPinField(int index) {
    resetFieldBackground(getPinEditText(index));
    focusField(getPinEditText(index));
  }

  /**
   * Made focusable first, because requestFocus does not give focus to a view that is not
   * focusable. A null box is ignored.
   */
  public static void focusField(EditText edittext) {
    if (edittext == null) {
      return;
    }
    edittext.setFocusable(true);
    edittext.requestFocus();
  }

  private void clearPinFieldError(int index) {
    clearFieldError(getPinEditText(index));
  }

  /**
   * The enabled flag is only written when it actually changes. The disabled path sets alpha to 0.5
   * every time, while alpha 1 is set only when the button goes from disabled to enabled.
   */
  private void setUpdateButtonEnabled(boolean enabled) {
    if (!enabled) {
      if (updatePinButton.isEnabled()) {
        updatePinButton.setEnabled(false);
      }
      updatePinButton.setAlpha(0.5f);
    } else {
      if (!updatePinButton.isEnabled()) {
        updatePinButton.setEnabled(true);
        updatePinButton.setAlpha(1f);
      }
    }
  }
  /**
   * Uses the same normal drawable as clearFieldError. getContext() must be non-null, so this only
   * works while the fragment is attached.
   */
  private void resetFieldBackground(EditText editText) {
    editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.txtf01_bkg_a));
  }

  /**
   * Hides the keyboard using the box's window token, so the box must be attached to a window.
   */
  public void hideKeyboard(EditText editText) {
    if (editText == null) {
      return;
    }
    InputMethodManager inputMethodManager =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /**
   * Called after the box has been focused, since showSoftInput opens the keyboard for the view
   * that currently has focus.
   */
  public void showKeyboard(EditText editText) {
    if (editText == null) {
      return;
    }
    InputMethodManager inputMethodManager =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(editText,0);
  }
  private void showFieldError(EditText editText) {
    editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.txtf01_bkg_er));
  }

  private void clearFieldError(EditText editText) {
    editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.txtf01_bkg_a));
  }

  @Override
  public void injectComponent(FragmentNavigator navigator) {
    navigator.showCardChangePin(this);
  }

  /**
   * Puts the error background on boxes five to eight. It is removed from a box when that box gains
   * focus or receives a character.
   */
  @Override
  public void onPinMismatch() {
    showFieldError(pin_fifth_edittext);
    showFieldError(pin_sixth_edittext);
    showFieldError(pin_seventh_edittext);
    showFieldError(pin_eighth_edittext);
  }

}
