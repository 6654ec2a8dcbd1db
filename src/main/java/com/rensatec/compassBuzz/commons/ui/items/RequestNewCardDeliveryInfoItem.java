/*
 * Inflates and fills a row showing one card-replacement delivery speed: a day text, a price line
 * and a radio button. create inflates the layout, and bind then finds the row's views. bind tags
 * both the row and the radio button with the delivery speed, so the shared check listener can tell
 * which option changed. Only the codes REGULAR and EXPEDITED fill the texts. REGULAR is checked by
 * default when no code was chosen; EXPEDITED is checked only when its own code was chosen.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.modules.accounts.operations.CardReplacementInfoOperation;

public class RequestNewCardDeliveryInfoItem extends ViewUtils {

    public static View create(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "RequestNewCardDeliveryInfoItem", R.layout.item_request_new_card_delivery_option);
    }

    private static RequestNewCardDeliveryInfoItemViewHolder createViewHolder(final View view) {
        return new RequestNewCardDeliveryInfoItemViewHolder(view);
    }

    public static void bind(View view, final CardReplacementInfoOperation.DeliverySpeed inputField, String replacementCardPrice,
                            CompoundButton.OnCheckedChangeListener radioButtonOnClickListener, String selectedCode) {

        // A fresh holder is created on every bind instead of being kept in the view's tag, because
        // that tag holds the delivery speed.
        final RequestNewCardDeliveryInfoItemViewHolder viewHolder = createViewHolder(view);

        view.setTag(inputField);
        viewHolder.radioButton.setTag(inputField);
        // The listener is handed the radio button, and the tag set just above carries this row's
        // delivery speed.
        viewHolder.radioButton.setOnCheckedChangeListener(radioButtonOnClickListener);

        // A price that StringUtils.isEmpty reports as empty becomes "0.00", so the parse below
        // gives 0.0. Any other non-numeric price makes Double.parseDouble throw
        // NumberFormatException.
        replacementCardPrice = StringUtils.isEmpty(replacementCardPrice) ? "0.00" : replacementCardPrice;

        // The code is matched case-sensitively here, while selectedCode is matched ignoring case.
        // A speed with any other code keeps only its tags and listener, and a null code throws
        // NullPointerException.
        if (inputField.getCode().equals("REGULAR")) {

            viewHolder.deliveryInfoDays.setText(HtmlUtils.fromHtml(ViewUtils.getText2(view, R.string.REQUEST_NEW_CARD_STANDARD_DELIVERY)));

            if (inputField.getValue() != 0.0) {
                String amt = "" + inputField.getValue();
            }

            // The price line is the shipping fee from the speed's value, its label, " + ", then
            // the replacement card fee and its label. For example, value 5.0 and price "10" give
            // formatUsd(5.0), the shipping label, " + ", formatUsd(10.0), then the replacement
            // label.
            viewHolder.deliveryInfoPrice.setText(
                    new StringBuilder()
                            .append(CurrencyFormatter.formatUsd(inputField.getValue()))
                            .append(" ")
                            .append(view.getContext().getString(R.string.REQUEST_NEW_CARD_SHIPPING_CARD_FEE))
                            .append(" + ")
                            .append(CurrencyFormatter.formatUsd(Double.parseDouble(replacementCardPrice)))
                            .append(" ")
                            .append(view.getContext().getString(R.string.REQUEST_NEW_CARD_REPLACEMENT_CARD_FEE))
                            .toString());

            // select this first one as default when no code was passed
            if (StringUtils.isEmpty(selectedCode) || selectedCode.equalsIgnoreCase(inputField.getCode())) {
                viewHolder.radioButton.setChecked(true);
            }

        } else if (inputField.getCode().equals("EXPEDITED")) {
            viewHolder.deliveryInfoDays.setText(HtmlUtils.fromHtml(ViewUtils.getText2(view, R.string.REQUEST_NEW_CARD_PRIORITY_DELIVERY)));

            viewHolder.deliveryInfoPrice.setText(
                    new StringBuilder()
                            .append(CurrencyFormatter.formatUsd(inputField.getValue()))
                            .append(" ")
                            .append(view.getContext().getString(R.string.REQUEST_NEW_CARD_SHIPPING_CARD_FEE))
                            .append(" + ")
                            .append(CurrencyFormatter.formatUsd(Double.parseDouble(replacementCardPrice)))
                            .append(" ")
                            .append(view.getContext().getString(R.string.REQUEST_NEW_CARD_REPLACEMENT_CARD_FEE))
                            .toString());

            // select this one only when its code was passed
            if (!StringUtils.isEmpty(selectedCode) && selectedCode.equalsIgnoreCase(inputField.getCode())) {
                viewHolder.radioButton.setChecked(true);
            }
        }
    }


    static class RequestNewCardDeliveryInfoItemViewHolder {
        @BindView(R.id.checkRadioButton)
        protected RadioButton radioButton;
        @BindView(R.id.deliveryInfoDays)
        protected TextView deliveryInfoDays;
        @BindView(R.id.deliveryInfoPrice)
        protected TextView deliveryInfoPrice;

        public RequestNewCardDeliveryInfoItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
