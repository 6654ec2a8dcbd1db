/*
 * Shows a cancelable alert with a title, a message, up to two buttons and an optional rate-the-app
 * button, and reports taps to a listener. The two factories put the texts, plus a show flag for
 * the rate variant, into the arguments Bundle. onCreateDialog inflates and binds the layout, tags
 * the buttons and applies each argument through a setter that hides empty views. onClick forwards
 * tags 1 and 2 unchanged; tag 3 is reported as 2 and also records in the repository that the app
 * was rated and the rate dialog is disabled. centerMessage must run before the message is applied,
 * and the other setters need the views that onCreateDialog binds.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogFragment extends BaseBuzzDialogFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; applyLayoutStyle hands it to the analytics tracker.
     */
    @BindView(R.id.parentLayout) protected LinearLayout parentLayout;

    @BindView(R.id.titleTextView) protected CustomTextView titleTextView;

    @BindView(R.id.messageTextView) protected CustomTextView messageTextView;

    @BindView(R.id.negativeButton) protected CustomButton negativeButton;

    @BindView(R.id.positiveButton) protected CustomButton positiveButton;

    @BindView(R.id.rateTheAppButton) protected CustomButton rateTheAppButton;


    /**
     * Held only in a field, so a fragment recreated from its arguments reports no taps and makes
     * no repository updates until setListener is called again.
     */
    private AlertDialogButtonListener listener;
    /**
     * Read only inside setMessage, so it affects only a message applied after it is set.
     */
    private boolean messageCentered;

    /**
     * No show-rate flag is stored, so onCreateDialog reads the default false and hides the rate
     * button.
     */
    public static BuzzAlertDialogFragment newInstance(String title,
                                                      String msg,
                                                      String positiveText,
                                                      String negativeText,
                                                      AlertDialogButtonListener listener) {
        BuzzAlertDialogFragment buzzAlertDialogFragment = new BuzzAlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", msg);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeText);


        buzzAlertDialogFragment.setArguments(args);
        buzzAlertDialogFragment.setListener(listener);

        return buzzAlertDialogFragment;
    }

    /**
     * Same as newInstance plus the flag that onCreateDialog reads. True shows the rate button and
     * false hides it.
     */
    public static BuzzAlertDialogFragment newInstanceWithRateButton(String title,
                                                                    String msg,
                                                                    String positiveText,
                                                                    String negativeText,
                                                                    AlertDialogButtonListener listener,
                                                                    boolean showRateTheAppButton) {
        BuzzAlertDialogFragment buzzAlertDialogFragment = new BuzzAlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", title);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", msg);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", positiveText);
        args.putString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", negativeText);
        args.putBoolean("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_SHOW_RATE_BUTTON", showRateTheAppButton);
        buzzAlertDialogFragment.setArguments(args);
        buzzAlertDialogFragment.setListener(listener);

        return buzzAlertDialogFragment;
    }

    /**
     * Only stores the flag and changes no view. If the message is already shown, the new alignment
     * appears only after another setMessage call, and false never undoes an earlier centering.
     */
    public void centerMessage(boolean center) {
        messageCentered = center;
    }

    /**
     * An empty title hides the view; any other title is set as plain text, with no HTML check.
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
     * View fields are null until ButterKnife.bind runs, so tagging, listeners and setters must
     * follow it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getBaseActivity();
        Dialog dialog = new Dialog(activity, R.style.BuzzDialog);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialogfragment_buzz_dialog, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        // Back press and an outside touch close the dialog without onClick, so the listener and
        // the repository flags are left untouched.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Codes 1 negative, 2 positive, 3 rate. onClick turns 3 into 2 before the listener sees
        // it, so the listener receives only 1 or 2.
        positiveButton.setTag(2);
        negativeButton.setTag(1);
        rateTheAppButton.setTag(3);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        rateTheAppButton.setOnClickListener(this);


        Bundle args = getArguments();
        if (args != null) {
            setTitle(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_TITLE_TEXT", null));
            setMessage(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_MSG_TEXT", null));
            setNegativeText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_NEGATIVE_TEXT", null));
            setPositiveText(args.getString("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_POSSTIVE_TEXT", null));
            // Whenever arguments exist, the rate button's visibility comes from the flag, which
            // defaults to false, so it does not keep the layout's setting.
            if (args.getBoolean("com.rensatec.buzz.commons.ui.components.BuzzAlertDialogFragment.PARAM_SHOW_RATE_BUTTON", false)) {
                rateTheAppButton.setVisibility(View.VISIBLE);
            } else {
                rateTheAppButton.setVisibility(View.GONE);
            }
        }

        // Showing is skipped while the activity is finishing; the dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }


    /**
     * With no listener set every tap is ignored, including the repository updates for the rate
     * button. The dialog is not dismissed here.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                // The rate-the-app button is reported to the listener as the positive button
                if((Integer) tag == 3) {
                    // The listener runs before the two repository flags are written, so if it
                    // throws, the flags stay unchanged.
                    listener.onButtonClick(this, 2, view);
                    getRepository().setAppRated(true);
                    getRepository().setRateDialogDisabled(true);
                } else {
                    listener.onButtonClick(this, (Integer) tag, view);
                }
            }
        }
    }

    /**
     * Passes the section names to the tracker, then hands it the root layout. parentLayout is
     * bound only in onCreateDialog, so an earlier call gives the tracker null.
     */
    public void applyLayoutStyle(AnalyticsTracker analyticsTracker, String... sections) {
        analyticsTracker.addSection(sections);
        analyticsTracker.trackInformation(parentLayout);
    }


    public void setListener(AlertDialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Text that StringUtils.containsHtmlTag flags goes through HtmlUtils.fromHtml; other text is
     * set as is. An empty message hides the view and skips the alignment step.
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

            // When centering is requested, the alignment applied is TEXT_ALIGNMENT_CENTER.
            if (messageCentered) {
                // Applied only when the flag is true; otherwise the alignment is left as the
                // layout or an earlier call set it.
                messageTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }

    /**
     * Empty text hides the button. Otherwise HTML-flagged text is converted before it is set, and
     * the button is made visible.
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
     * Typed with the base fragment class, unlike the other dialog listeners. The button code is 1
     * or 2, since the rate button is reported as 2.
     */
    public interface AlertDialogButtonListener {
        void onButtonClick(BaseBuzzDialogFragment buzzAlertDialogFragment, int button, View v);
    }
}
