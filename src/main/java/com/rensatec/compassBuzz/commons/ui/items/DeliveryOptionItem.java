/*
 * Inflates a delivery option row and fills it with a label and a checked or unchecked radio
 * button. createView inflates the layout through the inherited inflateView. bindOption fetches the
 * row's holder, which is cached in the view tag on first use, then writes the text and the checked
 * state.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DeliveryOptionItem extends ViewUtils {

    /**
     * Reuses the holder stored in the view tag, or else binds a new one and stores it, so the view
     * lookups run once per row view.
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
        return inflateView(activity, viewGroup, "ActivateCreditCardItem", R.layout.item_delivery_option);
    }

    public static void bindOption(final View view,
                                  final String deliveryLabelOption,
                                  final boolean isOptionSelected) {

        final DeliveryOptionItemViewHolder holder = getViewHolder(view);

        holder.deliveryOptionLabel.setText(deliveryLabelOption);
        // The checked state is set on every bind, which overwrites what a reused row showed
        // before.
        holder.deliveryOptionRadioButton.setChecked(isOptionSelected);

    }

    static class DeliveryOptionItemViewHolder {

        @BindView(R.id.deliveryOptionRadioButton)
        CustomRadioButton deliveryOptionRadioButton;
        @BindView(R.id.deliveryOptionLabel)
        CustomTextView deliveryOptionLabel;

        DeliveryOptionItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
