/*
 * Layout holding day, month and year text views plus a description and a decimal amount view.
 * ButterKnife fills these by id through the matching binding class, and subclasses and
 * same-package code read the protected fields.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class FormTransactionComponent extends LinearLayout {
	@BindView(R.id.dayTextView)
	protected CustomTextView dayTextView;
	@BindView(R.id.monthTextView)
	protected CustomTextView monthTextView;
	@BindView(R.id.yearTextView)
	protected CustomTextView yearTextView;
	@BindView(R.id.descTextView)
	protected CustomTextView descTextView;
	@BindView(R.id.amountTextView)
  protected DecimalTextView amountTextView;

	protected FormTransactionComponent() {
		super(null);
	}
}
