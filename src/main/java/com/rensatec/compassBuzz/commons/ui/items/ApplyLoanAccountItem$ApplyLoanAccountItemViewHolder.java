package com.rensatec.compassBuzz.commons.ui.items;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

/**
 * View holder for the apply loan account item
 */

class ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder {
    /**
     * Bound by the generated ViewBinding class, which fails if the layout has no R.id.button of
     * type CustomTextView.
     */
    @BindView(R.id.button)
    protected CustomTextView button;

}
