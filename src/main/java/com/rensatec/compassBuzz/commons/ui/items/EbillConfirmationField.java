/*
 * Shows one label and value pair on an e-bill enrollment confirmation screen. createView inflates
 * the confirmation row, and bindValues reuses or creates a holder cached in the row's tag, then
 * writes both texts. Because each call overwrites both views, a recycled row never shows a stale
 * label or value.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class EbillConfirmationField extends ViewUtils {

    /**
     * Filled by ButterKnife.bind in its constructor; the returned Unbinder is discarded.
     */
    static class EbillConfirmationFieldViewHolder {

        @BindView(R.id.labelTextView)
        protected CustomTextView labelTextView;

        @BindView(R.id.valueTextView)
        protected CustomTextView valueTextView;

        public EbillConfirmationFieldViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A holder already in the tag is reused; any other tag value is replaced by a new holder.
     */
    private static EbillConfirmationFieldViewHolder getHolder(View view) {

        Object tag = view.getTag();

        EbillConfirmationFieldViewHolder holder;

        if (tag instanceof EbillConfirmationFieldViewHolder) {
            holder = (EbillConfirmationFieldViewHolder) tag;
        } else {
            holder = new EbillConfirmationFieldViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {

        return inflateView(activity, parent, EbillConfirmationField.class.getSimpleName(), R.layout.item_ebill_enroll_confirmation_field);
    }

    /**
     * Both strings are passed straight to setText with no formatting, so the caller supplies the
     * final text.
     */
    public static void bindValues(View root, String label, String value) {
        EbillConfirmationFieldViewHolder holder = getHolder(root);
        holder.labelTextView.setText(label);
        holder.valueTextView.setText(value);
    }

}
