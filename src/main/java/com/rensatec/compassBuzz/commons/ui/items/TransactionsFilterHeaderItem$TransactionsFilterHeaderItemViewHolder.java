/*
 * Holds the five line text views and the repeat button image of the transactions filter header,
 * each tied by @BindView to a layout id and assigned by the matching _ViewBinding class in this
 * package.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.widget.ImageView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

class TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder {

    @BindView(R.id.firstLineTextView)
    protected CustomTextView firstLineTextView;
    @BindView(R.id.secondLineTextView)
    protected CustomTextView secondLineTextView;
    @BindView(R.id.thirdLineTextView)
    protected CustomTextView thirdLineTextView;
    @BindView(R.id.fourthLineTextView)
    protected CustomTextView fourthLineTextView;
    @BindView(R.id.fifthLineTextView)
    protected CustomTextView fifthLineTextView;
    @BindView(R.id.repeatButton)
    protected ImageView repeatButton;

}
