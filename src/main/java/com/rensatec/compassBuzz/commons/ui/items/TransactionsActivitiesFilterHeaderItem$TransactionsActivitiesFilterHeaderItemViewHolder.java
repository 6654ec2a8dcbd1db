/*
 * Holds one reference per text view of the transactions-activities filter header layout, fifteen
 * fields, each tied by @BindView to a layout id. The matching _ViewBinding class in this package
 * assigns them in its constructor and nulls them in unbind; nothing in this class binds them
 * itself, so they stay null until that constructor runs.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

class TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder {

    @BindView(R.id.withinTextView)
    protected CustomTextView withinTextView;

    @BindView(R.id.achTextView)
    protected CustomTextView achTextView;
    @BindView(R.id.fromExternalTextView)
    protected CustomTextView fromExternalTextView;
    @BindView(R.id.wireTextView)
    protected CustomTextView wireTextView;


    @BindView(R.id.popmoneyTextView)
    protected CustomTextView popmoneyTextView;
    @BindView(R.id.btwibTextView)
    protected CustomTextView btwibTextView;
    @BindView(R.id.bwiresTextView)
    protected CustomTextView bwiresTextView;

    @BindView(R.id.vendorTextView)
    protected CustomTextView vendorTextView;
    /**
     * The field name and the id are spelled differently; binding code must use the field name as
     * written here.
     */
    @BindView(R.id.employeeIndividualTextView)
    protected CustomTextView employeeIndiviaulTextView;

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
    /**
     * Bound to R.id.pencilIcon as a plain TextView, not a CustomTextView like the other fields.
     */
    @BindView(R.id.pencilIcon)
    protected TextView repeatButton;

}
