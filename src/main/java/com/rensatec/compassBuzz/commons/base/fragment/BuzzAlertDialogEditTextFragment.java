/*
 * Shows a cancelable dialog with a title, an editable text field and up to two buttons, and passes
 * button taps to a listener that can read the typed text through getText. newInstance stores the
 * title and button texts in the arguments Bundle and the listener in a field. onCreateDialog
 * inflates and binds the layout, tags the buttons and applies each text through a setter that
 * hides the view when its text is empty. onClick hands the tag (2 positive, 1 negative) to the
 * listener.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogEditTextFragment extends BaseBuzzDialogFragment implements View.OnClickListener {

    @BindView(R.id.titleTextView) protected CustomTextView titleTextView;

    @BindView(R.id.messageEditTextView) protected CustomEditText editTextView;

    @BindView(R.id.negativeButton) protected CustomButton negativeButton;

    @BindView(R.id.positiveButton) protected CustomButton positiveButton;


    /**
     * Kept only in memory, not in the arguments, so after the framework recreates the fragment,
     * taps are ignored until setListener is called again.
     */
    private EditTextDialogButtonListener listener;

    /**
     * No message or starting text is passed, so the edit field stays as the layout inflates it. A
     * null or empty title or button text hides that view.
     */
    public static BuzzAlertDialogEditTextFragment newInstance(String title,
                                                            String positiveText,
                                                            String negativeText,
                                                            EditTextDialogButtonListener listener) {
        BuzzAlertDialogEditTextFragment buzzEditTextFragment = new BuzzAlertDialogEditTextFragment();

        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeText);


        buzzEditTextFragment.setArguments(args);
        buzzEditTextFragment.setListener(listener);

        return buzzEditTextFragment;
    }


    /**
     * Every view field is null until ButterKnife.bind runs, so the tags, listeners and setters
     * must follow it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getBaseActivity();
        Dialog dialog = new Dialog(activity, R.style.BuzzDialog);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialogfragment_base_buzz_dialog_edittext, null);

        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        // Cancelling by back press or an outside touch closes the dialog without calling onClick,
        // so the typed text is not reported.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        // Codes the listener receives: 2 for positive, 1 for negative.
        positiveButton.setTag(2);
        negativeButton.setTag(1);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            setTitle(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", null));
            setNegativeText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", null));
            setPositiveText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", null));
        }

        // Showing is skipped while the activity is finishing; the dialog is returned either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }


    /**
     * Ignores taps when no listener is set or the tag is not an Integer. It does not dismiss the
     * dialog, so the listener decides whether to close it.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                listener.onButtonClick(this, (Integer) tag, view);
            }
        }
    }

    /**
     * Returns the field's current content as a String. It needs the bound view, so call it while
     * the dialog exists, for example from onButtonClick.
     */
    public String getText(){
        return editTextView.getText().toString();
    }

    public void setListener(EditTextDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text hides the button. Otherwise text flagged by StringUtils.containsHtmlTag goes
     * through HtmlUtils.fromHtml, and the button is made visible.
     */
    public void setNegativeText(String text) {
        if (StringUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            if (StringUtils.containsHtmlTag(text)) {
                negativeButton.setText(HtmlUtils.fromHtml(text));
            } else {
                negativeButton.setText(text);
            }
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rules as setNegativeText, applied to the positive button.
     */
    public void setPositiveText(String text) {
        if (StringUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            if (StringUtils.containsHtmlTag(text)) {
                positiveButton.setText(HtmlUtils.fromHtml(text));
            } else {
                positiveButton.setText(text);
            }
            positiveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty title hides the view; any other title is set as plain text, without the HTML check
     * the buttons get.
     */
    public void setTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else{
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
    }


    /**
     * Gets the dialog, so the handler can call getText, plus the button code (1 or 2) and the
     * tapped view.
     */
    public interface EditTextDialogButtonListener {
        void onButtonClick(BuzzAlertDialogEditTextFragment buzzAlertDialogFragment, int button, View v);
    }
}
