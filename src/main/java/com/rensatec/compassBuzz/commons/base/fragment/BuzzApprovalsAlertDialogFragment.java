/*
 * Shows a two-button custom dialog whose title, message and button labels may contain HTML markup.
 * newInstance stores the four texts in the argument Bundle and attaches the listener to the
 * instance. onCreateDialog inflates the approvals layout, binds the views, tags the buttons and
 * applies the stored texts through the setters. Each setter hides its view for empty text and
 * otherwise renders it either as parsed HTML or as plain text, and onClick passes the pressed
 * button's tag to the listener.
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
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzApprovalsAlertDialogFragment extends BaseBuzzDialogFragment
        implements View.OnClickListener {

    /**
     * Null until ButterKnife.bind runs in onCreateDialog, so the setters must not be called
     * earlier.
     */
    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;
    @BindView(R.id.messageTextView)
    protected CustomTextView messageTextView;
    @BindView(R.id.negativeButton)
    protected CustomButton negativeButton;
    @BindView(R.id.positiveButton)
    protected CustomButton positiveButton;

    private ButtonClickListener listener;

    /**
     * Uses the same argument keys as the neutral dialog, minus the neutral text and flag; the
     * listener is not part of the Bundle.
     */
    public static BuzzApprovalsAlertDialogFragment newInstance(String title, String message,
                                                               String positiveButtonText,
                                                               String negativeButtonText,
                                                               ButtonClickListener listener) {
        BuzzApprovalsAlertDialogFragment fragment = new BuzzApprovalsAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", message);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveButtonText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeButtonText);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = new Dialog(getBaseActivity(), R.style.BuzzDialog);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialogfragment_buzz_approvals_alert_dialog, null);
        ButterKnife.bind(this, view);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // 1 marks the negative button and 2 the positive one; the listener receives these numbers
        // as buttonTag.
        positiveButton.setTag(2);
        negativeButton.setTag(1);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // When arguments are absent, the views keep the layout's own content.
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitleText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", null));
            setMessageText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", null));
            setNegativeText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", null));
            setPositiveText(arguments.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", null));
        }

        alertDialog.show();

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            // Only Integer tags reach the listener; the cast unboxes the tag to the int argument.
            if (tag instanceof Integer) {
                listener.onButtonClicked(this, (int) tag, v);
            }
        }
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text collapses the view with GONE. Otherwise StringUtils.containsHtmlTag picks the
     * path, so "<b>Approve</b>" is set as the result of HtmlUtils.fromHtml while "Approve" is set
     * unchanged.
     */
    public void setMessageText(String messageText) {
        if (StringUtils.isEmpty(messageText)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            if (StringUtils.containsHtmlTag(messageText)) {
                messageTextView.setText(HtmlUtils.fromHtml(messageText));
            } else {
                messageTextView.setText(messageText);
            }
        }
    }

    /**
     * Applies the same empty-or-HTML choice to the negative button's label.
     */
    public void setNegativeText(String negativeText) {
        if (StringUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            if (StringUtils.containsHtmlTag(negativeText)) {
                negativeButton.setText(HtmlUtils.fromHtml(negativeText));
            } else {
                negativeButton.setText(negativeText);
            }
        }
    }

    /**
     * Same choice for the positive label. VISIBLE is set again, so a later non-empty call undoes
     * an earlier GONE.
     */
    public void setPositiveText(String positiveText) {
        if (StringUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            if (StringUtils.containsHtmlTag(positiveText)) {
                positiveButton.setText(HtmlUtils.fromHtml(positiveText));
            } else {
                positiveButton.setText(positiveText);
            }
        }
    }

    /**
     * The title follows the same rule, so a title with markup shows formatted rather than with
     * literal tags.
     */
    public void setTitleText(String titleText) {
        if (StringUtils.isEmpty(titleText)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            if (StringUtils.containsHtmlTag(titleText)) {
                titleTextView.setText(HtmlUtils.fromHtml(titleText));
            } else {
                titleTextView.setText(titleText);
            }
        }
    }

    /**
     * buttonTag is 1 or 2 as assigned in onCreateDialog; dialog is this fragment.
     */
    public interface ButtonClickListener {
        void onButtonClicked(BaseBuzzDialogFragment dialog, int buttonTag, View view);
    }
}
