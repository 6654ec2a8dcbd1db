/*
 * Helpers for form widgets: a clear button drawn as the right compound drawable of an EditText,
 * keyboard hiding, and error or normal styling for layouts, spinners, dropdowns, date fields and
 * text input layouts. setupClearButton only handles taps on the icon. updateClearIcon decides
 * whether the icon is shown, and setupClearOnFocus calls it on each focus change, so the icon
 * appears only while the field is focused and non-empty. Each apply…Style method returns unchanged
 * when context is null, and otherwise picks resources by the error flag.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputLayout;

public class ViewStyleUtils {

    @SuppressLint("ClickableViewAccessibility")
    public static void setupClearButton(EditText editText) {
        // Replaces any touch listener already set on the field.
        editText.setOnTouchListener((__, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 is the right drawable; when there is no icon, the touch passes through.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }

                // Compares the view-relative X with the view's width, so the hit test does not
                // depend on where the parent sits on screen.
                if (event.getX() >= editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width()) {
                    // For a 300 px wide field with a 48 px icon, any release at x >= 252 clears
                    // the text. The icon itself is not refreshed here; it changes only when
                    // updateClearIcon runs.
                    editText.setText("");
                    // Consuming the release stops the field's own touch handling for it.
                    return true;
                }
            }
            return false;
        });
    }

    public static void updateClearIcon(EditText editText) {
        // Empty or unfocused fields get no drawable, which also disables the hit test in
        // setupClearButton.
        if (editText.getText() != null && !editText.getText().toString().equals("") && editText.isFocused()) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transactions_clear_search, 0);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public static void setupClearOnFocus(EditText editText) {
        // Refreshes the icon only when focus changes, not while text is typed.
        editText.setOnFocusChangeListener((__, hasFocus) -> updateClearIcon(editText));
    }

    public static void hideKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void applyLayoutStyle(Context context, LinearLayout layout, boolean error) {
        if (context == null) {
            return;
        }

        if (error) {
            // Both states set the background from a color resource.
            layout.setBackgroundResource(R.color.edit_text_error_background);
        } else {
            layout.setBackgroundResource(R.color.caldroid_white);
        }

    }

    public static void applySpinnerStyle(Context context, Spinner spinner, boolean error) {
        if (context == null) {
            return;
        }

        // The normal branch changes only the background, so a height set in the error branch stays
        // in place.
        if (error) {
            spinner.setBackground(context.getResources().getDrawable(R.drawable.drp01_bkg_grey_er));
            ViewGroup.LayoutParams params = spinner.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.tab_selector_height);
            spinner.setLayoutParams(params);
        } else {
            spinner.setBackground(context.getResources().getDrawable(R.drawable.drp01_bkg_grey));
        }

    }

    public static void applyDropdownStyle(Context context, TextView textView, boolean error) {
        if (context == null) {
            return;
        }

        if (error) {
            // Uses the same error background and height as the spinner style.
            textView.setBackground(context.getResources().getDrawable(R.drawable.drp01_bkg_grey_er));
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.tab_selector_height);
            textView.setLayoutParams(params);
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.drp01_bkg_grey));
        }

    }

    public static void applyDateFieldStyle(Context context, TextView textView, boolean error) {
        if (context == null) {
            return;
        }

        if (error) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.txtf01_bkg_er));
            // The error state also adds a calendar icon at the end edge. The normal branch leaves
            // any icon already set.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dropdown_calender, 0);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.tab_selector_height);
            textView.setLayoutParams(params);
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.txtf01_bkg_a));
        }
    }

    public static void applyInputLayoutStyle(Context context, TextInputLayout layout, EditText editText, boolean error) {
        if (context == null) {
            return;
        }

        if (error) {
            layout.setBoxBackgroundColor(context.getResources().getColor(R.color.edit_text_error_background));
            // Tints the EditText's own background drawable, separate from the box color set on the
            // layout.
            DrawableCompat.setTint(editText.getBackground(), ContextCompat.getColor(context, R.color.edit_text_error_stroke));
        } else {
            layout.setBoxBackgroundColor(context.getResources().getColor(R.color.edit_text_background));
            DrawableCompat.setTint(editText.getBackground(), ContextCompat.getColor(context, R.color.accordian_count));
        }

    }
}
