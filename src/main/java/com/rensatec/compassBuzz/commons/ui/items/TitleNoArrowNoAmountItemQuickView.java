/*
 * Supplies a factory for the quick-view row, which inflates the
 * item_title_no_arrow_with_amount_quickview layout through the inherited inflateView helper. It
 * also declares a holder type whose two annotated fields are filled by its matching _ViewBinding
 * class.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowNoAmountItemQuickView extends ViewUtils {

    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        return inflateView(activity, parent, "TitleNoArrowNoAmountItemQuickView", R.layout.item_title_no_arrow_with_amount_quickview);
    }

    /**
     * Its fields are set only when ButterKnife binds an instance to a view; a bare new instance
     * holds nulls.
     */
    static class TitleNoArrowWithAmountItemViewHolder {

        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;
    }
}
