/*
 * Shows a custom dialog with a title, a message and up to three buttons. The texts travel in the
 * fragment's argument Bundle, while the click listener is held only in a field. newInstance packs
 * the texts and the neutral-button flag into the Bundle and attaches the listener. onCreateDialog
 * later inflates the layout, binds the views, tags each button with a number and feeds the stored
 * texts through the setters, which hide any part whose text is empty. A button press reaches
 * onClick, which passes the button's tag to the listener so one callback can tell the three
 * buttons apart.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertNeutralDialogFragment extends BaseBuzzDialogFragment
        implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreateDialog; these stay null until then, so the setters
     * below can only run after the dialog has been created.
     */
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;
    @BindView(R.id.messageTextView)
    protected CustomTextView messageTextView;
    @BindView(R.id.negativeButton)
    protected CustomButton negativeButton;
    @BindView(R.id.positiveButton)
    protected CustomButton positiveButton;
    @BindView(R.id.neutralButton)
    protected CustomButton neutralButton;

    /**
     * Receives every button press; while it is null, onClick does nothing.
     */
    private ButtonClickListener listener;

    /**
     * Texts may be null or empty, which hides the matching view. The listener is attached directly
     * to the instance rather than stored in the Bundle.
     */
    public static BuzzAlertNeutralDialogFragment newInstance(String title, String message,
                                                             String positiveButtonText,
                                                             String negativeButtonText,
                                                             String neutralButtonText,
                                                             boolean showNeutralButton,
                                                             ButtonClickListener listener) {
        BuzzAlertNeutralDialogFragment fragment = new BuzzAlertNeutralDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", message);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveButtonText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeButtonText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEUTRAL_TEXT", neutralButtonText);
        args.putBoolean("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.SHOW_NEUTRAL_BUTTON", showNeutralButton);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = new Dialog(getBaseActivity(), R.style.BuzzDialog);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialogfragment_neutral_buzz_dialog, null);
        ButterKnife.bind(this, view);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // Tags identify the button to the listener: 1 for negative, 2 for positive and 3 for
        // neutral.
        positiveButton.setTag(2);
        negativeButton.setTag(1);
        neutralButton.setTag(3);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);

        // Without arguments, the views keep whatever the layout defines and all three buttons stay
        // as inflated.
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitleText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", null));
            setMessageText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", null));
            setNegativeText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", null));
            setPositiveText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", null));
            setNeutralText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEUTRAL_TEXT", null));
            // A missing flag reads as false. This check runs after setNeutralText, so the neutral
            // button shows only when its text is non-empty and the flag is true; for example, text
            // "Later" with the flag false still ends hidden.
            boolean showNeutral = arguments.getBoolean("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.SHOW_NEUTRAL_BUTTON", false);
            if (!showNeutral) {
                neutralButton.setVisibility(View.GONE);
            }
        }

        alertDialog.show();

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            // Views without an Integer tag are ignored; the cast unboxes the tag into the int
            // passed on.
            if (tag instanceof Integer) {
                listener.onButtonClicked(this, (int) tag, v);
            }
        }
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * GONE removes the view from the layout so it takes no space. The VISIBLE branch restores it,
     * so calling again with text after an empty value shows it again.
     */
    public void setMessageText(String messageText) {
        if (StringUtils.isEmpty(messageText)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(messageText);
        }
    }

    /**
     * Same rule as the message: empty text removes the negative button entirely.
     */
    public void setNegativeText(String negativeText) {
        if (StringUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }
    }

    /**
     * Setting text here makes the button visible, but onCreateDialog may hide it again afterwards
     * when the show-neutral flag is false.
     */
    public void setNeutralText(String neutralText) {
        if (StringUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralText);
        }
    }

    public void setPositiveText(String positiveText) {
        if (StringUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
        }
    }

    public void setTitleText(String titleText) {
        if (StringUtils.isEmpty(titleText)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(titleText);
        }
    }

    /**
     * Called with the dialog, the tag of the pressed button (1, 2 or 3 as set in onCreateDialog)
     * and the pressed view itself.
     */
    public interface ButtonClickListener {
        void onButtonClicked(BaseBuzzDialogFragment dialog, int buttonTag, View view);
    }
}
