/*
 * Holder with one button field, filled from R.id.button by its matching view binding class.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

class ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder {
  @BindView(R.id.button)
  protected CustomTextView button;
}
