/*
 * Shows one extra input field of an e-bill enrollment form. createView inflates the field row, and
 * bind reuses or creates a holder stored in the row's tag, then sets the label to the field's
 * name. bind writes only the label, so whatever the edit text already holds stays there across
 * rebinds of a recycled row.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillEnrollOperation;

public class EbillAdditionalField extends ViewUtils {

    /**
     * Filled by ButterKnife.bind in the constructor; the Unbinder it returns is not kept.
     */
    static class EbillAdditionalFieldViewHolder {

        @BindView(R.id.valueEditText)
        protected CustomEditText valueEditText;

        @BindView(R.id.labelTextView)
        protected CustomTextView labelTextView;

        public EbillAdditionalFieldViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The tag caches the holder so later binds skip the lookups; a tag of any other type is
     * replaced.
     */
    private static EbillAdditionalFieldViewHolder getHolder(View view) {

        Object tag = view.getTag();

        EbillAdditionalFieldViewHolder holder;

        if (tag instanceof EbillAdditionalFieldViewHolder) {
            holder = (EbillAdditionalFieldViewHolder) tag;
        } else {
            holder = new EbillAdditionalFieldViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {

        return inflateView(activity, parent, EbillAdditionalField.class.getSimpleName(), R.layout.item_ebill_enroll_field);
    }

    /**
     * The edit text is not touched here, so reading the user's entry must happen elsewhere.
     */
    public static void bind(View root, EbillEnrollOperation.PreAuthToken field) {
        EbillAdditionalFieldViewHolder holder = getHolder(root);
        holder.labelTextView.setText(field.getName());
    }

}
