/*
 * Shows a cancelable dialog with a title, a message, an optional check box row and up to two
 * buttons, and reports button taps to a caller-supplied listener. newInstance puts the texts into
 * the arguments Bundle and keeps the listener in a field. onCreateDialog inflates and binds the
 * layout, tags the buttons, then passes each argument to its setter, which hides the view when the
 * text is empty. A tap reaches onClick, which forwards the button's tag (2 positive, 1 negative)
 * to the listener, and the listener can then read isChecked. The setters touch bound views, so
 * they work only after onCreateDialog has bound them.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogCheckFragment extends BaseBuzzDialogFragment implements View.OnClickListener {
    @BindView(R.id.messageTextView) protected CustomTextView messageTextView;

    @BindView(R.id.checkTextView) protected CustomTextView checkTextView;

    @BindView(R.id.titleTextView) protected CustomTextView titleTextView;

    @BindView(R.id.negativeButton) protected CustomButton negativeButton;

    @BindView(R.id.positiveButton) protected CustomButton positiveButton;

    @BindView(R.id.checkBox) protected CheckBox checkBox;

    @BindView(R.id.dialogCheckLinearLayout) protected LinearLayout dialogCheckLinearLayout;


    /**
     * Held only in memory, not in the arguments, so a fragment the framework recreates from its
     * Bundle has no listener, and onClick does nothing until setListener is called again.
     */
    private CheckDialogButtonListener listener;

    /**
     * Stores every text under a fixed key that onCreateDialog reads back, so the keys here and
     * there must match character for character. A null or empty text reaches its setter and hides
     * that view when StringUtils.isEmpty reports it empty.
     */
    public static BuzzAlertDialogCheckFragment newInstance(String title,
                                                         String msg,
                                                         String positiveText,
                                                         String negativeText,
                                                         CheckDialogButtonListener listener,
                                                         String persistance,
                                                         String checkText) {
        BuzzAlertDialogCheckFragment buzzEditTextFragment = new BuzzAlertDialogCheckFragment();

        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", msg);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.VALUE_PERSISTANCE", persistance);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_CHECK_TEXT", checkText);


        buzzEditTextFragment.setArguments(args);
        buzzEditTextFragment.setListener(listener);

        return buzzEditTextFragment;
    }


    /**
     * An empty title hides the view; otherwise the view is shown with the text set as plain text,
     * with no HTML check as the message gets.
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
     * Builds the Dialog directly from the BuzzDialog style and the inflated layout. Binding must
     * come before the tag, listener and setter calls below, because until then every view field is
     * null.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getBaseActivity();
        Dialog dialog = new Dialog(activity, R.style.BuzzDialog);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialogfragment_base_buzz_dialog_check, null);

        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        // Back press and a touch outside dismiss the dialog without going through onClick, so the
        // listener is not told in those cases.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        // These tags are the button codes the listener receives. onClick forwards any Integer tag
        // as is, so changing these numbers changes what callers see.
        positiveButton.setTag(2);
        negativeButton.setTag(1);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Without arguments the views keep the texts and visibility the layout gives them.
        Bundle args = getArguments();
        if (args != null) {
            setTitle(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", null));
            setMessage(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", null));
            setNegativeText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", null));
            setPositiveText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", null));
            setCheckText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_CHECK_TEXT",null));
            args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.VALUE_PERSISTANCE", null);
        }

        // Showing is skipped while the activity is finishing, but the dialog is still returned to
        // the framework.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }


    /**
     * Forwards a tap with the code from the view's tag, and ignores it when no listener is set or
     * the tag is not an Integer. The dialog is not dismissed here, so closing it is left to the
     * listener.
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
     * Reads the live check box state, so it is meaningful only while the views are bound, such as
     * inside onButtonClick.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * An empty text hides the whole check row, box and label. A non-empty text only sets the label
     * and leaves the row's visibility as the layout or an earlier call left it.
     */
    public void setCheckText(String text){
        if(StringUtils.isEmpty(text)){
            dialogCheckLinearLayout.setVisibility(View.GONE);
        }else{
            checkTextView.setText(text);
        }
    }

    public void setListener(CheckDialogButtonListener listener) {
        this.listener = listener;
    }
    /**
     * Text that StringUtils.containsHtmlTag flags is converted with HtmlUtils.fromHtml before
     * display; other text is set as is. Both cases end with the view made visible again, which
     * undoes an earlier hide.
     */
    public void setMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            if (StringUtils.containsHtmlTag(message)) {
                messageTextView.setText(HtmlUtils.fromHtml(message));
            } else {
                messageTextView.setText(message);
            }

            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same empty-hides and HTML rules as setMessage, applied to the negative button.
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
     * Same empty-hides and HTML rules as setMessage, applied to the positive button.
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
     * Receives the dialog, the button code (1 negative, 2 positive) and the tapped view, so the
     * handler can call isChecked on the dialog.
     */
    public interface CheckDialogButtonListener {
        void onButtonClick(BuzzAlertDialogCheckFragment buzzAlertDialogFragment, int button, View v);
    }
}
