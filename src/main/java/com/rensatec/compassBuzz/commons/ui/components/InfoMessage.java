/*
 * Message box view that inflates its own layout into itself, binds the text, background container
 * and icon views, and then optionally applies text and a background from XML attributes. Text
 * given as a String is shown through HtmlUtils.fromHtml when StringUtils.containsHtmlTag flags it,
 * and as plain text otherwise. The setters use bound views, so they work only after construction
 * has bound them.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;

public class InfoMessage extends LinearLayout {
	@BindView(R.id.messageTextView)
	protected TextView messageTextView;
	@BindView(R.id.relativeLayout)
	public RelativeLayout relativeLayout;
	@BindView(R.id.iconImageView)
	public ImageView iconImageView;

	public InfoMessage(final Context context) {
		super(context);
		bindViews(context);
	}

	private void bindViews(final Context context) {
		final LayoutInflater inflater
      = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views under this component, so binding
		// can find them.
		final View rootView = inflater.inflate(R.layout.view_message_info, this);
		ButterKnife.bind(this, rootView);
	}

	private void readAttributes(final Context context, final AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIdSets.chipAttrs);
		final String dataText = a.getString(2);
		// -1 marks an unset image and is skipped by the > 0 check below.
		final int dataImage = a.getResourceId(0, -1);
		if (dataText != null) {
			this.setData(dataText);
		}
		if (dataImage > 0) {
			this.setBackgroundData(dataImage);
		}
		a.recycle();
	}

	public String getInfoText() {
		return messageTextView.getText().toString();
	}

	public void setBackgroundData(final int resId) {
		relativeLayout.setBackgroundResource(resId);
	}

	public void setData(Spanned message) {
		messageTextView.setText(message);
	}

	public void setData(final String message) {
		// Markup detection is left to StringUtils.containsHtmlTag; only strings it flags go
		// through HtmlUtils.fromHtml.
		if ((StringUtils.containsHtmlTag(message))) {
			messageTextView.setText(HtmlUtils.fromHtml(message));
		}
		else {
			messageTextView.setText(message);
		}
	}

	public void setDataHTML(final String message) {
		messageTextView.setText(HtmlUtils.fromHtml(message));
	}

	public void setMsgTextSize(final int textSize) {
		// TextView.setTextSize(float) treats the value as scaled pixels.
		messageTextView.setTextSize(textSize);
	}

	public void setTextColor(final int color) {
		messageTextView.setTextColor(color);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void makeBold() {
		messageTextView.setTypeface(null,Typeface.BOLD);
	}

	public InfoMessage(final Context context, final AttributeSet attrs) {
		// Views are bound before attributes are read because setData and setBackgroundData write
		// to the bound views; the one-argument constructor skips attributes entirely.
		super(context, attrs);
		bindViews(context);
		readAttributes(context, attrs);
	}

}
