/*
 * Shows a no-title tooltip dialog with an icon, title, message and accept button inside a panel
 * that slides up on start and down on close. The factories store their values directly in fields,
 * and onStart copies them to the views each time the dialog starts. Either a spannable or a
 * plain-text message is shown, and the spannable wins if both are set. Only the factories with a
 * section and tags set the tracking key, tag list and tracker, and only then does closing report
 * an internal link built from the tags.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;

public class TooltipDialogFragment extends BaseDialogFragment {

  @BindView(R.id.hidden_panel)
  protected ViewGroup hiddenPanel;

  @BindView(R.id.parentLayout)
  protected RelativeLayout parentLayout;

  @BindView(R.id.iconImageView)
  protected ImageView iconIv;

  @BindView(R.id.titleField)
  protected TextView titleTv;

  @BindView(R.id.messageField)
  protected TextView infoTv;

  @BindView(R.id.acceptButton)
  protected Button acceptButton;

  /**
   * These values are set only by the factories and are not put in the arguments, so a fragment
   * re-created by the system loses them.
   */
  private Drawable icon;

  private SpannableStringBuilder messageSpannable = null;

  private String messageText = null;

  private String title;

  private String trackingKey;

  private ArrayList<String> tags;

  private String acceptText = null;

  /**
   * Joins the tags with ':' by appending each one with a trailing colon and then dropping the last
   * character. ["help", "rates"] gives "help:rates:" and then "help:rates". A null or empty list
   * gives "".
   */
  private String joinTags() {
    StringBuilder result = new StringBuilder();
    if (tags == null || tags.isEmpty()) {
      return result.toString();
    } else {
      for (String tag : tags) {
        result.append(tag).append(":");
      }
      result.deleteCharAt(result.length() - 1);
    }
    return result.toString();
  }

  /**
   * @param title Title
   * @param message Message
   * @param icon Icon
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstance(String title, SpannableStringBuilder message, final Drawable icon) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageSpannable = message;
    fragment.icon = icon;
    return fragment;
  }

  /**
   * @param title Title
   * @param message Message
   * @param icon Icon
   * @param commonTools CommonTools
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstanceWithTags(String title, SpannableStringBuilder message, final Drawable icon,
                                                          AnalyticsTracker commonTools, String section, String... tags) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageSpannable = message;
    fragment.icon = icon;
    fragment.trackingKey = section;
    // The list starts empty and takes the varargs in order. With no tags passed it stays empty but
    // not null, so closing still tracks, with an empty joined string.
    fragment.tags = new ArrayList<>();
    // commonTools is not declared in this class; the field is inherited.
    fragment.commonTools = commonTools;
    Collections.addAll(fragment.tags, tags);
    return fragment;
  }

  /**
   * @param title Title
   * @param message Message
   * @param accept Accept text
   * @param icon Icon
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstanceWithAccept(String title, SpannableStringBuilder message,
                                                            String accept, final Drawable icon) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageSpannable = message;
    fragment.icon = icon;
    fragment.acceptText = accept;
    return fragment;
  }

  /**
   * @param title Title
   * @param message Message
   * @param icon Icon
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstanceWithText(String title, final String message, final Drawable icon) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageText = message;
    fragment.icon = icon;
    return fragment;
  }

  /**
   * @param title Title
   * @param message Message
   * @param icon Icon
   * @param commonTools CommonTools
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstanceWithTextAndTags(String title, final String message,
             final Drawable icon, AnalyticsTracker commonTools, String section, String... tags) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageText = message;
    fragment.icon = icon;
    fragment.trackingKey = section;
    fragment.commonTools = commonTools;
    fragment.tags = new ArrayList<>();
    Collections.addAll(fragment.tags, tags);
    return fragment;
  }

  /**
   * @param title Title
   * @param message Message
   * @param buttonText Button text
   * @param icon Icon
   * @param commonTools CommonTools
   *
   * @return Instance
   */
  public static TooltipDialogFragment newInstanceFull(String title, final String message, final String buttonText,
                                                      final Drawable icon, AnalyticsTracker commonTools,
                                                      String section, String... tags) {
    TooltipDialogFragment fragment = new TooltipDialogFragment();
    fragment.title = title;
    fragment.messageText = message;
    fragment.icon = icon;
    fragment.acceptText = buttonText;
    fragment.trackingKey = section;
    fragment.commonTools = commonTools;
    fragment.tags = new ArrayList<>();
    Collections.addAll(fragment.tags, tags);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.WelcomeDialog);
  }


  /**
   * Adds the tags as a section on the tracker and passes parentLayout to trackInformation.
   */
  public void trackAndShow(AnalyticsTracker commonTools, String... tags) {
    commonTools.addSection(tags);
    commonTools.trackInformation(parentLayout);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_tooltip, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  /**
   * Both the accept button and a tap on the outer layout close the tooltip.
   */
  @OnClick({R.id.acceptButton, R.id.parentLayout})
  protected void onCloseClick() {

    // All three values are set only by newInstanceWithTags, newInstanceWithTextAndTags and
    // newInstanceFull, so tooltips from the other factories close without tracking.
    if (trackingKey != null && tags != null && commonTools != null) {
      commonTools.trackInternalLink(trackingKey, joinTags());
    }

    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
    hiddenPanel.startAnimation(anim);

    // Dismissal waits for the slide-down to end, so the panel is seen leaving before the dialog
    // goes.
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();

    // A null acceptText keeps the button text that the layout defines.
    if (acceptText != null) {
      acceptButton.setText(acceptText);
    }

    titleTv.setText(title);

    // The spannable message takes precedence. If both messages are null, the layout's text stays.
    if (messageSpannable != null) {
      infoTv.setText(messageSpannable);
    } else if (messageText != null) {
      infoTv.setText(messageText);
    }

    iconIv.setImageDrawable(icon);

    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up);
    hiddenPanel.startAnimation(anim);
    // The panel is made visible here, as its slide-up animation starts.
    hiddenPanel.setVisibility(View.VISIBLE);
  }
}
