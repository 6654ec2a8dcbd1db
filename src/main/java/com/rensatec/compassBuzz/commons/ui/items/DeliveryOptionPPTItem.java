/*
 * Builds delivery option rows that carry a label, an optional sub-label and a radio button.
 * createView inflates the PPT layout through the inherited inflateView. bindOptionWithSubLabel
 * gets the row's holder from the view tag and fills it, hiding the sub-label when it has no text.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DeliveryOptionPPTItem extends ViewUtils {

    /**
     * Returns the holder cached in the tag, or binds a new one to the view and caches it when the
     * tag holds anything else or nothing.
     */
    private static DeliveryOptionItemViewHolder getViewHolder(View view) {
        DeliveryOptionItemViewHolder holder;
        if (view.getTag() instanceof DeliveryOptionItemViewHolder) {
            holder = (DeliveryOptionItemViewHolder) view.getTag();
        } else {
            holder = new DeliveryOptionItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    public static View createView(final BaseActivity activity, final ViewGroup viewGroup) {
        return inflateView(activity, viewGroup, "ActivateCreditCardItem", R.layout.item_delivery_ppt_option);
    }

    public static void bindOptionWithSubLabel(final View view,
                                              final String deliveryLabelOption,
                                              final String deliverySubLabelOption,
                                              final boolean isOptionSelected) {

        final DeliveryOptionItemViewHolder holder = getViewHolder(view);

        holder.deliveryOptionLabel.setText(deliveryLabelOption);

        // Visibility is set in both branches, so a reused row cannot keep a sub-label from an
        // earlier bind. An empty sub-label is set to GONE, so it takes up no space in the row.
        if (StringUtils.isEmpty(deliverySubLabelOption)) {
            holder.deliveryOptionSubLabel.setVisibility(View.GONE);
        } else {
            holder.deliveryOptionSubLabel.setVisibility(View.VISIBLE);
            holder.deliveryOptionSubLabel.setText(deliverySubLabelOption);
        }

        holder.deliveryOptionRadioButton.setChecked(isOptionSelected);

    }

    /**
     * Holds the three row views, filled in by ButterKnife.bind from the matching ids.
     */
    static class DeliveryOptionItemViewHolder {

        @BindView(R.id.deliveryOptionRadioButton)
        CustomRadioButton deliveryOptionRadioButton;
        @BindView(R.id.deliveryOptionLabel)
        CustomTextView deliveryOptionLabel;
        @BindView(R.id.deliveryOptionSubLabel)
        CustomTextView deliveryOptionSubLabel;

        DeliveryOptionItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
