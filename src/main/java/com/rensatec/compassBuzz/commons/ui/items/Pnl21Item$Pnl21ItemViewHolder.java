/*
 * Holder for a Pnl21 row with a CustomTextView, a DecimalTextView and an ImageView, filled from
 * the textView01, textView02 and imageView ids by its _ViewBinding class.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.widget.ImageView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * View holder for the Pnl21 list item
 */

class Pnl21Item$Pnl21ItemViewHolder {
    @BindView(R.id.textView01)
    protected CustomTextView textView01;
    @BindView(R.id.textView02)
    protected DecimalTextView textView02;
    @BindView(R.id.imageView)
    protected ImageView imageView;

}
