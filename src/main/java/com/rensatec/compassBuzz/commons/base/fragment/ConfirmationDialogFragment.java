/*
 * Shows a no-title dialog with an optional title, message, icon and up to two buttons, animated as
 * a panel that slides up over a fading container. A factory stores the texts and icon id in the
 * argument bundle and sets the callback. onCreateView binds the views and applies each value
 * through the setters, which hide any part whose text is empty. Button presses reach the
 * ConfirmationCallback with action id 2 for positive and 1 for negative, while a tap on the
 * container only dismisses. A positive text containing "Payoff" also switches the icon and records
 * an analytics transaction.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class ConfirmationDialogFragment extends BaseDialogFragment {

  /**
   * Keys under which the factories store the dialog contents in the argument bundle, so the
   * contents survive the system re-creating the fragment.
   */
  private static final String PARAM_TITLE_TEXT = "PARAM_TITLE_TEXT";
  private static final String PARAM_MESSAGE_TEXT = "PARAM_MESSAGE_TEXT";
  private static final String PARAM_POSITIVE_TEXT = "PARAM_POSITIVE_TEXT";
  private static final String PARAM_NEGATIVE_TEXT = "PARAM_NEGATIVE_TEXT";
  private static final String PARAM_ICON_ID = "PARAM_ICON_ID";

  @BindView(R.id.container)
  protected RelativeLayout container;

  @BindView(R.id.hidden_panel)
  protected ViewGroup hiddenPanel;

  @BindView(R.id.title_textview)
  protected TextView titleTextView;

  @BindView(R.id.message_textview)
  protected TextView messageTextView;

  @BindView(R.id.positive_button)
  protected CustomButton positiveButton;

  @BindView(R.id.negative_button)
  protected CustomButton negativeButton;

  @BindView(R.id.icon)
  protected ImageView icon;

  /**
   * Set only through setListener and not kept in the arguments, so a fragment re-created by the
   * system has no callback.
   */
  private ConfirmationCallback listener;

  /**
   * actionId is 2 for the positive button and 1 for the negative one. buttonPressed is the button
   * view itself.
   */
  public interface ConfirmationCallback {
    void onDialogAction(ConfirmationDialogFragment dialog, int actionId, View buttonPressed);
  }

  /**
   * Same as newInstance, but also stores a drawable id that setIcon applies after the texts.
   */
  public static ConfirmationDialogFragment newInstanceWithIcon(final String title,
                                                               final String message,
                                                               final String positiveText,
                                                               final String negativeText,
                                                               final int iconResId,
                                                               final ConfirmationCallback callback) {
    ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
    Bundle args = new Bundle();
    args.putString(PARAM_TITLE_TEXT, title);
    args.putString(PARAM_MESSAGE_TEXT, message);
    args.putString(PARAM_POSITIVE_TEXT, positiveText);
    args.putString(PARAM_NEGATIVE_TEXT, negativeText);
    args.putInt(PARAM_ICON_ID, iconResId);
    fragment.setArguments(args);
    fragment.setListener(callback);
    return fragment;
  }

  public static ConfirmationDialogFragment newInstance(final String title,
                                                       final String message,
                                                       final String positiveText,
                                                       final String negativeText,
                                                       final ConfirmationCallback callback) {
    ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
    Bundle args = new Bundle();
    args.putString(PARAM_TITLE_TEXT, title);
    args.putString(PARAM_MESSAGE_TEXT, message);
    args.putString(PARAM_POSITIVE_TEXT, positiveText);
    args.putString(PARAM_NEGATIVE_TEXT, negativeText);
    // No icon id is stored here, so onCreateView reads the default -1 and setIcon leaves the
    // layout's icon as it is.
    fragment.setArguments(args);
    fragment.setListener(callback);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.WelcomeDialog);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_dialog_confirmation, container, false);
    ButterKnife.bind(this, v);
    Bundle args = getArguments();
    // Order matters: setPositiveText may set the alert icon and setIcon runs after it. An icon id
    // passed to newInstanceWithIcon therefore replaces that alert icon.
    if (args != null) {
      setTitle(args.getString(PARAM_TITLE_TEXT, null));
      setMessage(args.getString(PARAM_MESSAGE_TEXT, null));
      setNegativeText(args.getString(PARAM_NEGATIVE_TEXT, null));
      setPositiveText(args.getString(PARAM_POSITIVE_TEXT, null));
      setIcon(args.getInt(PARAM_ICON_ID, -1));
    }
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Every start slides the panel up and fades the container in.
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up);
    hiddenPanel.startAnimation(anim);

    fadeInContainer();
  }

  @OnClick(R.id.container)
  public void onContainerClick() {
    // A tap on the container starts the slide-down and fade-out but dismisses at once, without
    // notifying the callback.
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
    hiddenPanel.startAnimation(anim);

    fadeOutContainer();

    dismiss();
  }

  @OnClick(R.id.positive_button)
  public void onPositiveClick() {
    // Dismisses before notifying, so the callback runs with the dialog already being removed.
    dismiss();
    listener.onDialogAction(this, 2, positiveButton);
  }

  @OnClick(R.id.negative_button)
  public void onNegativeClick() {
    // Unlike the positive path, this method does not call dismiss. The callback gets the dialog
    // instance only once the slide-down animation ends.
    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
    hiddenPanel.startAnimation(anim);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        listener.onDialogAction(ConfirmationDialogFragment.this, 1, negativeButton);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    fadeOutContainer();
  }

  public void fadeInContainer() {
    Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
    container.startAnimation(anim);
  }

  public void fadeOutContainer() {
    Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
    container.startAnimation(anim);
  }

  /**
   * Adds the given tags as a section on the tracker, then passes the container view to
   * trackInformation.
   */
  public void trackAndShow(AnalyticsTracker commonTools, String... tags) {
    commonTools.addSection(tags);
    commonTools.trackInformation(container);
  }

  /**
   * Setters
   */

  public void setListener(ConfirmationCallback listener) {
    this.listener = listener;
  }

  public void setTitle(final String title) {

    // When StringUtils.isEmpty reports the title empty, the view is set to GONE, so it also takes
    // no layout space.
    if (StringUtils.isEmpty(title)) {
      titleTextView.setVisibility(View.GONE);
    } else {
      titleTextView.setVisibility(View.VISIBLE);
      titleTextView.setText(title);
    }
  }

  public void setMessage(final String message) {

    if (StringUtils.isEmpty(message)) {
      messageTextView.setVisibility(View.GONE);
    } else {
      // Text with an HTML tag is rendered through HtmlUtils.fromHtml, and plain text is set as it
      // is. setNegativeText and setPositiveText follow the same rule.
      if (StringUtils.containsHtmlTag(message)) {
        messageTextView.setText(HtmlUtils.fromHtml(message));
      } else {
        messageTextView.setText(message);
      }
      messageTextView.setVisibility(View.VISIBLE);
    }
  }

  public void setNegativeText(final String message) {

    if (StringUtils.isEmpty(message)) {
      negativeButton.setVisibility(View.GONE);
    } else {
      if (StringUtils.containsHtmlTag(message)) {
        negativeButton.setText(HtmlUtils.fromHtml(message));
      } else {
        negativeButton.setText(message);
      }
      negativeButton.setVisibility(View.VISIBLE);
    }
  }

  public void setPositiveText(final String message) {

    if (StringUtils.isEmpty(message)) {
      positiveButton.setVisibility(View.GONE);
    } else {
      // A case-sensitive match anywhere in the label, as in "Confirm Payoff", switches the icon to
      // the dark red alert and records a transaction under the three section names given.
      if (message.contains("Payoff")){
        icon.setImageResource(R.drawable.alert_dark_red);
        AnalyticsTracker commonTools = getBaseActivity().analyticsTracker;
        commonTools.addSection("p&t", "ppt", "mtg confirm payoff");
        // When this runs from onCreateView, the fragment has no view yet, so getView() is null and
        // container is passed instead.
        commonTools.trackTransaction(getView() != null ? (ViewGroup) getView() : container);
      }
      if (StringUtils.containsHtmlTag(message)) {
        positiveButton.setText(HtmlUtils.fromHtml(message));
      } else {
        positiveButton.setText(message);
      }
      positiveButton.setVisibility(View.VISIBLE);
    }
  }

  public void setIcon(final int resId) {
    // -1 is the default read when no icon id was stored. That value, or a missing context, leaves
    // the current icon unchanged.
    if (getContext() != null && resId != -1) {
      Drawable id = getContext().getDrawable(resId);
      icon.setImageDrawable(id);
    }
  }
}
