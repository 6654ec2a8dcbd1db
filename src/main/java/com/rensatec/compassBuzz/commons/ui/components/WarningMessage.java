/*
 * Warning banner that inflates a message layout into this LinearLayout and shows text in its
 * message view. When built from XML, the constructor also reads an optional message from the
 * attribute set and shows it. Code can later replace the message through either setData overload,
 * or push the banner down with applyTopMargin.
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

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class WarningMessage extends LinearLayout {

  @BindView(R.id.relativeLayout)
  protected RelativeLayout relativeLayout;

  @BindView(R.id.messageTextView)
  protected CustomTextView messageTextView;

  /**
   * This constructor skips attribute reading, so no message is applied until setData is called.
   */
  public WarningMessage(Context context) {
    super(context);
    initView(context);
  }

  public WarningMessage(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
    applyAttributes(context, attrs);
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.view_message_warning, this);
    ButterKnife.bind(this, layout);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, ResourceIdSets.chipAttrs);
    // Index 2 of the styleable holds the message text
    String message = array.getString(2);
    // getString returns null when the attribute is absent; the inflated text is then left as it
    // is.
    if (message != null) {
      setData(message);
    }
    // The TypedArray must be recycled once reading is done.
    array.recycle();
  }

  public void applyTopMargin() {
    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
    // The new params replace any earlier ones on relativeLayout. Width becomes match parent and
    // height wrap content, with only a top margin taken from the alert_top_margin_size dimension.
    linearLayoutParams.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.alert_top_margin_size), 0, 0);
    relativeLayout.setLayoutParams(linearLayoutParams);
  }

  public void setData(String message) {
    messageTextView.setText(message);
  }

  public void setData(Spanned message) {
    messageTextView.setText(message);
  }
}
