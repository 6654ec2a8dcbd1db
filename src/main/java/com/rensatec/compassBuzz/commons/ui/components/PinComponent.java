/*
 * Six single-character fields together collect a six-character code, and each field is wired to
 * its own text watcher, key listener and click listener tagged with its index 0–5. getPinEditText
 * maps an index back to its field. Typing a character stores it in the shared password array and
 * moves focus to the next field; the delete key clears a field or steps back to the previous one.
 * After every text change the optional PinListener learns whether all six fields hold exactly one
 * character. ButterKnife binds the fields during construction, so the listeners can only be
 * attached after inflation.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PinComponent extends LinearLayout implements View.OnFocusChangeListener {
    /**
     * One slot per field, in field order, where '-' marks a slot with nothing stored. getPassword
     * returns this same array, so a caller holding it sees later edits.
     */
    private char[] password = new char[] { '-', '-', '-', '-', '-', '-' };

    /**
     * Looked up as optional, so it stays null when the inflated layout has no view with this id.
     */
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

	/**
	 * The six entry fields map to indexes 0 through 5 in the order declared here, and each is a
	 * required binding.
	 */
	@BindView(R.id.pin_first_edittext)
    protected CustomEditText pin_first_edittext;

	@BindView(R.id.pin_second_edittext)
    protected CustomEditText pin_second_edittext;

	@BindView(R.id.pin_third_edittext)
    protected CustomEditText pin_third_edittext;

	@BindView(R.id.pin_fourth_edittext)
    protected CustomEditText pin_fourth_edittext;

	@BindView(R.id.pin_fifth_edittext)
    protected CustomEditText pin_fifth_edittext;

	@BindView(R.id.pin_sixth_edittext)
    protected CustomEditText pin_sixth_edittext;



    /**
     * Stays null until setPinComponentListener is called, and every notification checks for null
     * first.
     */
    private PinListener pinListener;

    /**
     * The flag is true only when each of the six fields holds exactly one character; in every
     * other state it is false.
     */
    public interface PinListener {
        void onPinStateChanged(boolean filed);
    }
	
	/**
	 * Inflates the child layout and attaches every listener before the constructor returns.
	 */
	public PinComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateAndBind(context);
	}

	/**
	 * Any index outside 0–5 returns null. setFocus, showKeyboard and hideKeyboard ignore null, but
	 * the background setters dereference their field, so callers must pass 0–5.
	 */
	private EditText getPinEditText(final int position) {
		EditText pinEditText = null;
		switch (position) {
		case 0:
			pinEditText = pin_first_edittext;
			break;
		case 1:
			pinEditText = pin_second_edittext;
			break;
		case 2:
			pinEditText = pin_third_edittext;
			break;
		case 3:
			pinEditText = pin_fourth_edittext;
			break;
		case 4:
			pinEditText = pin_fifth_edittext;
			break;
		case 5:
			pinEditText = pin_sixth_edittext;
			break;
		}
		return pinEditText;
	}

    /**
     * Binding must run before bindListeners, because bindListeners dereferences every pin field.
     */
    private void inflateAndBind(Context context){
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.component_pin, this);
        ButterKnife.bind(this, view);
        bindListeners();
        // The first field starts out with the focused background.
        setFocusedPinBackground(pin_first_edittext);

        if (pinListener!=null) {
            pinListener.onPinStateChanged(false);
        }
    }
	
	private void bindListeners() {
		pin_first_edittext.addTextChangedListener(new PinTextWatcher(0));
		pin_second_edittext.addTextChangedListener(new PinTextWatcher(1));
		pin_third_edittext.addTextChangedListener(new PinTextWatcher(2));
		pin_fourth_edittext.addTextChangedListener(new PinTextWatcher(3));
		pin_fifth_edittext.addTextChangedListener(new PinTextWatcher(4));
		pin_sixth_edittext.addTextChangedListener(new PinTextWatcher(5));

        pin_first_edittext.setOnFocusChangeListener(this);
        pin_second_edittext.setOnFocusChangeListener(this);
        pin_third_edittext.setOnFocusChangeListener(this);
        pin_fourth_edittext.setOnFocusChangeListener(this);
        pin_fifth_edittext.setOnFocusChangeListener(this);
        pin_sixth_edittext.setOnFocusChangeListener(this);

		pin_first_edittext.setOnKeyListener(new PinKeyListener(0));
		pin_second_edittext.setOnKeyListener(new PinKeyListener(1));
		pin_third_edittext.setOnKeyListener(new PinKeyListener(2));
		pin_fourth_edittext.setOnKeyListener(new PinKeyListener(3));
		pin_fifth_edittext.setOnKeyListener(new PinKeyListener(4));
		pin_sixth_edittext.setOnKeyListener(new PinKeyListener(5));
		
		pin_first_edittext.setOnClickListener(new PinFieldClickListener(0));
		pin_second_edittext.setOnClickListener(new PinFieldClickListener(1));
		pin_third_edittext.setOnClickListener(new PinFieldClickListener(2));
		pin_fourth_edittext.setOnClickListener(new PinFieldClickListener(3));
		pin_fifth_edittext.setOnClickListener(new PinFieldClickListener(4));
		pin_sixth_edittext.setOnClickListener(new PinFieldClickListener(5));
	}
	
	private void setDefaultPinBackground(final EditText editText) {
		editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_a));
	}
	
	private void setDefaultPinBackgroundByPosition(final int position) {
		setDefaultPinBackground(getPinEditText(position));
	}
	
	private void setErroredPinBackground(final EditText editText) {
		editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_er));
	}
	
	/**
	 * The field is made focusable first, because requestFocus has no effect on a view that is not
	 * focusable. A null field is ignored.
	 */
	public static void setFocus(final EditText editText) {
		if (editText==null) {
			return;
		}
		editText.setFocusable(true);
		editText.requestFocus();
	}
	
	private void setFocusedPinBackground(final EditText editText) {
		editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_a));
	}
	
	/**
	 * Repaints the field first and then focuses it. Gaining focus runs onFocusChange, which also
	 * shows the keyboard.
	 */
	private void setFocusedPinBackgroundByPosition(final int position) {
		setFocusedPinBackground(getPinEditText(position));
		setFocus(getPinEditText(position));
	}
	
	
	/**
	 * Hides the soft keyboard for the window the field is attached to. A null field is ignored.
	 */
	public void hideKeyboard(EditText editText) {
        if (editText==null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A field counts only if its length is exactly 1. For example, "12345" in the first five
     * fields with the sixth empty gives false.
     */
    private boolean isPinFilled() {
        for (int i = 0; i < 6; i++) {
            if (getPinEditText(i).length() != 1) {
                return false;
            }
        }
        return true;
    }

    public char[] getPassword() {
        return password;
    }

    /**
     * Asks the input method to show the keyboard for this field with no flags. A null field is
     * ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText==null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Only gaining focus has an effect: the field is refocused, repainted and given the keyboard.
     * Losing focus, or a view id not listed here, does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch(v.getId()){
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    setFocus(pin_first_edittext);
                    setFocusedPinBackground(pin_first_edittext);
                    showKeyboard(pin_first_edittext);
                }
                break;
            case R.id.pin_second_edittext:
                if (hasFocus) {
                    setFocus(pin_second_edittext);
                    setFocusedPinBackground(pin_second_edittext);
                    showKeyboard(pin_second_edittext);
                }
                break;
            case R.id.pin_third_edittext:
                if (hasFocus) {
                    setFocus(pin_third_edittext);
                    setFocusedPinBackground(pin_third_edittext);
                    showKeyboard(pin_third_edittext);
                }
                break;
            case R.id.pin_fourth_edittext:
                if (hasFocus) {
                    setFocus(pin_fourth_edittext);
                    setFocusedPinBackground(pin_fourth_edittext);
                    showKeyboard(pin_fourth_edittext);
                }
                break;
            case R.id.pin_fifth_edittext:
                if (hasFocus) {
                    setFocus(pin_fifth_edittext);
                    setFocusedPinBackground(pin_fifth_edittext);
                    showKeyboard(pin_fifth_edittext);
                }
                break;
            case R.id.pin_sixth_edittext:
                if (hasFocus) {
                    setFocus(pin_sixth_edittext);
                    setFocusedPinBackground(pin_sixth_edittext);
                    showKeyboard(pin_sixth_edittext);
                }
                break;
        }

    }

    /**
     * Keeps one slot of password, the focus and the listener state in step with the text of the
     * field at position.
     */
    class PinTextWatcher implements TextWatcher {
		private int position;
		
		public PinTextWatcher(final int position) {
			super();
			this.position = position;
		}

		@Override
		public void afterTextChanged(final Editable editable) {
			// When the field holds exactly one character, that character is stored and focus
			// advances. For example, typing '7' into field 2 sets password[2] to '7' and focuses
			// field 3.
			if (editable.length()==1) {
				setDefaultPinBackgroundByPosition(position);
                if (position < 6)
                    password[position] = editable.toString().charAt(0);
                //El ultimo pin lo dejamos enfocado
                if ((position+1) < 6) {
                    setFocusedPinBackgroundByPosition(position + 1);
                }
			} else if (editable.length() > 1) {
                // Longer text, such as "123" pasted into one field, is cut to its first character.
                // The clear and insert calls re-enter this watcher, which then takes the length-1
                // branch and stores '1'.
                final String value = editable.toString();
                editable.clear();
                editable.insert(0, value.charAt(0) + "");
            }
            // Any change to the sixth field, even a clear, hides the keyboard.
            if (position == 5) {
                setFocusedPinBackgroundByPosition(position);
                hideKeyboard(getPinEditText(position));
            }
            // Any change to any field reports whether all six fields hold a digit.
            if (pinListener!=null) {
                pinListener.onPinStateChanged(isPinFilled());
            }
		}

		/**
		 * Here arg1 is the start of the change, arg2 the number of characters removed and arg3 the
		 * number added. For example, the text "5" with the cursor at 1 gives start 0, removed 1,
		 * added 0, so the slot is reset to '-'.
		 */
		@Override
		public void beforeTextChanged(final CharSequence cs, final int arg1, final int arg2, final int arg3) {
			int selectionStart = Selection.getSelectionStart(cs);
			int selectionEnd = Selection.getSelectionEnd(cs);

			// A single character deleted at the cursor clears this position
			if (cs.length() >= 1 && arg2 == 1 && arg3 == 0 && selectionStart == selectionEnd
					&& selectionStart == arg1 + 1) {
				PinComponent.this.password[this.position] = '-';
			}
		}

		@Override
		public void onTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
			
		}
	}
	
	/**
	 * Handles the delete key on key-down for one field; every other key and action returns false,
	 * so normal handling continues.
	 */
	private class PinKeyListener implements OnKeyListener {
		private int position;
		
		public PinKeyListener(final int position) {
			super();
			this.position = position;
		}
		
		@Override
		public boolean onKey(View arg0, final int keyCode, final KeyEvent keyEvent) {
			// The range check keeps getPinEditText within the six mapped indexes.
			if (keyEvent.getAction()==KeyEvent.ACTION_DOWN && position>=0 && position<6) {
				EditText editText = getPinEditText(position);
				if (keyCode==KeyEvent.KEYCODE_DEL) {
					int length = 0;
					if (editText!=null) {
						length = editText.getText().toString().length();
					}
					// An empty field steps back and consumes the key. Delete in empty field 3
					// focuses and empties field 2 and repaints field 3; in field 0 only the
					// repaint happens.
					if (length==0) {
						if (position-1>=0) {
							setFocusedPinBackgroundByPosition(position-1);
							EditText previousEditText = getPinEditText(position-1);
							if (previousEditText!=null) {
								previousEditText.setText("");
							}
						}
						setDefaultPinBackgroundByPosition(position);
						return true;
					} else {
                        // A non-empty field is cleared here, and returning false lets the field
                        // also process the key.
                        EditText pinEditText = getPinEditText(position);
                        if (pinEditText!=null) {
                            pinEditText.setText("");
                        }
                    }

					return false;		
				}
			}
			return false;
		}
	}

	/**
	 * Focuses the tapped field and shows the keyboard directly. Tapping a field that already has
	 * focus does not run onFocusChange, so this click path is what brings the keyboard up again.
	 */
	private class PinFieldClickListener implements OnClickListener {
		private int position;
		
		public PinFieldClickListener(final int position) {
			super();
			this.position = position;
		}
		
		@Override
		public void onClick(View arg0) {
			setFocusedPinBackgroundByPosition(position);
            showKeyboard(getPinEditText(position));
		}
	}

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setPinComponentListener(PinListener listener) {
        pinListener = listener;
    }
}
