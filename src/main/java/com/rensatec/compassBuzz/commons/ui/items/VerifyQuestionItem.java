/*
 * Inflates a question row into itself and exposes its title and input field. bind configures them
 * for one question, and getEditTextValue reads the typed answer back as a string.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class VerifyQuestionItem extends LinearLayout {

    @BindView(R.id.verifyQuestionText)
    protected CustomTextView titleTextView;
    @BindView(R.id.verifyQuestionEditText)
    protected CustomEditText editText;

    public VerifyQuestionItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the row to this layout, so the views are looked
        // up inside this item.
        ButterKnife.bind(this, inflater.inflate(R.layout.item_verify_question, this));
    }

    public void bind(String title, String type, String maxDigits, TextWatcher fieldValidator) {
        titleTextView.setText(title);
        // Only the exact type "password" switches to masked text; any other type keeps the
        // layout's input type, and a null type throws.
        if (type.equals("password")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // maxDigits must be a decimal integer string; anything else throws NumberFormatException.
        editText.setMaxDigits(Integer.valueOf(maxDigits));
        editText.addTextChangedListener(fieldValidator);
    }

    public String getEditTextValue(){
        return editText.getText().toString();
    }
}
