/*
 * Message view variant that inflates its own layout, binds a message text, a background container
 * and a hyperlink text, and applies text and background from XML attributes. Plain setData shows
 * the string as is, while setDataHTML and setHyperLink parse markup. setHyperLink makes the link
 * visible and gives it text plus a spoken description for accessibility.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class InfoMessageADA extends LinearLayout {
  @BindView(R.id.messageTextView)
  protected CustomTextView messageTextView;
  @BindView(R.id.relativeLayout)
  protected RelativeLayout relativeLayout;
  @BindView(R.id.hyperLink)
  protected CustomTextView hyperLink;

  public InfoMessageADA(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Binding comes first since readAttributes calls setters that use the bound views.
    bindViews(context);
    readAttributes(context, attrs);
  }

  private void bindViews(final Context context) {
    final LayoutInflater inflater
            = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View rootView = inflater.inflate(R.layout.view_message_info_ada, this);
    ButterKnife.bind(this, rootView);
  }

  private void readAttributes(final Context context, final AttributeSet attrs) {
    final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIdSets.chipAttrs);
    final String dataText = a.getString(2);
    a.getString(1);
    // A missing resource yields -1, which the > 0 check below ignores.
    final int dataImage = a.getResourceId(0, -1);

    if (dataText != null) {
      this.setData(dataText);
    }
    if (dataImage > 0) {
      this.setBackgroundData(dataImage);
    }
    a.recycle();
  }

  public void setBackgroundData(final int resId) {
    relativeLayout.setBackgroundResource(resId);
  }

  public void setData(final String message) {
    messageTextView.setText(message);
  }

  public void setDataHTML(final String message) {
    messageTextView.setText(HtmlUtils.fromHtml(message));
  }

  public void setHyperLink(final String message) {
    hyperLink.setVisibility(View.VISIBLE);
    hyperLink.setText(HtmlUtils.fromHtml(message));
    // The description is the parsed link text followed by a string resource read through the
    // application context, so screen readers announce the link with that suffix.
    hyperLink.setContentDescription(HtmlUtils.fromHtml(message) + BuzzApplication.getAppContext().getString(R.string.BUTTON));
  }

  public void setHyperLinkFocusable(final boolean isFocusable) {
    // Lets callers take the link out of focus navigation or put it back.
    hyperLink.setFocusable(isFocusable);
  }

  public void setData(Spanned message) {
    messageTextView.setText(message);
  }
}
